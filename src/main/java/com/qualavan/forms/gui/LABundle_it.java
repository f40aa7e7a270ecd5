/*
 * Italian table for LABundle, selected for Italian locales; its eleven rows line up index for
 * index with the base table's.
 */
package com.qualavan.forms.gui;

public class LABundle_it extends LABundle {
	private Object[][] italianContents = {
		{ "", "Zero not used" },
		{ "", "Edita testo per" },
		{ "", "Le Password devono essere 32 caratteri massimo" },
		{ "", "Password non valida" },
		{ "", "Edita..." },
		{ "", "Svuota" },
		{ "", "Edita HTML" },
		{ "", "Errore Hyperlink" },
		{ "", "Inserisci URL per" },
		{ "", "URL:" },
		{ "", "Choose directory" }
	};
	protected Object[][] getContents() { return italianContents; }
}
