/*
 * Italian label table with the same eight positions as the base bundle, all entries after the
 * placeholder translated.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

public class LABundle_it extends LABundle {
	private Object[][] italianContents = {
		{"", "Zero not used"},
		{"", "Gruppo Sconti Cliente:"},
		{"", "Tipo di Gruppo Sconto Cliente"},
		{"", "Note"},
		{"", "Note su Gruppo Sconto Cliente"},
		{"", "Gruppi Sconti Cliente"},
		{"", "Sconto Glob. %"},
		{"", "Sconto Globale che questo gruppo riceve"}
		
	};

	@Override
	protected Object[][] getContents() {
        // Replaces the base table with the Italian one.
        return italianContents;
    }

}
