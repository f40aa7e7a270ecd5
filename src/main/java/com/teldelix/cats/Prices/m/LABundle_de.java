/*
 * Supplies the German strings for the Prices editor by replacing the table that LABundle's static
 * lookups read. ResourceBundle.getBundle, called when LABundle's static bundle field is set, picks
 * this class by the standard _de suffix when the current locale is German. Both getLAString
 * methods then index the table returned by getContents. Lookup is by row position, not by the
 * empty first-column keys, so each row must sit at the same location as its match in LABundle;
 * adding or removing a row shifts every later marker. Rows written in English come back as
 * written, because only an empty text falls back to the caller's default.
 */
package com.teldelix.cats.Prices.m;

/**
 * The resource bundle.
 */

public class LABundle_de extends com.teldelix.cats.Prices.m.LABundle {

	/**
	 * Overrides the base table, so every getLAString call made while this bundle is the loaded one
	 * reads germanContents instead of defaultContents. The lookups call getContents again on each
	 * access, and they check the marker against the length of this table, not the base one. The
	 * table has 98 rows, locations 0 through 97, so any marker of 98 or more fails the length
	 * test. The two-argument form then returns the caller's input, and the one-argument form
	 * returns an error string.
	 */
	@Override
	protected Object[][] getContents() {
		// Worked example: getLAString("Price:", 5) passes 5 > 0 and 98 > 5, finds "Preis:"
		// non-empty and returns it. Marker 0 is turned away by the first test. Marker 51 passes
		// both tests and returns "Zero not used", because that row is not empty. The one-argument
		// form returns "LAString:ERROR(2)" for marker 98. The field is an instance field, set
		// while getBundle constructs the bundle, so it is filled before any lookup reads it.
		return germanContents;
	}
	
	/**
	 * The list.
	 */
	private Object[][] germanContents = {
		{ "", "Zero not used" },

		/* Location 1 */
		{ "", "Mod-Datum" },

		/* Location 2 */
		{ "", "Datum zuletzt verändert" },

		/* Location 3 */
		{ "", "Liste benutzen" },

		/* Location 4 */
		{
			"",
			"Check if this price is the same as list price" },

		/* Location 5 */
		{ "", "Preis:" },

		/* Location 6 */
		{ "", "Preis für das Stück" },

		/* Location 7 */
		{ "", "Preis mit MWSt:" },

		/* Location 8 */
		{ "", "Preis mit MWSt für das Stück" },

		/* Location 9 */
		{ "", "Asign Price:" },

		/* Location 10 */
		{
			"",
			"Check if this price is to be keyed in" },

		/* Location 11 */
		{ "", "Rabatt Preis:" },

		/* Location 12 */
		{
			"",
			"Check if this price is to be discounted from list" },

		/* Location 13 */
		{ "", "Rabatt %:" },

		/* Location 14 */
		{
			"",
			"Percentage to discount from list price" },

		/* Location 15 */
		{ "", "von Kosten:" },

		/* Location 16 */
		{
			"",
			"Check if this price is to be calculated from cost" },

		/* Location 17 */
		{ "", "Kosten Mehrfach:" },

		/* Location 18 */
		{
			"",
			"Faktor um kosten für preis zu multiplizieren" },

		/* Location 19 */
		{ "", "Rabatt" },

		/* Location 20 */
		{ "", "Rabatt Betrag auf Gegenstand" },

		/* Location 21 */
		{ "", "% Abzug:" },

		/* Location 22 */
		{
			"",
			"Prozentual nachgelassen vom listen preis" },

		/* Location 23 */
		{ "", "Margin:" },

		/* Location 24 */
		{ "", "Margin amount on Item" },

		/* Location 25 */
		{ "", "% Marge:" },

		/* Location 26 */
		{ "", "Margin percentage on Item" },

		/* Location 27 */
		{ "", "MWST:" },

		/* Location 28 */
		{ "", "MWSt auf Preis für das Stück" },

		/* Location 29 */
		{ "", "MWSt %:" },

		/* Location 30 */
		{
			"",
			"Percentage VAT tax for this pricelist " },

		/* Location 31 */
		{ "", "Runden zu:" },

		/* Location 32 */
		{ "", "Amount to round to" },

		/* Location 33 */
		{ "", "Round Adjust:" },

		/* Location 34 */
		{
			"",
			"Amount to adjust rounded price" },

		/* Location 35 */
		{ "", "ID:" },

		/* Location 36 */
		{ "", "Preise ID Nummer" },

		/* Location 37 */
		{ "", "Auftrag kosten::" },

		/* Location 38 */
		{ "", "Auftrag kosten pro einheit von dem stück" },

		/* Location 39 */
		{ "", "Stil:" },

		/* Location 40 */
		{ "", "Name of the Style" },

		/* Location 41 */
		{ "", "Ankauf Beschreibung" },

		/* Location 42 */
		{
			"",
			"Code or name of the Style on Purchase order" },

		/* Location 43 */
		{ "", "Farbe:" },

		/* Location 44 */
		{ "", "Name von der Farbe" },

		/* Location 45 */
		{ "", "Grösse:" },

		/* Location 46 */
		{ "", "Name von dem Format" },

		/* Location 47 */
		{ "", "Listen Preis:" },

		/* Location 48 */
		{ "", "Listen Preis für das Stück" },

		/* Location 49 */
		{
			"",
			"Margin amount between List Price and Cost" },

		/* Location 50 */
		{
			"",
			"Margin percent between List Price and Cost" },

		/* Location 51 */
		{ "", "Zero not used" },

		/* Location 52 */
		{ "", "Preise" },

		/* Location 53 */
		{ "", "Artikel Einzelheiten" },

		/* Location 54 */
		{ "", "Produkt:" },

		/* Location 55 */
		{ "", "Name von dem Produkt" },

		/* Location 56 */
		{
			"",
			"Code or name of the Product on Purchase order" },

		/* Location 57 */
		{ "", "Form:" },

		/* Location 58 */
		{ "", "Form of item" },

		/* Location 59 */
		{ "", "Konzentration:" },

		/* Location 60 */
		{ "", "Concentration of item" },

		/* Location 61 */
		{
			"",
			"Price records cannot be added they are added automatically with items." },

		/* Location 62 */
		{
			"",
			"Price records cannot be deleted they are deleted automatically with items." },

		/* Location 63 */
		{ "", "Artikel Nummer" },

		/* Location 64 */
		{ "", "This items item number" },

		/* Location 65 */
		{ "", "Preis Liste" },

		/* Location 66 */
		{ "", "The price list this price is from" },

		/* Location 67 */
		{ "", "Sec.Size:" },

		/* Location 68 */
		{ "", "Name of the Second Size" },

		/* Location 69 */
		{ "", "Präsentation:" },

		/* Location 70 */
		{ "", "Präsentaion über Stück" },

		/* Location 71 */
		{ "", "FEHLER:" },

		/* Location 72 */
		{
			"",
			"Unfähig zu verbinden zu der datenbank. Konfiguration überprüfen." },

		/* Location 73 */
		{ "", "Gebühr:" },

		/* Location 74 */
		{ "", "Tax on Price for the Item" },

		/* Location 75 */
		{ "", "Gebühr %:" },

		/* Location 76 */
		{
			"",
			"Prozentuale Gebühr für diese preisliste" },

		/* Location 77 */
		{ "", "Gebühr Zone" },

		/* Location 78 */
		{
			"",
			"Tax Zone this Price list belongs to" },

		/* Location 79 */
		{ "", "Benutzen Preise mit MWSt:" },

		/* Location 80 */
		{ "", "Check if want to enter prices with VAT" },
		
		/* Location 81 */
		{ "", "Stil Name" },

		/* Location 82 */
		{ "", "Abteilung:" },

		/* Location 83 */
		{ "", "Name von der Abteilung" },

		/* Location 84 */
		{ "", "Zeile:" },

		/* Location 85 */
		{ "", "Name von der Linie" },

		/* Location 86 */
		{ "", "Klasse:" },

		/* Location 87 */
		{ "", "Name von der Klasse" },

		/* Location 88 */
		{ "", "Verkäufer:" },

		/* Location 89 */
		{ "", "Name von der Verkäufer Gesellschaft" },

		/* Location 90 */
		{ "", "Marke:" },

		/* Location 91 */
		{ "", "Name von der Marke" },

		/* Location 92 */
		{ "", "Option1:" },

		/* Location 93 */
		{ "", "Option 1 von Stück" },

		/* Location 94 */
		{ "", "Option 2:" },

		/* Location 95 */
		{ "", "Artikel Option 2" },

		/* Location 96 */
		{ "", "Price w/VAT:" },

		/* Location 97 */
		{ "", "Listen Preis mit MWSt von dem Stück" } };
}
