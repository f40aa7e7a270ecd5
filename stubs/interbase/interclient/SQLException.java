// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// SQLException: the driver's own java.sql.SQLException, carrying the text, SQLState and code of
// an ErrorKey followed by the name of the exception class that raised it.
package interbase.interclient;

public class SQLException extends java.sql.SQLException {

  SQLException(String className, ErrorKey key, Object[] arguments) {
    super(Globals.a(key.code, arguments) + Globals.a("0") + className, key.sqlState, key.errorCode);
  }

  SQLException(String className, ErrorKey key) {
    super(Globals.a(key.code) + Globals.a("0") + className, key.sqlState, key.errorCode);
  }
}
