/*
 * Holds Italian store catalog labels. ResourceBundle.getBundle selects this subclass for an
 * Italian locale, and LABundle's static getLAString methods reach its table through the overridden
 * getContents, keeping the base class's index checks and fallbacks.
 */
package com.teldelix.cats.Stores.m;

/**
 * Declares no lookup logic of its own. Loading happens once, in LABundle's static field, so the
 * locale in effect at class initialization fixes which table is used for the rest of the run.
 */
public class LABundle_it extends LABundle {
	/**
	 * Keep 97 rows in the base class's order: index 0 is the unused placeholder and index 96 is
	 * the manager label ("Gestore"). Removing a row would shift every later Italian label onto the
	 * meaning of the next index.
	 */
	private Object[][] italianContents = {
			{"","Zero not used"},   //000
			{"","Catalogo Punti Vendita"},   //001
			{"","ID Punto Vendita"},   //002
			{"","Numero ID Punto Vendita interno"},   //003
			{"","Tassa #:"},   //004
			{"","Numero tasse unto Vendita:"},   //005
			{"","Società:"},   //006
			{"","Nome Società"},   //007
			{"","Nome:"},   //008
			{"","Nome Punto Vendita "},   //009
			{"","Codice Punto Vendita"},   //010
			{"","Codice Punto Vendita "},   //011
			{"","Altro"},   //012
			{"","Altro Campo Punto Vendita "},   //013
			{"","Indirizzo 1:"},   //014
			{"","Prima linea Indirizzo"},   //015
			{"","Indirizzo 2:"},   //016
			{"","Seconda linea Indirizzo"},   //017
			{"","Città:"},   //018
			{"","Città Cliente"},   //019
			{"","Stato:"},   //020
			{"","Stato Cliente"},   //021
			{"","Codice Postale:"},   //022
			{"","CAP Cliente"},   //023
			{"","Numero Fax:"},   //024
			{"","Numero Fax"},   //025
			{"","Telefono 1:"},   //026
			{"","Primo numero telefonico"},   //027
			{"","Telefono 2:"},   //028
			{"","Secondo numero telefonico"},   //029
			{"","E-Mail"},   //030
			{"","E-Mail Punto Vendita"},   //031
			{"","Usa Listino Prezzi:"},   //032
			{"","Controlla se questo punto vendita userà prezzi di listino"},   //033
			{"","Note"},   //034
			{"","Note su Linea"},   //035
			{"","Catena:"},   //036
			{"","Catena Punti Vendita appartenete a"},   //037
			{"","Nome Regione Punto Vendita"},   //038
			{"","Categoria"},   //039
			{"","Categoria off punto vendita"},   //040
			{"","Zona Tassazione:"},   //041
			{"","Zona Tassazione per questo Punto Vendita"},   //042
			{"","Listino prezzi:"},   //043
			{"","Listino prezzi per questo punto vendita"},   //044
			{"","Catena"},   //045
			{"","Regione Punto Vendita"},   //046
			{"","Categoria di punto vendita"},   //047
			{"","Zona Tassazione"},   //048
			{"","Listino prezzi"},   //049
			{"","U. Venduto S.Settimana:"},   //050
			{"","Numero Unità vendute ultima settimana"},   //051
			{"","$ Venduto S.Week:"},   //052
			{"","$ Totale vendite settimana trascorsa"},   //053
			{"","U. Venduto 4 Settimane:"},   //054
			{"","Numero Unità vendute ultime quattro settimane"},   //055
			{"","$ Venduto 4 Settimane:"},   //056
			{"","$ Totale vendite ultime quattro settimane"},   //057
			{"","Se devi cancellare un punto vendita per favore contatta il supporto RetailDesk (tm)"},   //058
			{"","Area:"},   //059
			{"","Misura punto vendita"},   //060
			{"","Affitta:"},   //061
			{"","Affitto mensile pagato per punto vendita"},   //62
			{"","ID:"},   //63
			{"","Numero ID Punto Vendita:"},   //64
			{"","Città Punto Vendita"}, //65
			{"","Stato Punto Vendita"},   //66
			{"","Codice Postale Punto Vendita"},   //67
			{"","Note su Punto Vendita"},  //68
			{"","Numero Conto Vendite:"},  //69
			{"","Numero Conto Per Vendite Registro Contabilità"},   //70
			{"","Conto:"},   //71
			{"","Nome Conto Registro Contabilità"},   //72
			{"","Numero Conto COGS:"},   //73
			{"","Numero Conto per Costo Merci Vendute Registro Contabilità"},   //74
			{"","Numero Conto Inventario:"},   //75
			{"","Numero Conto per Inventario Registro Contabilità"},   //76
			{"","Conto Vendite Registro Contabilità"},   //77
			{"","Costo Conto Merce Venduta del Registro Contabilità"},   //78
			{"","Conto Registro Contabilità Inventario"},   //79
			{"","Numero Conto Sconto:"},   //80
			{"","Numero Conto per Sconti Registro Contabilità"},   //81
			{"","Sconti Conto registro Contabilità"},   //82
			{"","Autorizzazione Punto Vendita:"},   //83
			{"","Permesso per questo punto vendita"},   //84
			{"","Permesso"},   //85
			{"","Prepack Inventory:"},   //86
			{"","Check if this store will keep track of prepacks in inventory"},   //87
			{"","GL Company:"},   //88
			{"","General Ledger Company"},   //89
			{"","GL Company"},   //90
			{"","Numero #:"},   //91
			{"","Numero Impiegato:"},   //92
			{"","Nome Impiegato "},   //93
			{"","Cognome:"},   //94
			{"","Cognome Impiegato "},   //95
			{"","Gestore"},   //96
	};

	/**
	 * Supplies the array the static lookups read, so getLAString("Store", 96) yields "Gestore",
	 * while getLAString("Store", 97) returns "Store" because 97 is not less than the length.
	 */
	@Override
	protected Object[][] getContents() {
		return italianContents;
	}
}
