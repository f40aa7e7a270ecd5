/*
 * Italian table for the index-based lookups in LABundle. ResourceBundle.getBundle chooses this
 * class when the requested locale's language is Italian, and its getContents override then answers
 * every getLAString call.
 */
package com.qualavan.report.action;

/**
 * Extends LABundle, so the cast on the result of getBundle succeeds; the implicit public
 * no-argument constructor lets getBundle create it.
 */
public class LABundle_it extends LABundle {
	/**
	 * Row numbers must match the English table one for one, because actions ask for fixed indices,
	 * for example 2 and 3 for the query action's name and tooltip, and 7 or 8 for its dialog
	 * title. Adding or removing a row shifts every later index and so changes the label each
	 * caller shows.
	 */
	private Object[][] italianStrings =
	{
		{"","Zero not used"},
		{"","Inserisci Campo"},                                     //1
		{"","Query"},
		{"","Cambia Query"},
		{"","Vuoi usare MultyQuery"},
		{"","per questo report?"},
		{"","Scegli tipo di Query/Query Multipla"},
		{"","XpertMultiQuery (tm)"},
		{"","XpertQuery (tm)"},
		{"","XpertReport"},
		{"","Numero Pagina"},                                       //10
		{"","Totale Pagine"},
		{"","Numero Record"},
		{"","Totale Record"},
		{"","Numero Gruppo"},
		{"","Totale Gruppi"},
		{"","Clausola Sort"},
		{"","Clausola Select"},
		{"","Stampa Data"},
		{"","Stampa Tempo"},
		{"","Descrizione"},                                         //20
		{"","Nome File"},
		{"","Percorso File"},
		{"","Raggruppa Editor"},
		{"","Sommario"},
		{"","Inserisci Sommario"},
		{"","Inserisci Colonna"},
		{"","Inserisci Parametro"},
		{"","Inserisci/Edita Sommario"},
		{"","Edita Sommario"},
		{"","XpertMatrix (tm)"},                                    //30
		{"","Cambia XpertMatrix (tm)"},
		{"","Editor XpertMatrix (tm)"},
		{"","Edita CrossTab"},
		{"","Inserisci/Edita TabellaIncrociata"},
		{"","Inserisci Formula"},
		{"","Converti in Query Multipla"},
		{"","Su..."},
		{"","Su XpertReports"},
		{"","XpertReports Copyright 1998-2001"},
		{"","Inserisci/Edita Codice a Barre"},                      //40
		{"","Editor Codice a Barre"},
		{"","Inserisci/Edita grafico"},
		{"","Editor Grafici"},
		{"","Report Multiplo..."},
		{"","Xpert MultiReport"},
		{"","Alias Database"},
		{"","Impossibile accettare valori di sommario ripetuti"},
		{"","Prego modificare i valori sommario"},
		{"","Errore XpertMatrix(tm)"},
		{"","Stampa HTML"},                                         //50
		{"","Esporta in HTML"},
		{"","File HTML"},
		{"","Fusione report in una pagina"},
		{"","Data timestamp"},
		{"","Stampa Testo"},
		{"","Esporta su Testo"},
		{"","Stampa al Driver Testo"},
		{"","Esporta su File Testo"},
		{"","Aggiorna"},
		{"","Chiudi"}                                               //60
	};

    /**
     * Returning this array instead of englishStrings is what makes the shared static lookups read
     * Italian text.
     */
    @Override
    protected Object[][] getContents() {
		return italianStrings;
	}
}
