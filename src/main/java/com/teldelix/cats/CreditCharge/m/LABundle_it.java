/*
 * Italian labels returned by getContents instead of the base table when ResourceBundle loads this
 * class. The rows follow the base order exactly, since lookups go by position. Some texts write
 * accented letters as Unicode escapes.
 */
package com.teldelix.cats.CreditCharge.m;

public class LABundle_it extends LABundle {

  private Object[][] italianEntries = {
      {"", "Zero not used"},
      {"", "Codice:"},
      {"", "Codice CreditoAddebito"},
      {"", "Credito/Addebito:"},
      {"", "Nome Credito o Addebito"},
      {"", "Note"},
      {"", "Note su Credito o Addebito"},
      {"", "Crediti Addebiti"},
      {"", "ID:"},
      {"", "Numero ID Credito/Addebito"},
      {"", "Codice Credito/Addebito"},
      {"", "Numero Conto:"},
      {"", "Numero Conto Registro Contabilit\u00e0"},
      {"", "Conto:"},
      {"", "Nome Conto Registro Contabilit\u00e0"},
      {"", "Tipo Tassa:"},
      {"", "Tipo di Tassa da usare"},
      {"", "Tipo Tassa"},
      {"", "Conto Registro Contabilit\u00e0"}
     };

  @Override
  protected Object[][] getContents() {return italianEntries;}
}
