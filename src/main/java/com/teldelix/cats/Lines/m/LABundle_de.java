/*
 * Provides this variant's fifteen rows in the base table's index order. Row 0 keeps the
 * placeholder, and column 1 holds each translated text, which getLAString returns when it is
 * non-empty.
 */
package com.teldelix.cats.Lines.m;

public class LABundle_de extends LABundle
{
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","ID:"},
		{"","Zeilen ID Nummer"},
		{"","Mod-Datum"},
		{"","Datum zuletzt ver\u00e4ndert"},
		{"","Grafik"},
		{"","Zeichen oder Bild f\u00fcr Linie"},
		{"","Code:"},
		{"","Zeilen Code"},
		{"","Zeile:"},
		{"","Name von der Linie"},
		{"","Notizen:"},
		{"","Notizen \u00fcber die Linie"},
		{"","Zeilen von Ware"},
		{"","Es gibt mindestens eine abteilung die auf diese  linie hinweist."}
	};
	
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
