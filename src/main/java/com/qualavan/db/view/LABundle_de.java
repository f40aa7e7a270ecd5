/*
 * German texts for the LA labels, indexed like LABundle's table, where getLAString never reads row
 * zero.
 */
package com.qualavan.db.view;

/**
 *  Bundle de LA
 */
public class LABundle_de extends LABundle {
  private Object[][] aInnerLA = {
      {"", "Zero not used"},
      {"", "Neu"},
      {"", "L\u00f6schen"},
      {"", "Verbinden"},
      {"", "Sichern Passwort"},
      {"", "Verbindung: "},
      {"", "Treiber: "},
      {"", "Datenbank:"},
      {"", "Benutzer Name: "},
      {"", "Passwort: "},
      {"", "Befehl:"},
      {"", "XpertConnectPanel"},
      {"", "Art:"},
      {"", "Gr\u00f6sse:"},
      {"", "Java Art:"}
      };

  /**
   * Overrides LABundle's table so lookups on this bundle read the German rows.
   */
  protected Object[][] getContents() {
    return aInnerLA;
  }
}
