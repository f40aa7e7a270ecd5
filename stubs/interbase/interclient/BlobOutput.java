// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// BlobOutput: fetches a blob from the server buffer by buffer for BlobInputStream, which reads
// each buffer's bytes straight from the connection. One buffer is always requested ahead: int_()
// takes the header of the buffer already requested (a = its size, else_ = last one), if_() does
// that and requests the next, and new_() closes the blob on the server when reading stops early.
package interbase.interclient;

import java.io.IOException;

final class BlobOutput {

  // Request codes of this stand-in's blob messages
  private static final int GET_BUFFER = 34;
  private static final int CLOSE_BLOB = 35;

  private final JDBCNet net;
  private final int blob;
  int a = 0;
  boolean else_ = false;

  BlobOutput(JDBCNet net, int blob) throws java.sql.SQLException {
    this.net = net;
    this.blob = blob;
    request(GET_BUFFER);
  }

  void if_() throws java.sql.SQLException {
    int_();
    if (!else_) {
      request(GET_BUFFER);
    }
  }

  void int_() throws java.sql.SQLException {
    try {
      a = net.in.readInt();
      else_ = net.in.readBoolean();
    } catch (IOException e) {
      throw new java.sql.SQLException(Utils.a(e), "08S01", e);
    }
  }

  void new_() throws java.sql.SQLException {
    request(CLOSE_BLOB);
    RecvMessage message = net.receive();
    try {
      if (!message.g()) {
        throw message.for__2();
      }
    } finally {
      net.a(message);
    }
  }

  private void request(int code) throws java.sql.SQLException {
    MessageBufferOutputStream out = net.a();
    out.write(code);
    out.do_(blob);
    net.send(out, null, 0, false);
  }
}
