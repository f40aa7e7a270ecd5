/*
 * Supplies Italian text for LABundle: when the locale resolves to this class, getContents returns
 * these rows, and getLAString reads them by the same index as the default table.
 */
package com.qualavan.report.crosstab;

public class LABundle_it extends LABundle
{
	/**
	 * Keep the row order matched to the default table, because lookups use only the position and
	 * column 1. Row 0 is a placeholder that no lookup reads.
	 */
	private Object[][] italianContents =
	{
		{"", "Zero not used"},
		{"", "Tabella Cross"},
		{"", "Colonne"},
		{"", "Righe"},
		{"", "Sommario"},
		{"", "Sempre"},
		{"", "Mai"},
		{"", "Come dovuto"},
		{"", "Totale Politica Visualizzazione"},
		{"", "Mostra totali"},
		{"", "Totali Layout"},
		{"", "Mostra Griglia"},
		{"", "XpertMatrix (tm)"},
		{"", "SOMMA"},
		{"", "MEDIA"},
		{"", "MAX"},
		{"", "MIN"},
		{"", "CONTEGGIO"},
		{"", "Funzione Sommario"},
		{"", "in ordine originario"},
		{"", "in ordine crescente"},
		{"", "in ordine decrescente"},
		{"", "Ordina ordine"},
		{"", "Mostra Subtotale"},
		{"", "Aggiungi campo"},
		{"", "Sposta campo su"},
		{"", "Sposta campo gi\u00f9"},
		{"", "Rimuovi campo"},
		{"", "Scegli Campo"},
		{"", "Mostra griglia"},
		{"", "Disegna linee griglia in tabella incrociata"},
		{"", "Grandi totali"},
		{"", "Stampa grandi totali"},
		{"", "Totale Visualizzazione"},
		{"", "Totale Politica Visualizzazione"},
		{"", "Colore"},
		{"", "Colore Tab"},
		{"", "Tab"},
		{"", "Colonna Tab"},
		{"", "Ordina"},
		{"", "Ordine Tab"},
		{"", "Mostra Totali"},
		{"", "Mostra Tab totale"},
		{"", "Totale"},
		{"", "Totale Tab"},
		{"", "Formato"},
		{"", "Formato Tab"},
		{"", "La colonna non pu\u00f2 essere aggiunta alla query"},
		{"", "Aggiornamento Query Automatico"},
		{"", "Mostra Legenda"},
		{"", "Titolo"},
		{"", "Desc Tab"}
	};

	/**
	 * Used in place of the default table whenever this locale's bundle is loaded.
	 */
	protected Object[][] getContents()
	{
		return(italianContents);
	}
}
