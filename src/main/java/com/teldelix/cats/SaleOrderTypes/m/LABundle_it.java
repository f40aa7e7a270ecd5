/*
 * Italian rows of the sale order types catalog. Rows 1 to 10 are all non-empty, so getLAString
 * never falls back to default text for those indexes.
 */
package com.teldelix.cats.SaleOrderTypes.m;

public class LABundle_it extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","Tipi Ordine Vendita"},
		{"","ID:"},
		{"","Numero ID TipiOrdineVendita"},
		{"","Mod-Data"},
		{"","Data ultima modifica"},
		{"","Tipo OrdineVendita:"},
		{"","Il tipo di ordine cliente"},
		{"","Catalogo Tipo Ordine"},
		{"","Numero ID Tipi Ordine Vendita"},
		{"","Tipo Ordine Vendita:"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_it.java
