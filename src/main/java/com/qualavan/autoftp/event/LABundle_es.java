/*
 * Spanish labels for LABundle; these prefixes end at the marker without a trailing space, and row
 * order matches the base ids.
 */
package com.qualavan.autoftp.event;

/**
 * Spanish translation of text.
 */
public class LABundle_es extends LABundle {
  private Object[][] contents8 = new Object[][] {
    {"", "Zero not used"},
    {"", "ERROR:> "},
    {"", "MENSAJE:>"},
    {"", "COMANDO:>"},
    {"", "RESPUESTA:>"},
    {"", "DATOS:>"},
    {"", "Error evento"}
  };

  protected Object[][] getContents()
  {
    return contents8;
  }
}
