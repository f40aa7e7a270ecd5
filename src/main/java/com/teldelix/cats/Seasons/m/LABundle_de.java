/*
 * German rows for the seasons catalog, twenty entries matching the base lookup list one for one.
 * Row 15 keeps English text, and because it is non-empty, getLAString returns it instead of the
 * caller's default.
 */
package com.teldelix.cats.Seasons.m;

public class LABundle_de extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","Jahreszeiten"},
		{"","ID:"},
		{"","Jahreszeiten ID Nummer"},
		{"","Mod-Datum"},
		{"","Datum zuletzt verändert"},
		{"","Code:"},
		{"","Jahreszeiten Code"},
		{"","Name:"},
		{"","Name von der Art"},
		{"","Notizen:"},
		{"","Notizen über die Linie"},
		{"","Jahreszeiten Katalog"},
		{"","Es gibt mindestens ein stil der auf diese Jahreszeit hinweist."},
		{"","Veraltet:"},
		{"","Check if the season lasts for certain dates"},
		{"","Start Datum"},
		{"","Datum Jahreszeit startet"},
		{"","Schluss Datum"},
		{"","Datum Jahreszeit endet"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_de.java
