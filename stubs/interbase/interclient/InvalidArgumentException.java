// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
package interbase.interclient;

public final class InvalidArgumentException extends SQLException {

  InvalidArgumentException(ErrorKey key) {
    super("InvalidArgumentException", key);
  }
}
