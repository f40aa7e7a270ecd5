/*
 * Italian rows for LABundle, chosen by ResourceBundle for an Italian locale; getLAString reads
 * them by index through getContents.
 */
package com.teldelix.cats.StoreCategs.m;

public class LABundle_it extends LABundle {

    /**
     * Lookups go by position, so rows must keep the English table's order; row 0 is a filler,
     * since getLAString only serves indexes above zero.
     */
    private Object [][] italianContents = {

    		{"", "Zero not used"},
            {"", "Categorie Punto Vendita" },
            {"", "ID:" },
            {"", "Numero ID CategoriePuntoVendita" },
            {"", "Mod-Data" },
            {"", "Data ultima modifica" },
            {"", "Codice:" },
            {"", "Codice CategoriePuntoVendita" },
            {"", "Nome:" },
            {"", "Nome Tipo" },
            {"", "Note" },
            {"", "Note su Linea" },
            {"", "Catalogo Categorie Punto Vendita"},
            {"", "C'è almeno un punto vendita che fa riferimento a questa categoria punto vendita"}


      };

      /**
       * Returns a multidimensionnal array that contains the Italian Language
       *
       * @return Object[][]
       */
      @Override
      protected Object[][] getContents() {
        return italianContents;
      }
}
