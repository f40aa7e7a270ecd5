/*
 * German row table for the vendor-types labels, used when ResourceBundle picks the _de variant.
 * getLAString reads these rows by position, so they must stay in the same order as in LABundle.
 */
package com.teldelix.cats.VendTypes.m;

public class LABundle_de extends LABundle
{

  /**
   * Non-ASCII letters are written as Unicode escapes, which Java resolves the same way under any
   * source file encoding.
   */
  private Object[][] germanContents = {
      {"",                    "Zero not used"},
      {"",                    "Verk\u00e4ufer Arten"},
      {"",                    "ID:"},
      {"",                    "VendTypes ID Number"},
      {"",                    "Mod-Datum"},
      {"",                    "Datum zuletzt ver\u00e4ndert"},
      {"",                    "Code:"},
      {"",                    "VendTypes Code"},
      {"",                    "Name:"},
      {"",                    "Name von der Art"},
      {"",                    "Notizen:"},
      {"",                    "Notizen \u00fcber die Linie"},
      {"",                    "Verk\u00e4ufer Arten Katalog"},
      {"",                    "Es gibt mindestens ein verk\u00e4ufer der auf diese verk\u00e4ufer art hinweist."}
  };

  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }

}
