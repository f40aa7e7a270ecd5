/*
 * Italian strings for the adjustment document, chosen by ResourceBundle under an Italian bundle
 * locale. getContents replaces the base table, so the inherited getLAString methods read these
 * rows by the same numbers.
 */
package com.teldelix.docs.Adjusts.m;

public class LABundle_it extends LABundle {

	/**
	 * Keeps the base table's 72 rows in the same order, because callers ask for text by position.
	 * Rows 65, 66, 67 and 71 still hold English text. They are non-empty, so getLAString returns
	 * them unchanged rather than any caller default. Rows 35, 36 and 62 contain accented letters
	 * written directly, so they display correctly only when the source is compiled with its
	 * matching encoding.
	 */
	private Object[][] contents185 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", "Mod-Data"},
/* 2*/		{"", "Data ultima modifica"},
/* 3*/		{"", "No."},
/* 4*/		{"", "Imposta numero"},
/* 5*/		{"", "Punto Vendita:"},
/* 6*/		{"", "Punto Vendita attivo su aggiustamento"},
/* 7*/		{"", "Data:"},
/* 8*/		{"", "Imposta data"},
/* 9*/		{"", "ID:"},
/*10*/		{"", "Numero ID Impiegato"},
/*11*/		{"", "Num. Articoli"},
/*12*/		{"", "Numero Articoli in fattura"},
/*13*/		{"", "Totale:"},
/*14*/		{"", "Imposta Totale"},
/*15*/		{"", "Note"},
/*16*/		{"", "Note su Aggiustamento"},
/*17*/		{"", "Numero #:"},
/*18*/		{"", "Numero Impiegato:"},
/*19*/		{"", "Impostazione Tipo:"},
/*20*/		{"", "Tipo di Aggiustamento"},
/*21*/		{"", "Linea no."},
/*22*/		{"", "Numero Linea"},
/*23*/		{"", "Numero"},
/*24*/		{"", "Numero letto"},
/*25*/		{"", "No. Articolo"},
/*26*/		{"", "Numero Articolo"},
/*27*/		{"", "Stile"},
/*28*/		{"", "Stile Articolo"},
/*29*/		{"", "Colore"},
/*30*/		{"", "Colore Articolo"},
/*31*/		{"", "Misura"},
/*32*/		{"", "Misura Articolo"},
/*33*/		{"", "SecMisure"},
/*34*/		{"", "Seconda Misura Articolo"},
/*35*/		{"", "Qtà"},
/*36*/		{"", "Quantità"},
/*37*/		{"", "Listino prezzi"},
/*38*/		{"", "Listino prezzi originale Articolo"},
/*39*/		{"", "Prezzo Netto"},
/*40*/		{"", "Prezzo netto dopo sconto per Articolo"},
/*41*/		{"", "Est Prezzo"},
/*42*/		{"", "Estensione prezzo netto per articolo(i)"},
/*43*/		{"", " A G G I U S T A M E N T O"},
/*44*/		{"", "Impiegato"},
/*45*/		{"", "Impostazione Tipo"},
/*46*/		{"", "Prodotto"},
/*47*/		{"", "Modulo"},
/*48*/		{"", "Concen."},
/*49*/		{"", "Confezione"},
/*50*/		{"", "Marchio"},
/*51*/		{"", "Stazione:"},
/*52*/		{"", "Stazione attiva su aggiustamento"},
/*53*/		{"", "Codice"},
/*54*/		{"", "Codice Articolo"},
/*55*/		{"", "Descriz."},
/*56*/		{"", "Descrizione articolo non univoca"},
/*57*/		{"", "Manif. #"},
/*58*/		{"", "Il numero manifatturiere"},
/*59*/		{"", "Opzione 1"},
/*60*/		{"", "Opzione 2"},
/*61*/		{"", "Invio RC"},
/*62*/		{"", "Questo documento è stato inviato al Registro Contabilità"},
/*63*/		{"", "Ricevuta Totale"},
/*64*/		{"", "Costo"},
/*65*/		{"", "Cost for Item"},
/*66*/		{"", "Ext Cost"},
/*67*/		{"", "Extended cost for Item(s)"},
/*68*/		{"", "Numero Articoli in aggiustamento"},
/*69*/		{"", "Totale aggiustamento"},
/*70*/		{"", "Desc. Acquisto."},
/*71*/		{"", " P R E P A C K   B R E A K"},
	};

	/**
	 * Replacing the table is all this subclass does. The base class's static lookups reach it
	 * through the locale-resolved bundle instance.
	 */
	protected Object[][] getContents() {
		return (contents185);
	}

}
