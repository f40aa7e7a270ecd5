/*
 * Italian label table for the PayCategs catalog; its rows must line up index for index with the
 * default table, because getLAString reads column 1 of whichever row number it is given.
 */
package com.teldelix.cats.PayCategs.m;

public class LABundle_it extends LABundle {
	
	
	private Object[][] italianContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "Numero ID PagCateg" }, // 2
	{ "", "Mod-Data" }, // 3
	{ "", "Data ultima modifica" }, // 4
	{ "", "Tipo Pagamento:" }, // 5
	{ "", "Tipo di pagamento" }, // 6
	{ "", "Note" }, // 7
	{ "", "Note su Linea" }, // 8
	{ "", "Categorie Pagamento" }, // 9
	};
	
	@Override
	protected Object[][] getContents() {
		return italianContents;
	}
}
