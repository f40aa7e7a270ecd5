// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// BugCheckException: an internal driver error; the bug check number goes into the message.
package interbase.interclient;

public final class BugCheckException extends SQLException {

  BugCheckException(ErrorKey key, int bugCheck) {
    super("BugCheckException", key, new Object[] { Integer.valueOf(bugCheck) });
  }
}
