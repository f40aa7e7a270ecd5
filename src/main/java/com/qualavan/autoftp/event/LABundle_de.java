/*
 * German labels for LABundle; this override makes ResourceBundle's German instance serve these
 * rows, in the base class's id order.
 */
package com.qualavan.autoftp.event;

/**
 * German translation of text.
 */
public class LABundle_de extends LABundle {
  private Object[][] contents7 = new Object[][] {
    {"", "Zero not used"},
    {"", "ERROR:> "},
    {"", "MESSAGE:> "},
    {"", "COMMAND:> "},
    {"", "RESPONSE:> "},
    {"", "DATA:> "},
    {"", "Veranstaltungs Arten Fehler"}
  };

  protected Object[][] getContents() {
    return contents7;
  }
}
