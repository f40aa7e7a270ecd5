/*
 * German table for LABundle, chosen by ResourceBundle for German locales; rows keep the base
 * table's order because lookups are by row index.
 */
package com.qualavan.forms.gui;

public class LABundle_de extends LABundle {
	private Object[][] germanContents = {
		{ "", "Zero not used" },
		{ "", "Bearbeiten Text f\u00fcr" },
		{ "", "Passw\u00f6rter m\u00fcssen maximum 32 Zeilen haben" },
		{ "", "Ung\u00fcltiges Passwort" },
		{ "", "Bearbeiten..." },
		{ "", "Klar" },
		{ "", "Bearbeiten HTML f\u00fcr" },
		{ "", "Hyperlink Error" },
		{ "", "Eingeben URL f\u00fcr" },
		{ "", "URL:" },
		{ "", "Verzeichnis w\u00e4hlen" }
	};

	protected Object[][] getContents() { return germanContents; }
}
