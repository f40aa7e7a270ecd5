/*
 * Italian labels for the count screens, chosen by ResourceBundle as LABundle_it for
 * Italian-language locales such as it_IT. Only getContents is overridden, so lookups, range checks
 * and fallbacks come from LABundle.
 */
package com.teldelix.trans.Counts.m;

public class LABundle_it extends LABundle {


    
    @Override
    protected Object[][] getContents() {
        // Returning this array in place of LABundle's table is what switches lookups to Italian.
        return italianContents;
    }


	/**
	 * Rows line up with LABundle by index, so id 7 yields "Punto Vendita:" and id 16 yields
	 * "Totale Conteggio". Id 58 yields " C O N T E G G I O  V U O T O" with its leading space
	 * kept, and every row past 0 is non-empty, so no valid id falls back to defAlt.
	 */
	private Object[][] italianContents = {
    {"","Zero not used"},
    {"","No."},
	{"","Conteggio numero"},
	{"","Mod-Data"},
	{"","Data ultima modifica"},
	{"","Impiegato"},
	{"","Numero Impiegato"},
	{"","Punto Vendita:"},
	{"","Punto Vendita attivo su conteggio"},
	{"","Stazione:"},
	{"","Stazione attiva su conteggio"},
	{"","Data:"},
	{"","Data Conteggio"},
	{"","Num. Articoli"},
	{"","Numero Articoli in Conteggio"},
	{"","Totale:"},
	{"","Totale Conteggio"},
	{"","Note"},
	{"","Note su Conteggio"},
	{"","Tipo Conteggio:"},
	{"","Tipo di Conteggio"},
	{"","Conteggio_ID"},
	{"","Numero Documento"},
	{"","Linea no."},
	{"","Numero Linea"},
	{"","Numero"},
	{"","Numero letto"},
	{"","No. Articolo"},
	{"","Numero Articolo"},
	{"","Stile"},
	{"","Zero not used"},
	{"","Desc. Acquisto."},
	{"","Colore"},
	{"","Colore Articolo"},
	{"","Misura"},
	{"","Misura Articolo"},
	{"","SecMisure"},
	{"","Seconda Misura Articolo"},
	{"","Qtà"},
	{"","Quantità"},
	{"","Listino prezzi"},
	{"","Listino prezzi originale Articolo"},
	{"","% Sconto "},
	{"","Sconto percent per questo Articolo"},
	{"","Sconto"},
	{"","Totale Sconto per questo Articolo"},
	{"","Prezzo Netto"},
	{"","Prezzo netto dopo sconto per Articolo"},
	{"","Est Prezzo"},
	{"","Estensione prezzo netto per articolo(i)"},
	{""," C O N T E G G I"},
	{"","Tipo Conteggio"},
	{"","Prodotto"},
	{"","Modulo"},
	{"","Concen."},
	{"","Confezione"},
	{"","Accetta"},
	{"","Il conteggio non contiene articoli o totale!"},
	{"", " C O N T E G G I O  V U O T O"},
	{"", "Riquadri"},
	{"", "Numero Scatole"},
	{"", "Qtà Singole"},
	{"", "Quantità di Singole unità"},
	{"", "Marchio"},
	{"", "Codice"},
	{"", "Codice Articolo"},
	{"", "Descriz."},
	{"", "Descrizione articolo non univoca"},
	{"", "Manif. #"},
	{"", "Il numero manifatturiere"},
	{"", "Opzione 1"},
	{"", "Opzione 2"}
    };
}
