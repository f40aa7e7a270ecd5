/*
 * An Italian label table that ResourceBundle selects for an Italian default locale. getContents
 * returns it in place of the base table, so LABundle.getLAString reads these strings by row index.
 * Its 52 rows match the base table position by position.
 */
package com.qualavan.report.editors;

public class LABundle_it extends LABundle {

	/**
	 * Rows 27 and 28 read ASCENDENTE and DECRESCENTE, which become the labels IconSortTypeEditor
	 * compares in setAsText. Row 0 stays a placeholder because getLAString never reads key 0.
	 */
	private Object[][] italianContents =
		{
					{"", "Zero not used"},
					{"", "NESSUNO"},
					{"", "NUMERO PAGINA"},					

					{"", "TOTALE PAGINE"},
					{"", "Numero RECORD"},
					{"", "TOTALE RECORD"},
					{"", "NUMERO GRUPPO"},
					{"", "TOTALE GRUPPI"},
					{"", "STAMPA DATA"},
					{"", "STAMPA TEMPO"},
					{"", "CLAUSOLA SORT"},
					{"", "SELECT CLAUSOLA"},
					{"", "DESCRIZIONE REPORT"},
					{"", "NOME FILE"},
					{"", "PERCORSO FILE"},
					{"", "INDEFINITO"},	
					{"", "VALORE"},	
					{"", "SOMMATORIA"},
					{"", "MEDIA"},	
					{"", "MINIMO"},
					{"", "MASSIMO"},
					{"", "CONTEGGIO"},
					{"", "GRAFICO A BARRE"},
					{"", "GRAFICO A TORTA"},
					{"", "TOTALI SEMPRE"},
					{"", "TOTALI MAI"},
					{"", "TOTALI DOVUTI"},
					{"", "ASCENDENTE"},
					{"", "DECRESCENTE"},
					{"", "ALIAS DATABASE"},
					{"", "GRAFICO LINEA_BARRA"},
					{"", "Anteprima"},
					{"", "Proprietà"},
					{"", "Mostra legenda"},
					{"", "Ampiezza margine"}, 
					{"", "Mostra 3D"},
					{"", "profondità 3D"}, 
					{"", "rotazione 3D"}, 
					{"", "Mostra valori"}, 
					{"", "Profondità Valori"}, 
					{"", "Mostra regolo"}, 
					{"", "Profondità Regolo"}, 
					{"", "Conteggio regola divisione"}, 
					{"", "Colore Regolo"}, 
					{"", "Mostra linea regola"}, 
					{"", "Mostra etichette piano"}, 
					{"", "Profondità base"}, 
					{"", "Line colore"}, 
					{"", "2 DI 5 INTERLEAVED"},
					{"", "CODICE 39"},
					{"", "DATA TIMESTAMP"},
					{"", "SOMMA"}
			};

	/**
	 * Returns the Italian rows, so the base table is never consulted for lookups while this bundle
	 * is loaded.
	 */
	@Override
	protected Object[][] getContents() {
		return italianContents;
	}

}
