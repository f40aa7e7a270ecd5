/*
 * Italian strings for the eleven LABundle slots, picked by ResourceBundle.getBundle through the
 * _it suffix for an Italian bundleLocale().
 */
package com.qualavan.change;

public class LABundle_it extends LABundle {

  private Object[][] contents = {
    {"" , "Zero not used"},
    {"" , "Somma Spesa:"},
    {"" , "Somma da pagare"},
    {"" , "Resto da dare"},
    {"" , "XpertChange (tm)"},
    {"" , "Annulla"},
    {"" , "Errore formato"},
    {"" , "Ricevuto"},
    {"" , "Resto da dare"},
    {"" , "XpertMultiChange (tm)"},
    {"" , "Ok"}
  };

  protected Object[][] getContents() { return contents; }

}
