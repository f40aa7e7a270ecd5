/*
 * Italian rows for the ClientActions catalog, returned by getContents so that getLAString indices
 * map to the same positions as the base table, with row 0 as the placeholder.
 */
package com.teldelix.cats.ClientActions.m;

public class LABundle_it extends LABundle
{

 private Object[][] contentsIt = new Object[][] {
    {"","Zero not used"},
    {"","ID:"},
    {"","Numero ID ClientActions"},
    {"","Mod-Data"},
    {"","Data ultima modifica"},
    {"","Codice:"},
    {"","Codice ClientActions"},
    {"","Nome:"},
    {"","Nome Tipo"},
    {"","Note"},
    {"","Note su Linea"},
    {"","Catalogo Azioni Cliente"},
    {"","C'è almeno un cliente che fa riferimento a questa azione cliente."},
    };

  @Override
  protected Object[][] getContents() {
    return contentsIt;
  }

}
