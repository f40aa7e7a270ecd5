/*
 * Supplies German text for the store catalog labels. When ResourceBundle.getBundle resolves a
 * German locale it instantiates this subclass, and the getLAString lookups inherited from LABundle
 * then read this table through the getContents override instead of the base English one.
 */
package com.teldelix.cats.Stores.m;

/**
 * Only getContents is overridden; the lookup methods, the static bundle and the fallback rules all
 * come from LABundle unchanged.
 */
public class LABundle_de extends LABundle {

	/**
	 * Must stay row-aligned with LABundle's table, because row i here stands for row i there and
	 * callers pass one index for every language. Rows may carry English text where no German text
	 * is given, and a row left empty makes the lookups fall back to the caller's message or to an
	 * error marker.
	 */
	private Object[][] germanContents= {
			{"","Zero not used"},   //000
			{"","Geschäfte Katalog"},   //001
			{"","Laden ID"},   //002
			{"","Interne Laden ID nummer"},   //003
			{"","Gebühr #:"},   //004
			{"","Laden gebühr nummer:"},   //005
			{"","Gesellschaft:"},   //006
			{"","Name von der Gesellschaft"},   //007
			{"","Name:"},   //008
			{"","Laden name"},   //009
			{"","Laden code"},   //010
			{"","Laden Code"},   //011
			{"","Andere"},   //012
			{"","Other Store Field "},   //013
			{"","Adresse 1:"},   //014
			{"","Erste linie von Adresse"},   //015
			{"","Adresse 2:"},   //016
			{"","Zweite Adress zeile"},   //017
			{"","Stadt:"},   //018
			{"","Stadt des Kunden"},   //019
			{"","State:"},   //020
			{"","Customer's State"},   //021
			{"","Postleitzahl:"},   //022
			{"","Post Code des Kunden"},   //023
			{"","Fax nummer:"},   //024
			{"","Fax nummer"},   //025
			{"","Telefon 1:"},   //026
			{"","Erste Telefon nummer"},   //027
			{"","Telefon 2:"},   //028
			{"","Zweite telefon nummer"},   //029
			{"","E-Mail"},   //030
			{"","E-Mail von Laden"},   //031
			{"","Listen Preis benutzen:"},   //032
			{"","Check if this store will use list prices"},   //033
			{"","Notizen:"},   //034
			{"","Notizen über die Linie"},   //035
			{"","Chain:"},   //036
			{"","Filiale entlang von"},   //037
			{"","Name von Laden Region"},   //038
			{"","Kategorien"},   //039
			{"","Laden Kategorien"},   //040
			{"","Gebühr Zone"},   //041
			{"","Gebühren Zone für diesen Laden"},   //042
			{"","Preis Liste:"},   //043
			{"","Preis Liste für diesen Laden"},   //044
			{"","Chain"},   //045
			{"","Laden Region"},   //046
			{"","Laden Kategorien"},   //047
			{"","Gebühr Zone"},   //048
			{"","Preis Liste"},   //049
			{"","U. Sold L.Week:"},   //050
			{"","Number of Units sold last week"},   //051
			{"","$ Verkäufe L.woche:"},   //052
			{"","$ Mengenverkäufe letzte Woche"},   //053
			{"","U. Sold 4 Weeks:"},   //054
			{"","Number of Units sold last four weeks"},   //055
			{"","$ Verkäufe 4 wochen:"},   //056
			{"","$ Mengenverkäufe der letzten vier wochen"},   //057
			{"","If you need to delete a store please contact RetailDesk (tm) support"},   //058
			{"","Bereich"},   //059
			{"","Geschäfts Grösse"},   //060
			{"","Mieten:"},   //061
			{"","Monatliche Miete für den laden bezahlt"},   //62
			{"","ID:"},   //63
			{"","Laden ID Nummer"},   //64
			{"","Stores's City"}, //65
			{"","Laden Stand"},   //66
			{"","Laden Postleitzahl"},   //67
			{"","Notizen über den Laden"},  //68
			{"","Kunden Konto Nummer"},  //69
			{"","General Ledger Account Number for Sales"},   //70
			{"","Konto:"},   //71
			{"","General Ledger Account Name"},   //72
			{"","COGS Konto Nummer"},   //73
			{"","General Ledger Account Number for Cost of Goods Sold"},   //74
			{"","Inventory Account Number:"},   //75
			{"","General Ledger Account Number for Inventory"},   //76
			{"","Sales General Ledger Account"},   //77
			{"","Cost of Goods Sold General Ledger Account"},   //78
			{"","Inventory General Ledger Account"},   //79
			{"","Rabatt Rechnung Nummer:"},   //80
			{"","General Ledger Account Number for Discounts"},   //81
			{"","Discounts General Ledger Account"},   //82
			{"","Laden Erlaubnis:"},   //83
			{"","Permit for this store"},   //84
			{"","Erlaubnis"},   //85
			{"","Prepack Inventory:"},   //86
			{"","Check if this store will keep track of prepacks in inventory"},   //87
			{"","GL Company:"},   //88
			{"","General Ledger Company"},   //89
			{"","GL Company"},   //90
			{"","Zahl #:"},   //91
			{"","Mitarbeiter Nummer"},   //92
			{"","Mitarbeiter Name"},   //93
			{"","Nachname "},   //94
			{"","Mitarbeiter Nachname"},   //95
			{"","Manager"},   //96
	};

	/**
	 * Replaces rather than merges: the parent's contents array is still built for each instance
	 * but is never read through this class, so an empty or absent row is not filled from the
	 * English table. For example, getLAString(96) returns "Manager" from this array.
	 */
	@Override
	protected Object[][] getContents() {
		return germanContents;
	}
}
