package com.teldelix.docs;

/**
* LABundle_it.java
*	The class to hold Italian specific Strings.
*/
public class LABundle_it extends LABundle {

/**
* LABundle_it Constructor
*/
public LABundle_it() {
	super();
}

/**
 * Rows line up index for index with the base table. Lookups are positional, so inserting or
 * removing a row shifts every later label. Several rows are still in English; they count as found
 * because they are non-empty. Accented vowels use unicode escapes so the file compiles the same
 * under any source encoding.
 */
private Object[][] italianContents = {
	{"","Zero not used"},	//0
	{"","Ristampa documento"},
	{"","Crea etichette"},
	{"","Mostra vista griglia"},
	{"","Visualizza Kardex"},
	{"","Marchio"}, 
	{"","Stazione Principale"},
	{"","Principale"},
	{"","Societ\u00e0:"},  // Company
	{"","Nome Societ\u00e0"}, // Name of the Company
	{"","Tassa #:"}, 
	{"","numero tassazione Cliente:"},
	{"","Nome:"}, // Name
	{"","nome Cliente "},	//Customer's name
	{"","Cognome:"}, // Last Name
	{"","cognome Cliente "},	// Customer's last name
	{"","Indirizzo 1:"},	// Address 1	
	{"","Prima linea Indirizzo"},	//First line of Address
	{"","Indirizzo 2:"},
	{"","Seconda linea Indirizzo"},	// Second line of Address
	{"","Telefono:"},
	{"","Numero telefono cliente"},	// Phone number of customer
	{"","Citt\u00e0:"}, // City
	{"","Citt\u00e0 del cliente:"},	// City of client
	{"","Stato:"}, // State
	{"","Stato del cliente:"},
	{"","Codice Postale:"}, // Postal Code:
	{"","CAP Cliente"}, // Customer's Postal Code
	{"","Num Cliente:"}, // Client Num: 
	{"","Numero Cliente:"}, // Client's number
	{"","Conto #:"}, // Account
	{"","Nostro numero conto:"}, // Our account number
	{"","Esenzione Tassa:"}, // Tax Exempt
	{"","Segnala se cliente \u00e8 esente tasse"},
	{"","Nome del Cliente "}, // Client's name 
	{"","Change export mark"}, // Change export mark
	{"","Are you sure you want to erase the exported mark?"}, // Are you sure you want to erase the exported mark?
	{"", " E R A S E   E X P O R T   M A R K"},
	{"","Are you sure you want to mark as exported?"},
	{"", " M A R K   A S   E X P O R T E D"},
	{"","Linea no."},	// Line no.
	{"","Numero Linea"}, // Line number
	{"","Numero"}, // Number
	{"","Numero letto"}, // Number scanned
	{"","Prepack number"}, // Prepack number
	{"","Codice a Barre:"},
	{"","Codice a Barre del imballaggio"}, //Barcode of the prepack
	{"","Imballo:"},
	{"","Nome Imballo"}, // Name of the Prepack
	{"","Qt\u00e0"}, // Qty
	{"","Quantit\u00e0"},	// Quantity
	{"","Listino prezzi"}, // List Price
	{"","Listino prezzi originale Articolo"}, // Original list price for Item
	{"","Costo"}, // Cost
	{"","Costo Inventario per Articolo"}, // Inventory Cost for Item
	{"","% Sconto "},
	{"","Sconto percent per questo Articolo"},// Discount percent for this Item
	{"","Prezzo Netto"}, // Net Price
	{"","Prezzo netto dopo sconto per Articolo"}, // Net price after discount for Item
	{"","Est Prezzo"}, // Ext Price
	{"","Estensione prezzo netto per articolo(i)"}, // Extended net price for Item(s)
	{"","Costo Tot"}, // Ext. Cost
	{"","Extended cost for Item(s)"}, // Extended cost for Item(s)
	{"","Original list price for Prepack"},
	{"","Cost for Prepack"},
	{"","Costo Netto"}, // Net Cost
	{"","Net Cost for Prepack"}, // Net Cost for Prepack
	{"","Discount percent for this Prepack"}, // Discount percent for this Prepack
	{"","Net price after discount for Prepack"}, // Net price after discount for Prepack
	{"","Extended net price for Prepack(s)"},
	{"","Extended cost for Prepack(s)"},
	{"","Devi collegarti per effettuare un transazione"},
	{"","Non puoi effettuare transazioni per date precedenti"},
	{"","Annulla"}, // Cancel
	{"","Show Today's documents"}, 
	{"","No documents found for today"}, 
	{"","No documents found"}, 
	{"","Telefono 1:"}, 
	{"","Primo numero telefonico"}, // First phone number
	{"","Spedisci a:"}, // Ship to:
	{"","Spedisci a nome Cliente "}
};

/**
* getContents() method to return 2D Object Array of key-value pairs
*/
@Override
protected Object[][] getContents() {
	// Returned instead of the base table when the Italian bundle is loaded. A row past this
	// table's end, or a row with empty text, gives the error marker or backup, and the base table
	// is never consulted.
	return italianContents;
} 

} // end LABundle_it
