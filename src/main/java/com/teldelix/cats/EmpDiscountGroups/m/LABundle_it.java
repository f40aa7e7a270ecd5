/*
 * Italian labels for the catalog, returned by getContents in place of the base array and keeping
 * the same eight index positions.
 */
package com.teldelix.cats.EmpDiscountGroups.m;

public class LABundle_it extends LABundle
{
	private Object[][] italianContents = {
		{"", "Zero not used"},
		{"","Gruppo Sconto Impiegato:"},
		{"","Tipo di Gruppo Sconto Impiegati"},
		{"","Note"},
		{"","Note su Gruppo Sconto Impiegato"},
		{"","Gruppo Sconti Impiegato"},
		{"","Sconto Glob. %"},
		{"","Massimo sconto globale per questo gruppo"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return italianContents;
	}
}
