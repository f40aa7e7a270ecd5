// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// RecvMessage: one reply received by JDBCNet, read in the layout MessageBufferOutputStream writes
// (h a short, case_/a/p an int, f a string). The reply starts with a status byte, 0 for success
// (g); a failed reply carries the error text, SQLState and code (for__2).
package interbase.interclient;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class RecvMessage {

  private DataInputStream in;

  RecvMessage(byte[] reply) {
    reset(reply);
  }

  void reset(byte[] reply) {
    in = new DataInputStream(new ByteArrayInputStream(reply));
  }

  boolean g() throws java.sql.SQLException {
    try {
      return in.readUnsignedByte() == 0;
    } catch (IOException e) {
      throw new BugCheckException(ErrorKey.E, 1);
    }
  }

  int h() throws java.sql.SQLException {
    try {
      return in.readShort();
    } catch (IOException e) {
      throw new BugCheckException(ErrorKey.E, 2);
    }
  }

  int case_() throws java.sql.SQLException {
    try {
      return in.readInt();
    } catch (IOException e) {
      throw new BugCheckException(ErrorKey.E, 3);
    }
  }

  int a() throws java.sql.SQLException {
    return case_();
  }

  int p() throws java.sql.SQLException {
    return case_();
  }

  String f() throws java.sql.SQLException {
    int length = h();
    if (length < 0) {
      return null;
    }
    byte[] bytes = new byte[length];
    try {
      in.readFully(bytes);
    } catch (IOException e) {
      throw new BugCheckException(ErrorKey.E, 4);
    }
    return new String(bytes, StandardCharsets.UTF_8);
  }

  java.sql.SQLException for__2() throws java.sql.SQLException {
    String text = f();
    String sqlState = f();
    return new java.sql.SQLException(text, sqlState, case_());
  }
}
