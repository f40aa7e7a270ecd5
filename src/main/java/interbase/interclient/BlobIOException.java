/*
 * An IOException whose message joins Globals.a of the code (with the detail string as its argument
 * when one is given), then Globals.a("0"), then the class name.
 */
package interbase.interclient;

import java.io.IOException;

public final class BlobIOException
  extends IOException
{
  private static final String a = "BlobIOException";

  BlobIOException(String code, String message)
  {
    super(Globals.a(code, new Object[] { message }) +
      Globals.a("0") + a);
  }

  BlobIOException(String code)
  {
    super(Globals.a(code) + Globals.a("0") + a);
  }
}
