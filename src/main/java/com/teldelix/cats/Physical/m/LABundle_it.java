/*
 * Italian table for LABundle, loaded by ResourceBundle.getBundle for Italian locales. Rows 36 and
 * 38 to 40 keep English text. The getters return that text unchanged, since they fall back only
 * when an entry is empty.
 */
package com.teldelix.cats.Physical.m;

public class LABundle_it extends LABundle {
	/**
	 * Holds the same 41 positions as the base table; adding or removing a row here shifts every
	 * later label.
	 */
	private Object[][] italianContents = {
		{"", "Zero not used"}, //0
		{"", "Zero not used"}, //1
		{"", "Punto Vendita"}, //2
		{"", "Numero Punto Vendita"}, //3
		{"", "Iniziale"}, //4
		{"", "Quantità Iniziale articoli a disposizione"},//5
		{"", "Fisico"}, //6
		{"", "Quantità fisica Articoli"}, //7
		{"", "Differenza"}, //8
		{"", "Differenza tra quantità iniziale e fisica per Articolo"}, //9
		{"", "Stile:"}, //10
		{"", "Nome Stile"}, //11
		{"", "Colore:"}, //12
		{"", "Nome Colore"}, //13
		{"", "Misura:"}, //14
		{"", "Nome Misura"}, //15
		{"", "Seconda Misura:"}, //16
		{"", "Nome Seconde Misure"}, //17
		{"", "Inventario Fisico"}, //18
		{"", "Dettagli Articolo"}, //19
		{"", "Prodotto:"}, //20
		{"", "Nome Prodotto"}, //21
		{"", "Modulo:"}, //22
		{"", "Modulo articolo"}, //23
		{"", "Concentrazione:"}, //24
		{"", "Concentrazione dell'articolo"}, //25
		{"", "Confezione:"}, //26
		{"", "Confezione Articolo"}, //27
		{"", "Eccezione Avvio Fisica"}, //28
		{"", "Eccezione Applicazione Conteggi"}, //29
		{"", "Eccezione Azzeramento null"}, //30
		{"", "Opzione 1:"}, //31
		{"", "Opzione 1 articolo"}, //32
		{"", "Opzione 2:"}, //33
		{"", "Opzione Articolo 2"}, //34
		{"", "Totale"}, //35
		{"", "Total quantity of Item on hand"}, //36
		{"", "Imballo"}, //37
		{"", "Quantities of Item on hand in prepacks"}, //38
		{"", "Exception subtracting prepack pairs"}, //39
		{"", "Exception Starting "}, //40

	};

	public LABundle_it() {
		super();
	}

	/**
	 * Returned in place of defaultContents whenever the loaded bundle is this class, so
	 * getLAString indexes it directly.
	 */
	@Override
	protected Object[][] getContents() {
		return italianContents;
	}

}
