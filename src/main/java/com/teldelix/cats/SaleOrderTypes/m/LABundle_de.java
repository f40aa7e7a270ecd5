/*
 * German rows for the sale order types catalog, which ResourceBundle selects for a German locale.
 * getLAString in LABundle reads column 1 at the same index as in the base list.
 */
package com.teldelix.cats.SaleOrderTypes.m;

public class LABundle_de extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","Verkaufs Auftrag Arten"},
		{"","ID:"},
		{"","VerkaufsAuftragArten ID Nummer"},
		{"","Mod-Datum"},
		{"","Datum zuletzt verändert"},
		{"","VerkaufsAuftrag Art:"},
		{"","Die verkaufs auftrags art"},
		{"","Verkaufs Auftrag Arten Katalog"},
		{"","Verkaufs Auftrag Arten ID Nummer"},
		{"","Verkaufs Auftrag Art:"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_de.java
