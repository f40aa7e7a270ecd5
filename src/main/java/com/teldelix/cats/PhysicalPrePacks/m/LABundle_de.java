/*
 * German table for LABundle, chosen by ResourceBundle for a German locale; only some rows are
 * translated and the rest keep the English text. Lookup is by position, so rows must keep the base
 * table's order and its count of 28.
 */
package com.teldelix.cats.PhysicalPrePacks.m;

public class LABundle_de extends LABundle {
	
	//idioma aleman
	private Object[][] contents = {
			{"","Zero not used"},
			{"","Physical Prepacks Catalog"},
			{"","Prepack ID"},
			{"","ID or item number for prepack"},
			{"","Laden"},
			{"","Laden Nummer"},
			{"","Initial"},
			{"","Initial quantity of Item on hand"},
			{"","Physisch"},
			{"","Physische Stück Menge"},
			{"","Differenz"},
			{"","Difference between initial and physical quantity for Item"},
			{"","Zero not used"},
			{"","Prepack:"},
			{"","Name of the Prepack"},
			{"","Code:"},
			{"","Code or abreviation of the Sizerun"},
			{"","Barcode:"},
			{"","Barcode von der Vorverpackung"},
			{"","Prepack Details"},
			{"","Prepack Stock records cannot be added they are added automatically with prepacks."},
			{"","Physical Prepacks records cannot be deleted they are deleted automatically with prepacks."},
			{"","Exception Starting Physical"},
			{"","Exception Applying Counts"},
			{"","Exception Zeroing nulls"},
			{"","FEHLER:"},
			{"","Error inserting Prepack Stock register for item "},
			{"","Ausnahme:"}
};

	/**
	 * Overriding getContents is what makes the base lookups read this table rather than the
	 * English one, since the base field is private.
	 */
	protected Object[][] getContents() {
		return contents;
	}

}
