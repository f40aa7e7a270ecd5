/*
 * Italian string table for LABundle; the _it suffix lets ResourceBundle.getBundle select it for an
 * Italian locale. The rows follow the base table's id order.
 */
package com.qualavan.report.multi;

public class LABundle_it extends LABundle {
	/**
	 * Adding or removing a row shifts every later id, so rows must stay aligned with the base
	 * table; an empty text makes getLAString fall back or return an error marker.
	 */
	private Object[][] contents = {
		{"","Zero not used"},						// 0
		{"","Report"},
		{"","Descrizione Report"},
		{"","XpertReport (tm)"},
		{"","Salva Cambiamenti a"},
		{"","XpertMultiReport"},					// 5
		{"","Xpert MultiReport"},
		{"","Stampa"},
		{"","Errore Stampa"},
		{"","Non ci sono pagine da stampare"},
		{"","Nessuna Pagina Generata"},				// 10
		{"","già presente"},
		{"","Vuoi sostituirlo?"},
		{"","Salva Come"},
		{"","Errore File"},
		{"","Chiudi"},								// 15
		{"","Nuovo"},
		{"","Nuovo MultiReport"},
		{"","Apri"},
		{"","Apri MultiReport"},
		{"","Ripristina"},							// 20
		{"",", "},
		{"","QueryXpert (tm)"},
		{"","Salva"},
		{"","Salva MultiReport"},
		{"","Salva Come..."},						// 25
		{"","Massimizza"},
		{"","Su..."},
		{"","Su XpertMultiReports"},
		{"","XpertMultiReports Copyright 1998-2002"},
		{"","Anteprima Stampa"},					// 30
		{"","XpertPreview (tm)"},
		{"","Inizializzazione"},
		{"","Preparazione Multi Report"},
		{"","Nessuna descrizione disponibile"},
		{"","Edita"},								// 35
		{"","Edita Report"},
		{"","Apri Report"},
		{"","Nuovo Report"},
		{"","Password non valida"},
		{"","Proprietà Report"},					// 40
		{"","Stampa errore"},
		{"","Errore Report"},
		{"","Descrizione..."},
		{"","Descrizione MultiReport"},
		{"","Descrizione"},							// 45
		{"","Cambia descrizione"},
	};

	/**
	 * Replaces the inherited table, so getLAString reads these strings.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
