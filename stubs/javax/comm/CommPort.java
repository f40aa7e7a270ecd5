// Stand-in for the Java Communications API (javax.comm), the serial-port library used by pole
// displays, scanners and printers. No registry serves it; this stand-in models a machine with
// no serial or parallel ports attached.
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort {

    protected String name;

    public String getName() {
        return name;
    }

    public abstract InputStream getInputStream() throws IOException;

    public abstract OutputStream getOutputStream() throws IOException;

    public void close() {
    }
}
