// Stand-in for the Java Communications API (javax.comm), the serial-port library used by pole
// displays, scanners and printers. No registry serves it; this stand-in models a machine with
// no serial or parallel ports attached.
package javax.comm;

import java.util.Collections;
import java.util.Enumeration;

public class CommPortIdentifier {

    private final String name;

    private CommPortIdentifier(String name) {
        this.name = name;
    }

    /** Lists the ports present: none, since no port device is there. */
    public static Enumeration getPortIdentifiers() {
        return Collections.enumeration(Collections.emptyList());
    }

    /** No port device is there, so every name is unknown. */
    public static CommPortIdentifier getPortIdentifier(String portName) throws NoSuchPortException {
        throw new NoSuchPortException("no such port: " + portName);
    }

    public String getName() {
        return name;
    }

    public CommPort open(String appName, int timeout) throws PortInUseException {
        throw new PortInUseException(name + " cannot be opened: no port device");
    }
}
