/*
 * Spanish label table for the PayCategs catalog, used when ResourceBundle picks this class; each
 * row keeps the default table's index, since getLAString reads entries by position, not by key.
 */
package com.teldelix.cats.PayCategs.m;

public class LABundle_es extends LABundle {

	private Object[][] spanishContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "Numero ID de la Categoria de Pago" }, // 2
	{ "", "Fecha Modificacion" }, // 3
	{ "", "Fecha Ultima Modificaci\u00f3n" }, // 4
	{ "", "Tipo de Pago:" }, // 5
	{ "", "Tipo de Pago" }, // 6
	{ "", "Notas:" }, // 7
	{ "", "Notas acerca de la Linea" }, // 8
	{ "", "Categorias de Pagos" }, // 9
	};

	@Override
	protected Object[][] getContents() {
		return spanishContents;
	}
}
