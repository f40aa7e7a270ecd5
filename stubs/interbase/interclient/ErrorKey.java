// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// ErrorKey: names one driver error, its SQLState and vendor code; its text comes from Globals.
package interbase.interclient;

final class ErrorKey {

  static final ErrorKey E = new ErrorKey("E", "HY000", 1); // internal error (bug check)
  static final ErrorKey W = new ErrorKey("W", "0A000", 2); // driver not capable
  static final ErrorKey af = new ErrorKey("af", "HY090", 3); // invalid argument

  final String code;
  final String sqlState;
  final int errorCode;

  private ErrorKey(String code, String sqlState, int errorCode) {
    this.code = code;
    this.sqlState = sqlState;
    this.errorCode = errorCode;
  }
}
