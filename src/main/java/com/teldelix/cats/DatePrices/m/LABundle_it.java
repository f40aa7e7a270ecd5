/*
 * Provides the Italian texts that getBundle picks for an Italian locale through the _it suffix.
 * Lookups run through the inherited getLAString methods, which reach this table by calling the
 * overridden getContents() and reading column 1 of the requested row.
 */
package com.teldelix.cats.DatePrices.m;

// IT bundle
public class LABundle_it extends com.teldelix.cats.DatePrices.m.LABundle {

	/**
	 * Lines up with the default table row for row, 84 rows in all, so an id names the same field
	 * in every language. Rows 52 and 73 hold the same text here, which is harmless because each is
	 * still reached only by its own id. Editing a text in place is fine; reordering is not.
	 */
	private Object[][] italianContents = {
		{"","Zero not used"},
		{"","Mod-Data"},
		{"","Data ultima modifica"},
		{"","Usa Listino:"},
		{"","Controlla se questo prezzo è lo stesso del listino dei prezzi"},
		{"","Prezzo:"},
		{"","Prezzo Articolo"},
		{"","Prezzo con IVA:"},
		{"","Prezzo con IVA per Articolo"},
		{"","Assegna Prezzo:"},
		{"","Controlla se questo prezzo deve essere bloccato"},
		{"","Prezzo Scontato:"},
		{"","Controlla se deve essere scontato dal listino"},
		{"","Sconto %:"},
		{"","Percentuale da scontare per listino"},
		{"","Da Costo:"},
		{"","Controlla se questo prezzo deve essere calcolato dal costo"},
		{"","Costo Multiplo:"},
		{"","Fattore per moltiplicare costo per prezzo"},
		{"","Sconto"},
		{"","Totale Sconto su Articolo"},
		{"","% Sconto:"},
		{"","Percentuale scontata da listino prezzi"},
		{"","Margine:"},
		{"","Margine su Articolo"},
		{"","% Margine:"},
		{"","Percent margine su Articolo"},
		{"","IVA:"},
		{"","IVA su Prezzo per Articolo"},
		{"","IVA %:"},
		{"","Percentuale tassa IVA per listino "},
		{"","Arrotonda a:"},
		{"","Quantità per arrotondare"},
		{"","Arrotonda Aggiustamento:"},
		{"","Quantità per arrotondare il prezzo"},
		{"","ID:"},
		{"","Numero ID Prezzi Datati"},
		{"","Costo Ordine::"},
		{"","Costo ordine per unità Articolo"},
		{"","Stile:"},
		{"","Nome Stile"},
		{"","Descrizione Acquisto"},
		{"","Codice o nome Stile su Ordine Fornitori"},
		{"","Colore:"},
		{"","Nome Colore"},
		{"","Misura:"},
		{"","Nome Misura"},
		{"","Listino prezzi:"},
		{"","Listino prezzi per Articolo"},
		{"","Margine tra Listino e Costo"},
		{"","Percent margine tra Listino e Costo"},
		{"","Zero not used"},
		{"","Prezzi Datati"},
		{"","Dettagli Articolo"},
		{"","Prodotto:"},
		{"","Nome Prodotto"},
		{"","Codice o nome Prodotto su Ordine Fornitori"},
		{"","Modulo:"},
		{"","Modulo articolo"},
		{"","Concentrazione:"},
		{"","Concentrazione dell'articolo"},
		{"","Record prezzi non possono essere aggiunti sono aggiunti automaticamente con articoli."},
		{"","Record prezzi non possono essere cancellati sono cancellati automaticamente con articoli."},
		{"","Numero Articolo"},
		{"","Questo numero articolo"},
		{"","Listino prezzi"},
		{"","Il listino da cui proviene questo prezzo"},
		{"","Sec.Misura:"},
		{"","Nome Seconde Misure"},
		{"","Presentazione:"},
		{"","Articolo di presentazione"},
		{"","ERRORE:"},
		{"","Impossibile connettersi al database. Controlla la configurazione."},
		{"","Prezzi Datati"},
		{"","Scaduto:"},
		{"","Controlla se il Prezzo è per diverso tempo"},
		{"","Data Inizio:"},
		{"","Inizio Intervallo Data"},
		{"","Fine Data:"},
		{"","Fine Intervallo Data"},
		{"","Opzione 1:"},
		{"","Opzione 1 articolo"},
		{"","Opzione 2:"},
		{"","Opzione 2 articolo"}
	};

	/**
	 * Overrides the table source so that lookups on this bundle read the Italian rows instead of
	 * the English ones.
	 */
	@Override
	protected Object[][] getContents(){return italianContents;	}

}
