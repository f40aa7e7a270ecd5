/*
 * Both constructors pass the fixed class-name string and the given ErrorKey, with optional message
 * arguments, to this package's own SQLException.
 */
package interbase.interclient;

public final class BadInstallationException extends SQLException {
  private final static String else_ = "BadInstallationException";

  BadInstallationException(ErrorKey key, Object[] arguments) {
    super(else_, key, arguments);
  }

  BadInstallationException(ErrorKey key) {
   super(else_, key);
  }
}
