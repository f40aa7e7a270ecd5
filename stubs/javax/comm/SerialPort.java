// Stand-in for the Java Communications API (javax.comm), the serial-port library used by pole
// displays, scanners and printers. No registry serves it; this stand-in models a machine with
// no serial or parallel ports attached.
package javax.comm;

import java.util.TooManyListenersException;

public abstract class SerialPort extends CommPort {

    public static final int DATABITS_8 = 8;
    public static final int STOPBITS_1 = 1;
    public static final int PARITY_NONE = 0;

    public abstract void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity)
            throws UnsupportedCommOperationException;

    public abstract void addEventListener(SerialPortEventListener lsnr) throws TooManyListenersException;

    public abstract void notifyOnDataAvailable(boolean enable);

    public abstract void notifyOnCTS(boolean enable);
}
