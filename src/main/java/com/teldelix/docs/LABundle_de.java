package com.teldelix.docs;

/**
* LABundle_de.java
*	The class to hold German specific Strings.
*/
public class LABundle_de extends LABundle {

/**
* LABundle_de Constructor
*/
public LABundle_de() {
	super();
}

/**
 * Rows must match the base table index for index, because lookups are by position. Untranslated
 * rows keep the English text, so they still return non-empty strings. Accented letters are written
 * as unicode escapes so the source encoding does not matter.
 */
private Object[][] germanContents = {
	{"","Zero not used"},	//0
	{"","Nachdrucken Dokument"},
	{"","Make labels"},
	{"","Zeigen matrix ansicht"},
	{"","Ansicht Kardex"},
	{"","Marke"}, 	// Brand
	{"","Main Station"},
	{"","Main"},
	{"","Gesellschaft:"}, // Company
	{"","Name von der Gesellschaft"},
	{"","Geb\u00fchr #:"}, // Tax #:
	{"","Kunde Geb\u00fchren nummer"},	// Client's tax number
	{"","Name:"},
	{"","Name des Kunden"},	// Customer's name
	{"","Nachname "},	// Last Name
	{"","Nachname des Kunden"},	// Customer's last name
	{"","Adresse 1:"},	// Address 1
	{"","Erste linie von Adresse"},	//First line of Address
	{"","Adresse 2:"},
	{"","Zweite Adress zeile"},	// Second line of Address
	{"","Telefon:"},
	{"","Telefon nummer von Kunde"},	// Phone number of customer
	{"","Stadt:"},
	{"","St\u00e4dte Der Kunden"},	// City of client
	{"","State:"},
	{"","State of client:"},
	{"","Postleitzahl:"},
	{"","Post Code des Kunden"}, // Customer's Postal Code
	{"","Kunde Num:"},
	{"","Kunden Nummer"}, // Client's number
	{"","Konto #:"},	// Account #
	{"","Unsere konto nummer:"},	// Our account number
	{"","Geb\u00fchr Befreit:"}, // Tax Exempt
	{"","Markieren ob der Kunde Geb\u00fchren befreit ist"},
	{"","Kunden Name"}, // Client's name 
	{"","Change export mark"},
	{"","Are you sure you want to erase the exported mark?"},
	{"", " E R A S E   E X P O R T   M A R K"},
	{"","Are you sure you want to mark as exported?"},
	{"", " M A R K   A S   E X P O R T E D"},
	{"","Zeile no."},	// Line no.
	{"","Zeile nummer"},	// Line number
	{"","Zahl"},
	{"","Zahl gescannt"}, // Number scanned
	{"","Prepack number"},
	{"","Barcode:"},
	{"","Barcode von der Vorverpackung"},	//Barcode of the prepack
	{"","Prepack:"},
	{"","Name of the Prepack"},
	{"","Qty"},
	{"","Menge"},	// Quantity
	{"","Listen Preis"},	// List Price
	{"","Original list price for Item"},
	{"","Kosten"},	// Cost
	{"","Bestand Preis f\u00fcr Einzelheiten"},	// Inventory Cost for Item
	{"","% Disc."},
	{"","Rabatt Prozent f\u00fcr diesen Gegenstand"},
	{"","Netto Preis"}, // Net Price
	{"","Net price after discount for Item"},
	{"","Exp Preis"},
	{"","Extended net price for Item(s)"},
	{"","Exp. Kosten"}, // Ext. Cost
	{"","Extended cost for Item(s)"},
	{"","Original list price for Prepack"},
	{"","Cost for Prepack"},
	{"","Netto Kosten"}, // Net Cost
	{"","Net Cost for Prepack"},
	{"","Discount percent for this Prepack"},
	{"","Net price after discount for Prepack"},
	{"","Extended net price for Prepack(s)"},
	{"","Extended cost for Prepack(s)"},
	{"","Sie m\u00fcssen einloggen um eine transaktion zu machen"}, 
	{"","Sie k\u00f6nnen keine transaktionen machen f\u00fcr vorherige daten"},
	{"","L\u00f6schen"},	// Cancel
	{"","Show Today's documents"},
	{"","No documents found for today"},
	{"","No documents found"},
	{"","Telefon 1:"},
	{"","Erste Telefon nummer"}, // First phone number
	{"","Ship to:"},
	{"","Ship to Client's name "}
};

/**
* getContents() method to return 2D Object Array of key-value pairs
*/
@Override
protected Object[][] getContents() {
	// Replaces the base table completely. A lookup past the end of this table gives the error
	// marker or backup even if the base table has that row, so this table needs at least as many
	// rows as the base.
	return germanContents;
} 

} // end LABundle_de
