// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// Utils: turns a caught exception into the text put into a driver message.
package interbase.interclient;

final class Utils {

  static String a(Exception e) {
    return e.getMessage() == null ? e.getClass().getName() : e.getMessage();
  }
}
