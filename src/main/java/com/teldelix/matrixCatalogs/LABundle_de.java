/*
 * German rows for LABundle in the base index order, so each index names the same label in every
 * language; rows left in English are returned as written.
 */
package com.teldelix.matrixCatalogs;

public class LABundle_de extends LABundle {
    private Object[][] contents =
    {
		{ "" , "Zero not used" },  // 0
		{ "", "Grösse" },
		{ "", "Zweite Grösse" },
		{ "", "Farben" },
		{ "", "Formate" },
		{ "", "Zweite Grössen" },      // 5

		{ "", "Farbe" },
		{ "", "Farbe hinzufügen!" },
		{ "", "Form" },
		{ "", "Concen." },
		{ "", "Packung" },           // 10

		{ "", "Laden" },
		{ "", "SecSize" },
		{ "", "Produkt" },
		{ "", "Stil" },
		{ "", "XpertMatrix (tm)" },  // 15

		{ "", "Abteilung" },
		{ "", "Marke" },
		{ "", "Option 1" },
		{ "", "Option 2" },
		{ "", "Qty" },

		{ "", "This prepack has no stock." }  // 21
	};

    //This method should always be overridden.
    @Override
    protected Object[][] getContents() {
        // Returns this class's array, not the parent's hidden field.
        return contents;
    }
}
