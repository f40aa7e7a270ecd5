/*
 * English labels for LABundle, served by ResourceBundle for English locales; rows keep the base
 * class's id order so ids match.
 */
package com.qualavan.autoftp.event;

/**
 * English translation of text.
 */
public class LABundle_en extends LABundle {
  private Object[][] contents11 = new Object[][] {
    {"", "Zero not used"},
    {"", "ERROR:> "},
    {"", "MESSAGE:> "},
    {"", "COMMAND:> "},
    {"", "RESPONSE:> "},
    {"", "DATA:> "},
    {"", "Event type error"}
  };

  protected Object[][] getContents() {
    return contents11;
  }
}
