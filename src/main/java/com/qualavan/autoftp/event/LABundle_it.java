/*
 * Italian labels for LABundle, returned when ResourceBundle picks the Italian locale; row
 * positions are the ids, as in the base.
 */
package com.qualavan.autoftp.event;

/**
 * Italian translation of text.
 */
public class LABundle_it extends LABundle {
  private Object[][] contents9 = new Object[][] {
    {"", "Zero not used"},
    {"", "ERRORE:> "},
    {"", "MESSAGGIO:> "},
    {"", "COMANDO:> "},
    {"", "RISPOSTA:> "},
    {"", "DATI:> "},
    {"", "Errore tipo evento"}
  };

  protected Object[][] getContents()
  {
    return contents9;
  }
}
