// Stand-in for part of the InterClient JDBC driver (interbase.interclient), whose jar is not on
// any registry the build uses; only the pieces of it that the driver files in src/main/java call are
// written here, from those callers.
// Globals: the driver's message texts, looked up by code with {0}-style arguments.
package interbase.interclient;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

final class Globals {

  private static final Map<String, String> texts = new HashMap<String, String>();

  static {
    texts.put("0", " - ");
    texts.put("E", "Internal driver error, bug check {0}");
    texts.put("W", "This operation is not supported by the driver");
    texts.put("af", "Invalid argument");
    texts.put("62", "Blob read failed: {0}");
    texts.put("63", "Blob stream close failed: {0}");
    texts.put("64", "Blob skip failed: {0}");
    texts.put("65", "Blob read I/O error: {0}");
    texts.put("66", "Blob skip I/O error: {0}");
    texts.put("67", "Blob stream is closed, cannot read");
    texts.put("68", "Blob stream is closed, cannot skip");
    texts.put("69", "Blob stream does not support mark/reset");
  }

  static String a(String code) {
    String text = texts.get(code);
    return text == null ? code : text;
  }

  static String a(String code, Object[] arguments) {
    return MessageFormat.format(a(code), arguments);
  }
}
