/*
 * German strings for the eleven LABundle slots; ResourceBundle.getBundle picks this class by its
 * _de suffix when bundleLocale() gives German.
 */
package com.qualavan.change;

public class LABundle_de extends LABundle {

  private Object[][] contents = {
    {"" , "Zero not used"},
    {"" , "Summe angeboten"},
    {"" , "Summe zu bezahlen"},
    {"" , "Wechel zum Geben:"},
    {"" , "XpertChange (tm)"},
    {"" , "Abbrechen"},
    {"" , "Format Fehler"},
    {"" , "Erhalten"},
    {"" , "Wechsel zum geben"},
    {"" , "XpertMultiChange (tm)"},
    {"" , "Ok"}
  };

  protected Object[][] getContents() { return contents; }
}
