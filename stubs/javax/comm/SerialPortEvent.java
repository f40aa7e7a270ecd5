// Stand-in for the Java Communications API (javax.comm), the serial-port library used by pole
// displays, scanners and printers. No registry serves it; this stand-in models a machine with
// no serial or parallel ports attached.
package javax.comm;

import java.util.EventObject;

public class SerialPortEvent extends EventObject {

    public static final int DATA_AVAILABLE = 1;
    public static final int OUTPUT_BUFFER_EMPTY = 2;
    public static final int CTS = 3;
    public static final int DSR = 4;
    public static final int RI = 5;
    public static final int CD = 6;
    public static final int OE = 7;
    public static final int PE = 8;
    public static final int FE = 9;
    public static final int BI = 10;

    private final int eventType;

    public SerialPortEvent(SerialPort srcport, int eventtype, boolean oldvalue, boolean newvalue) {
        super(srcport);
        this.eventType = eventtype;
    }

    public int getEventType() {
        return eventType;
    }
}
