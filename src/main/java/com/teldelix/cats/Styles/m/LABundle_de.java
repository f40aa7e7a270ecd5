/*
 * Supplies the German text for the styles catalog; under ResourceBundle's naming rule, the _de
 * suffix makes it the table chosen for a German current locale. It keeps the rows of the English
 * table in the same order. The inherited static lookups read it through the overridden
 * getContents, so an index yields the German text of the matching English row.
 */
package com.teldelix.cats.Styles.m;

/**
 * Adds no lookup logic of its own; only the table differs from the parent.
 */
public class LABundle_de
	extends LABundle
{

	private Object[][] germanEntries =
	{
	{"", "Zero not used"},
	{"", "Ausdrucksweisen Katalog"}, //1
	{"", "Produkte Katalog"}, //2
	{"", "Foto:"}, //3
	{"", "Bild"}, //4
	{"", "Stil:"},
	{"", "Name of the Style"},
	{"", "Ankauf Beschreibung"},
	{"", "Code or name to use on Purchase orders"},
	{"", "Auftrag kosten:"},
	{"", "Auftrag kosten pro einheit"},
	{"", "Preis und Kosten zu St\u00fcck:"},
	{"", "Check if the price is to be written to items"},
	{"", "Margin:"},
	{"", "Margin amount between List Price and Cost"},
	{"", "% Marge:"},
	{"", "Margin percent between List Price and Cost"},
	{"", "Listen Preis:"},
	{"", "List price for the Style"},
	{"", "MWST:"},
	{"", "Summe f\u00fcr VAT Geb\u00fchr"},
	{"", "MWSt %:"},
	{"", "Percentage VAT tax"},
	{"", "Price w/VAT:"},
	{"", "Listen Preis mit MWSt"},
	{"", "Nicht Investor"},
	{"", "Check if this product is not a physical product in inventory"},
	{"", "unterbrochen"},
	{"", "Check if this product is discontinued"},
	{"", "Liquidation:"},
	{"", "Check if this product is being liquidated"},
	{"", "U. Sold L.Week:"},
	{"", "Number of Units sold last week"},
	{"", "$ Verk\u00e4ufe L.woche:"},
	{"", "$ Mengenverk\u00e4ufe letzte Woche"},
	{"", "U. Sold 4 Weeks:"},
	{"", "Number of Units sold last four weeks"},
	{"", "$ Verk\u00e4ufe 4 wochen:"},
	{"", "$ Mengenverk\u00e4ufe der letzten vier wochen"},
	{"", "Vier W. Trend"},
	{"", "Verkaufs trend \u00fcber die letzten vier wochen"},
	{"", "acht W. Trend"},
	{"", "Verkaufs trend \u00fcber die letzten acht wochen"},
	{"", "Notizen:"},
	{"", "Notes about the Style"},
	{"", "Geb\u00fchr ARt:"},
	{"", "Art der Geb\u00fchr zu benutzen"},
	{"", "Format Matrix"},
	{"", "Format Matrix benutzen f\u00fcr diesen Stil"},
	{"", "Abteilung:"},
	{"", "Name von Abteilung"},
	{"", "Zweite Gr\u00f6sse Matrix"},
	{"", "Second Size Matrix to use for this Style"},
	{"", "Verk\u00e4ufer:"},
	{"", "Name vom Verk\u00e4ufer"},
	{"", "Jahreszeit:"},
	{"", "Name von Jahreszeit"},
	{"", "Marke:"},
	{"", "Name der Marke"},
	{"", "Material:"},
	{"", "Art des Materials"},
	{"", "Kolletkion:"},
	{"", "Name von Kollektion"},
	{"", "\u00c4hnlicher Stil"},
	{"", "Geb\u00fchr Art"},
	{"", "Abteilung"},
	{"", "Verk\u00e4ufer"},
	{"", "Jahreszeit"},
	{"", "Marke"},
	{"", "Kollektion"},
	{"", "Material"},
	{"", "Produkt:"},
	{"", "Name von dem Produkt"},
	{"", "Es gibt mindestens ein st\u00fcck das auf diesen stil hinweist."},
	{"", "Zeigen matrix ansicht"},
	{"", "Posten hinzuf\u00fcgen von matrix"},
	{"", "Farben"},
	{"", "Farben Matrix"},
	{"", "Farben Matrix"},
	{"", "Konzentration Matrix },"},
	{"", "Concentration Matrix to use for the Product"},
	{"", "Packung Matrix:"},
	{"", "Packung Matrix benutzen f\u00fcr das Produkt"},
	{"", "Form"},
	{"", "Matrix Form"},
	{"", "Geb\u00fchr:"},
	{"", "Summe f\u00fcr Geb\u00fchr"},
	{"", "Geb\u00fchr %:"},
	{"", "Prozentuale Geb\u00fchr"},
	{"", "Web Store:"},
	{"", "Check if this product is be offered on your web store"},
	{"", "Short Notes about the Style"},
	{"", "Beschreibung:"},
	{"", "Long Description of the Style"},
	{"", "Bezug Kosten:"},
	{"", "Bezug Kosten pro Einheit"},
	{"", "Margin percent between List Price and Reference Cost"},
	{"", "Are you sure this item is not to be tracked in inventory?"},
	{"", "Best\u00e4tigen Kein Bestandes St\u00fcck"},
	{"", "Long HTML Description of the Style"},
	{"", "Bearbeiten Preise in eine Matrix"},
	{"", "Form"},
	{"", "Concen."},
	{"", "Packung"},
	{"", "Farbe"},
	{"", "SecSize"},
	{"", "Gr\u00f6sse"},
	{"", "Produkt"},
	{"", "Stil"},
	{"", "Herstellung"},
	{"", "Die produzenten nummer"},
	{"", "Option 2 Matrix:"},
	{"", "Option 2 Matrix benutzen f\u00fcr das Produkt"},
	{"", "Option 1"},
	{"", "Option 1 Matrix"},
	{"", "Option 2"},
	{"", "Make a label"},
	{"", "How many labels? "},
	{"", "W\u00e4hlen Menge der Marken zum anfertigen"},
	{"", "Quick style seach"},
	{"", "Edit bar codes in a matrix"},
	{"", "Preise"},
	{"", "Order Costs"},
	{"", "L\u00f6schen"},
	{"", "Do you want to edit prices or order costs? "},
	{"", "Select Prices or Order Costs"},
	{"", "Editing"},
	{"", "UPC / EAN Code"},
	{"", "Artikel Code"},
	{"", "Do you want to edit Ean UPC codes or Item Codes? "},
	{"", "Select Ean UPC codes or Item Codes"},
	{"", "EAN / UPC codes"},
	{"", "Item Codes"},
	{"", "Which style? "},
	{"", "Ok"},
	{"", "Style to Lookup"},
	{"", "Kann dazu passende Sache nicht finden"},
	{"", "Suchen Befunde"},
	{"", "This style is already in the styles catalog."},
	{"", "Mitarbeiter"},
	{"", "Employees who entered style"},
	{"", "Date Created"},
	{"", "Date style was created"},
	{"", "See style color photos"},
	{"", "Close when you are done viewing photos "},
	{"", "You do not have permision to use the Style Colors Catalog "}

	};

	/**
	 * Returns the German table in place of the English one. Because the parent's shared bundle is
	 * the instance chosen for the locale, this is the table getLAString indexes, so getLAString(5)
	 * gives "Stil:". A table shorter than the English one would make high indexes fall back to the
	 * key or to "LAString:ERROR(2)".
	 */
	@Override
	protected Object[][] getContents()
	{
		return germanEntries;
	}
}
