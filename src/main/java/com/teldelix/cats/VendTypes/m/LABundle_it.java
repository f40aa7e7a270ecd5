/*
 * Italian row table for the vendor-types labels, selected by ResourceBundle for the _it variant
 * and read through getContents.
 */
package com.teldelix.cats.VendTypes.m;

public class LABundle_it extends LABundle
{

  /**
   * The order must match LABundle row for row, because lookups are by index alone; row 10 here has
   * no trailing colon.
   */
  private Object[][] italianContents = {
      {"",                    "Zero not used"},
      {"",                    "Tipi Fornitore"},
      {"",                    "ID:"},
      {"",                    "Numero ID TipoFornitore"},
      {"",                    "Mod-Data"},
      {"",                    "Data ultima modifica"},
      {"",                    "Codice:"},
      {"",                    "Codice TipoFornitore"},
      {"",                    "Nome:"},
      {"",                    "Nome Tipo"},
      {"",                    "Note"},
      {"",                    "Note su Linea"},
      {"",                    "Catalogo Tipo Fornitori"},
      {"",                    "C'\u00e8 almeno un fornitore che fa riferimento a questo tipo fornitore."}
  };

  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }

}
