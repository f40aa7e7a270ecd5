/*
 * German table for the currency catalog, used when the bundle locale is German; getLAString
 * indexes it by row, so rows must stay in the same order as the base LABundle table.
 */
package com.teldelix.cats.Currency.m;

public class LABundle_de extends LABundle {
    private Object[][] contents = {

{"", "Zero not used"},

{"", "ID:"},
{"", "Zahlungsmittel ID NUmmer"} ,

{"", "Mod-Datum"},
{"", "Datum zuletzt verändert"} ,


{"", "Zahlungsmittel:"},
{"", "Name von der Währung"} ,

{"", "Raten nehmen"},
{"", "Amount of foreign currency required for one unit of base currency"} ,

{"", "Eingeben Rate"},
{"", "Amount of foreign currecy to give for one unit of base currency"} ,

{"", "Notizen:"},
{"", "Notizen über die Linie"} ,

{"", "Summe erhalten"},
{"", "Amount of this currecy received as payment"} ,

{"", "Zahlungsmittel Katalog"}

    };

	@Override
	protected Object[][] getContents() {
		return contents;
	}
}
