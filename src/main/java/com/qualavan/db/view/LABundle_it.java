/*
 * Italian texts for the LA labels; each row's second entry is what getLAString returns for that
 * index, and an empty one falls back.
 */
package com.qualavan.db.view;

/**
 *  Bundle Italian of LA
 *
 */
public class LABundle_it extends LABundle {
  private Object[][] aInnerLA = {
      {"", "Zero not used"},
      {"", "Nuovo"},
      {"", "Cancella"},
      {"", "Connetti"},
      {"", "Salva Password"},
      {"", "Connessione: "},
      {"", "Driver: "},
      {"", "Database: "},
      {"", "Nome Utente: "},
      {"", "Password: "},
      {"", "Commento: "},
      {"", "XpertConnectPanel"},
      {"", "Tipo:"},
      {"", "Misura:"},
      {"", "Tipo Java:"}
      };

  /**
   * Replaces LABundle's table for this bundle.
   */
  protected Object[][] getContents() {
    return aInnerLA;
  }
}
