/*
 * Provides this variant's fifteen rows in LABundle's index order. Column 1 of each row is what
 * getLAString returns when it is non-empty.
 */
package com.teldelix.cats.Lines.m;

public class LABundle_it extends LABundle
{
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","ID:"},
		{"","Numero ID Linee"},
		{"","Mod-Data"},
		{"","Data ultima modifica"},
		{"","Grafica:"},
		{"","Icona o Immagine per Linea"},
		{"","Codice:"},
		{"","Codice Linee"},
		{"","Linea:"},
		{"","Nome Linea"},
		{"","Note"},
		{"","Note su Linea"},
		{"","Linee Merce"},
		{"","C'\u00e8 almeno un dipartimento che fa riferimento a questa linea."}
	};
	
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
