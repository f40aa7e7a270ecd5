/*
 * Italian text for the currency catalog, returned by getLAString when ResourceBundle resolves the
 * locale to Italian; because lookup is by row index, rows 1 through 15 must match the base table's
 * order.
 */
package com.teldelix.cats.Currency.m;

public class LABundle_it extends LABundle {

    private Object[][] contents = {

{"", "Zero not used"},

{"", "ID:"},
{"", "Numero ID Valuta"} ,

{"", "Mod-Data"},
{"", "Data ultima modifica"} ,


{"", "Valuta:"},
{"", "Nome Valuta"} ,

{"", "Accetta Percentuale"},
{"", "Quantità di valuta straniera necessaria per una unità di valuta base"} ,

{"", "Fornire Costo"},
{"", "Quantità di valuta straniera da fornire per una unità di valuta base"} ,

{"", "Note"},
{"", "Note su Linea"} ,

{"", "Quantità ricevuta"},
{"", "Quantità di questa valuta ricevuta come pagamento"} ,

{"", "Catalogo Valute"}

    };

	@Override
	protected Object[][] getContents() {
		return contents;
	}
}
