/*
 * Italian rows for LABundle in the base table's index order; some rows, such as 21, keep the
 * English text.
 */
package com.teldelix.matrixCatalogs;

public class LABundle_it extends LABundle {
    private Object[][] contents =
    {
		{ "" , "Zero not used" },  // 0
		{ "", "Misura" },
		{ "", "Seconda Misura" },
		{ "", "Colori" },
		{ "", "Misure" },
		{ "", "Seconde Misure" },      // 5

		{ "", "Colore" },
		{ "", "Aggiungi un colore!" },
		{ "", "Modulo" },
		{ "", "Concen." },
		{ "", "Confezione" },           // 10

		{ "", "Punto Vendita" },
		{ "", "SecMisure" },
		{ "", "Prodotto" },
		{ "", "Stile" },
		{ "", "XpertMatrix (tm)" },  // 15

		{ "", "Dipartimento" },
		{ "", "Marchio" },
		{ "", "Opzione 1" },
		{ "", "Opzione 2" },
		{ "", "Qtà" },

		{ "", "This prepack has no stock." }  // 21
	};

    //This method should always be overridden.
    @Override
    protected Object[][] getContents() {
        // Returns this subclass's array; the parent's private field is hidden, not replaced.
        return contents;
    }
}
