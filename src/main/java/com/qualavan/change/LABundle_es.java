/*
 * Spanish strings for the eleven LABundle slots, picked by ResourceBundle.getBundle through the
 * _es suffix for a Spanish bundleLocale().
 */
package com.qualavan.change;

public class LABundle_es extends LABundle {

  private Object[][] contents = {
    {"" , "Zero not used"},
    {"" , "Monto Pagado"},
    {"" , "Monto a Pagar"},
    {"" , "Cambio a Dar:"},
    {"" , "XpertChange (mr)"},
    {"" , "Cancelar"},
    {"" , "Error Formato"},
    {"" , "Recibidos"},
    {"" , "Cambio a dar"},
    {"" , "XpertMulitChange (mr)"},
    {"" , "Ok"}
  };

  protected Object[][] getContents() { return contents; }

}
