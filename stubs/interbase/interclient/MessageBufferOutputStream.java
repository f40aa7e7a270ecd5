// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// MessageBufferOutputStream: builds one request in memory before JDBCNet sends it. Big-endian:
// for_ writes a short, new_ and do_ an int, a a string (short length, -1 for null, then UTF-8).
package interbase.interclient;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

final class MessageBufferOutputStream extends ByteArrayOutputStream {

  void for_(int value) {
    write(value >>> 8);
    write(value);
  }

  void new_(int value) {
    write(value >>> 24);
    write(value >>> 16);
    write(value >>> 8);
    write(value);
  }

  void do_(int value) {
    new_(value);
  }

  void a(String value) {
    if (value == null) {
      for_(-1);
      return;
    }
    byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
    for_(bytes.length);
    write(bytes, 0, bytes.length);
  }
}
