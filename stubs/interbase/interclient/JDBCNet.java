// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// JDBCNet: the connection to the InterServer. Each message goes out as an int length and its
// bytes; each reply comes back the same way. Stream data of mode 0 (a) follows the request as
// raw bytes; that of mode 1 (do__3) goes in segments of at most SEGMENT bytes, each with a short
// length, ended by a 0 length.
package interbase.interclient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class JDBCNet {

  private static final int SEGMENT = 32 * 1024 - 1;

  final DataInputStream in;
  final DataOutputStream out;
  private RecvMessage free;

  JDBCNet(InputStream in, OutputStream out) {
    this.in = new DataInputStream(in);
    this.out = new DataOutputStream(out);
  }

  MessageBufferOutputStream a() {
    return new MessageBufferOutputStream();
  }

  RecvMessage a(MessageBufferOutputStream message, InputStream stream, int length) throws java.sql.SQLException {
    send(message, stream, length, false);
    return receive();
  }

  RecvMessage do__3(MessageBufferOutputStream message, InputStream stream, int length) throws java.sql.SQLException {
    send(message, stream, length, true);
    return receive();
  }

  // Gives a reply back once read, so the next one can reuse it
  void a(RecvMessage message) {
    if (message != null) {
      free = message;
    }
  }

  void send(MessageBufferOutputStream message, InputStream stream, int length, boolean segmented) throws java.sql.SQLException {
    try {
      out.writeInt(message.size());
      message.writeTo(out);
      byte[] buffer = new byte[SEGMENT];
      for (int left = length; left > 0; ) {
        int count = stream.read(buffer, 0, Math.min(left, SEGMENT));
        if (count < 0) {
          throw new InvalidArgumentException(ErrorKey.af);
        }
        if (segmented) {
          out.writeShort(count);
        }
        out.write(buffer, 0, count);
        left -= count;
      }
      if (segmented) {
        out.writeShort(0);
      }
      out.flush();
    } catch (IOException e) {
      throw new java.sql.SQLException(Utils.a(e), "08S01", e);
    }
  }

  RecvMessage receive() throws java.sql.SQLException {
    try {
      byte[] reply = new byte[in.readInt()];
      in.readFully(reply);
      if (free == null) {
        return new RecvMessage(reply);
      }
      RecvMessage message = free;
      free = null;
      message.reset(reply);
      return message;
    } catch (IOException e) {
      throw new java.sql.SQLException(Utils.a(e), "08S01", e);
    }
  }
}
