/*
 * Italian label table for the Payments catalog, returned by getContents when ResourceBundle
 * selects this class; its 27 rows align by index with the default table.
 */
package com.teldelix.cats.Payments.m;

public class LABundle_it extends LABundle {
	
	
	/**
	 * Rows 24 and 26 still hold English text; getLAString returns any non-empty entry, so
	 * translating a row means replacing its text, and blanking it yields the caller's fallback or
	 * an error marker instead of the default English.
	 */
	private Object[][] italianContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "Numero ID Pagamenti" }, // 2
	{ "", "Mod-Data" }, // 3
	{ "", "Data ultima modifica" }, // 4
	{ "", "Categoria:" }, // 5
	{ "", "Categoria Pagamenti" }, // 6
	{ "", "Tipo Pagamento:" }, // 7
	{ "", "Tipo di pagamento" }, // 8
	{ "", "Note" }, // 9
	{ "", "Note su Linea" }, // 10
	{ "", "Pagamenti" }, // 11
	{ "", "Tipo Categoria Pagamento" }, // 12
	{ "", "Tipi Pagamento" }, // 13
	{ "", "Non puoi cancellare questo tipo di pagamento, è usato per cassa." }, // 14
	{ "", "Non puoi cancellare questo tipo di pagamento, è usato per carte di credito." }, // 15
	{ "", "Non puoi cancellare questo tipo di pagamento, è usato per credito punto vendita." }, // 16
	{ "", "Non puoi cancellare questo tipo di pagamento, è usato per bilancio rateazioni." }, // 17
	{ "", "Numero Conto:" }, // 18
	{ "", "Numero Conto Registro Contabilità" }, // 19
	{ "", "Conto:" }, // 20
	{ "", "Nome Conto Registro Contabilità" }, // 21
	{ "", "Conto Registro Contabilità" }, // 22
	{ "", "Webstore:" }, // 23
	{ "", "This payment type can be used on webstore" }, // 24
	{ "", "Manuale:" }, // 25
	{ "", "Allow manual selection of this payment type" }, // 26
	};
	
	
	@Override
	protected Object[][] getContents() {
		return italianContents;
	}
}
