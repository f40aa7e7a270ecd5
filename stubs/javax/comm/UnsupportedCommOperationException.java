// Stand-in for the Java Communications API (javax.comm), the serial-port library used by pole
// displays, scanners and printers. No registry serves it; this stand-in models a machine with
// no serial or parallel ports attached.
package javax.comm;

public class UnsupportedCommOperationException extends Exception {

    public UnsupportedCommOperationException() {
    }

    public UnsupportedCommOperationException(String str) {
        super(str);
    }
}
