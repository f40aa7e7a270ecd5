/*
 * Italian table for LABundle, picked by ResourceBundle for an Italian locale; the catalog title
 * and the delete message at index 21 stay in English. Rows are matched by position, so their order
 * and the count of 28 must follow the base table.
 */
package com.teldelix.cats.PhysicalPrePacks.m;

public class LABundle_it extends LABundle  {

	//idioma italiano
	private Object[][] contents = {
		{"","Zero not used"},
		{"","Physical Prepacks Catalog"},
		{"","ID Imballo"},
		{"","ID o numero articolo per imballo"},
		{"","Punto Vendita"},
		{"","Numero Punto Vendita"},
		{"","Iniziale"},
		{"","Quantità Iniziale articoli a disposizione"},
		{"","Fisico"},
		{"","Quantità fisica Articoli"},
		{"","Differenza"},
		{"","Differenza tra quantità iniziale e fisica per Articolo"},
		{"","Zero not used"},
		{"","Imballo:"},
		{"","Nome Imballo"},
		{"","Codice:"},
		{"","Codice o abbreviazione della Lista Misure"},
		{"","Codice a Barre:"},
		{"","Codice a Barre del imballaggio"},
		{"","Dettagli Imballo"},
		{"","Record Imballo Merce non possono essere aggiunte sono aggiunti automaticamente con i imballi."},
		{"","Physical Prepacks records cannot be deleted they are deleted automatically with prepacks."},
		{"","Eccezione Avvio Fisica"},
		{"","Eccezione Applicazione Conteggi"},
		{"","Eccezione Azzeramento null"},
		{"","ERRORE:"},
		{"","Errore inserimento registro ImballoMerce per articolo "},
		{"","Eccezione: "}
};
	
	/**
	 * Without this override the base getContents would return the private English array.
	 */
	protected Object[][] getContents() {
		return contents;
	}

}
