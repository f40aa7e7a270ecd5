/*
 * Italian rows of the seasons catalog. getContents returns this array, which hides the private
 * rows of LABundle. Every row from 1 to 19 is non-empty, so lookups of those indexes never fall
 * back to default text.
 */
package com.teldelix.cats.Seasons.m;

public class LABundle_it extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","Stagioni"},
		{"","ID:"},
		{"","Numero ID Stagioni"},
		{"","Mod-Data"},
		{"","Data ultima modifica"},
		{"","Codice:"},
		{"","Codice Stagioni"},
		{"","Nome:"},
		{"","Nome Tipo"},
		{"","Note"},
		{"","Note su Linea"},
		{"","Catalogo Stagioni"},
		{"","C'è almeno uno stile che fa riferimento a questa stagione."},
		{"","Datato:"},
		{"","Controlla se la stagione continua in certe date"},
		{"","Data iniziale"},
		{"","Data inizio stagione"},
		{"","Fine Data"},
		{"","Data fine stagione"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_it.java
