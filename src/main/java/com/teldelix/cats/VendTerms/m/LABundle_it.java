/*
 * Supplies Italian texts by overriding getContents, so LABundle's index lookups read this table
 * when the Italian bundle is the one resolved.
 */
package com.teldelix.cats.VendTerms.m;

/**
 * <p>Title: LABundle_it</p>
 * <p>Description: Italian version of LA Bundle</p>
 */

public class LABundle_it
    extends LABundle {
  /**
   * Row positions must match LABundle's, since lookups go by index. Rows 1 to 17 all hold Italian
   * text.
   */
  private Object[][] italianContents =
      {
      // LOCALIZE THIS
      {"", "Zero not used"},
      {"", "Scadenze Fornitori"},
      {"", "ID:"},
      {"", "Numero ID ScadFornitori"},
      {"", "Mod-Data"},
      {"", "Data ultima modifica"},
      {"", "Codice:"},
      {"", "Codice ScadFornitori"},
      {"", "Nome:"},
      {"", "Nome Tipo"},
      {"", "Note"},
      {"", "Note su Linea"},
      {"", "Catalogo Scadenze Fornitori"},
      {"", "Numero Conto:"},
      {"", "Numero Conto Registro Contabilit\u00e0"},
      {"", "Conto:"},
      {"", "Nome Conto Registro Contabilit\u00e0"},
      {"", "Conto Registro Contabilit\u00e0"}

      // END OF MATERIAL TO LOCALIZE
      };
  /**
   * Hands this table to the lookups in LABundle.
   */
  @Override
  protected Object[][] getContents() {
    return italianContents;
  }

}
