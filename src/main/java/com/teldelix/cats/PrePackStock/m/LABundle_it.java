/*
 * Italian text for the prepack stock catalog. ResourceBundle.getBundle picks this class for an
 * Italian locale when LABundle loads its static bundle. getLAString reads rows by position, so the
 * order must match LABundle row for row.
 */
package com.teldelix.cats.PrePackStock.m;

/** Language file
 */
public class LABundle_it extends LABundle{

	private Object[][] italianContents = {
		{"", "Zero not used"}
		,{"", "Catalogo Imballi Merce"}
		,{"", "ID Imballo"}
		,{"", "ID o numero articolo per imballo"}
		,{"", "Punto Vendita"}
		,{"", "Numero Punto Vendita"}
		,{"", "Quantit\u00e0"}
		,{"", "Quantit\u00e0 Imballo a disposizione"}
		,{"", "Minimo"}
		,{"", "Minima Quantit\u00e0 di Imballi da immagazzinare"}
		,{"", "Massimo"}
		,{"", "Massima Quantit\u00e0 Imballo da immagazzinare"}
		,{"", "Zero not used"}
		,{"", "Imballo:"}
		,{"", "Nome Imballo"}
		,{"", "Codice:"}
		,{"", "Codice o abbreviazione della Lista Misure"}
		,{"", "Codice a Barre:"}
		,{"", "Codice a Barre del imballaggio"}
		,{"", "Dettagli Imballo"}
		,{"", "Mostra vista griglia"}
		,{"", "Visualizza kardex"}
		,{"", "Record Imballo Merce non possono essere aggiunte sono aggiunti automaticamente con i imballi."}
		,{"", "Record Imballo Merce non possono essere cancellati sono cancellati automaticamente con i imballi."}
		,{"", "ERRORE:"}
		,{"", "Errore inserimento registro ImballoMerce per articolo "}
		,{"", "Eccezione: "}
	};

	/** overrides ContentsBundle
	 */
	@Override
	protected Object[][] getContents(){ return italianContents; }
}
