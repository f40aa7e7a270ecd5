/*
 * Italian replacement for the LABundle string table, chosen when the bundle lookup resolves to
 * this class. Rows must stay at the parent's indexes because callers look strings up by number.
 */
package com.qualavan.security;

public class LABundle_it extends LABundle {
	/**
	 * It keeps all 41 rows in the parent's order; index 0 remains a placeholder that getLAString
	 * never returns.
	 */
	private Object[][] italianContents = {
			{"","Zero not used"},
			{"","Applica"},
			{"","Gruppi"},
			{"","Moduli"},
			{"","Permessi"},
			{"","Seleziona un Gruppo"},
			{"","+Aggiungi"},
			{"","Rimuovi"},
			{"","Assegna"},
			{"","Disassociare"},
			{"","Aggiorna Vista"},
			{"","Impiegati"},
			{"","Seleziona uno o più impiegato(i) e un gruppo a cui assegnarli."},
			{"","Impiegato"},
			{"","Gruppo"},
			{"","Aggiungi un nuovo gruppo"},
			{"","Il"},
			{"","Gruppo usato da"},
			{"","Rimuovi Gruppo"},
			{"","GateKeeperSuite (tm)"},
			{"","Aggiungi o Rimuovi Gruppi"},
			{"","Assegna impiegati"},
			{"","Assegna impiegati ad un gruppo"},
			{"","Assegna Moduli"},
			{"","Assegna moduli ad un gruppo"},
			{"","Numero Impiegato:"},
			{"","Password:"},
			{"","Login"},
			{"","Gestore Sicurezza"},
			{"","Decodifica..."},
			{"","Può usare"},
			{"","Può editare"},
			{"","Può aggiungere"},
			{"","Può cancellare"},
			{"","Può fare cambiamenti globali"},
			{"","Può fare sconti"},
			{"","Può vedere i costi"},
			{"","Può eseguire report"},
			{"","Seleziona Tutti"},
			{"","Deseleziona Tutti"},
			{"","Autorizzazione"}
	};
	/**
	 * Overriding this is what makes getLAString read the Italian rows instead of the English ones.
	 */
	protected Object[][] getContents() {
		return italianContents;
	}
}
