/*
 * Rows served by LABundle lookups when ResourceBundle selects the Japanese locale; each row's
 * position is its lookup id.
 */
package com.qualavan.autoftp.event;

/**
 * Japanese translation of text.
 */
public class LABundle_ja extends LABundle {
  private Object[][] contents10 = new Object[][] {
    {"", "Zero not used"},
    {"", "ERROR:> "},
    {"", "MESSAGE:> "},
    {"", "COMMAND:> "},
    {"", "RESPONSE:> "},
    {"", "DATA:> "},
    {"", "Event type error"}
  };

  protected Object[][] getContents()
  {
    return contents10;
  }
}
