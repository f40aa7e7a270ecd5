/*
 * Supplies the Italian stock-catalog texts. Overriding getContents makes LABundle's static lookups
 * read this table whenever the loaded bundle is this class.
 */
package com.teldelix.cats.Stock.m;

public class LABundle_it extends LABundle {
	/**
	 * Keeps LABundle's 49-entry index order, so getLAString(20) returns "Catalogo Merce" and
	 * getLAString(43) returns "Visualizza kardex". Index 48 is English text.
	 */
	private Object[][] italianContents = {{ "", "Zero not used" }, { "", "Zero not used" }, { "", "Punto Vendita" }, 
{ "", "Numero Punto Vendita" }, { "", "Mod-Data" }, { "", "Data ultima modifica" }, { "", "Quantità" }, 
{ "", "Quantità Articoli a disposizione" }, { "", "Minimo" }, 
{ "", "Minima Quantità di Articoli da immagazzinare" }, { "", "Massimo" }, 
{ "", "Massima Quantità Articoli da immagazzinare" }, { "", "Stile:" }, { "", "Nome Stile" }, 
{ "", "Colore:" }, { "", "Nome Colore" }, { "", "Misura:" }, { "", "Nome Misura" }, 
{ "", "Seconda Misura:" }, { "", "Nome Seconde Misure" }, { "", "Catalogo Merce" }, 
{ "", "Dettagli Articolo" }, { "", "Prodotto:" }, { "", "Nome Prodotto" }, { "", "Modulo:" }, 
{ "", "Modulo articolo" }, { "", "Concentrazione:" }, { "", "Concentrazione dell'articolo" }, 
{ "", "Confezione:" }, { "", "Confezione Articolo" }, { "", "Mostra vista griglia" }, 
{ "", "Colore" }, { "", "Misura" }, { "", "SecMisure" }, { "", "Stile" }, 
{ "", "XpertMatrix (tm)" }, 
{ "", "Record merce non possono essere aggiunti sono aggiunti automaticamente con articoli." }, 
{ "", "Record merce non possono essere cancellati sono cancellati automaticamente con articoli." }, 
{ "", "ERRORE:" }, { "", "Errore inserimento registro Merce per articolo " }, 
{ "", "Eccezione: " }, { "", "ID Articoli" }, { "", "ID o numero articolo per articolo" }, 
{ "", "Visualizza kardex" }, { "", "Opzione 1:" }, { "", "Opzione 1 articolo" }, 
{ "", "Opzione 2:" }, { "", "Opzione Articolo 2" }, { "", "Some of the items are not in stock" }		};
    /**
     * The base class reads texts only through getContents, so this override is what replaces the
     * English table.
     */
    @Override
    protected Object[][] getContents() { return italianContents; }
}
