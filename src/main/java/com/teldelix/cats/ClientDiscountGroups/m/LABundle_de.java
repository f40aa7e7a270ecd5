/*
 * German label table with the same eight positions as the base bundle; only entry 6 stays in
 * English.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

public class LABundle_de extends LABundle {
	private Object[][] germanContents = {
		{"", "Zero not used"},
		{"", "Kunde Rabatt Gruppe:"},
		{"", "Art der Kunden Rabatt Gruppe"},
		{"", "Notizen:"},
		{"", "Notizen über die Kunden Rabatt Gruppe"},
		{"", "Kunde Rabatt Gruppen"},
		{"", "Global Disc. %"},
		{"", "Globaler Rabatt der diese Gruppe erhält"}
	};

	@Override
    protected Object[][] getContents() {
        // Replaces the base table with the German one.
        return germanContents;
    }

}
