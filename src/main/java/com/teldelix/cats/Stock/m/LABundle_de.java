/*
 * Supplies the German stock-catalog texts. Its getContents override makes LABundle's static
 * lookups read this table whenever ResourceBundle.getBundle returns this class.
 */
package com.teldelix.cats.Stock.m;

public class LABundle_de extends LABundle {
	/**
	 * Keeps LABundle's 49-entry index order, so getLAString(20) returns "Lager Katalog". Several
	 * entries, such as indices 9, 11 and 48, are English text.
	 */
	private Object[][] germanContents = {{ "", "Zero not used" }, { "", "Zero not used" }, { "", "Laden" }, 
{ "", "Laden Nummer" }, { "", "Mod-Datum" }, { "", "Datum zuletzt verändert" }, { "", "Menge" }, 
{ "", "Menge von Stück am Lager" }, { "", "Minimum" }, { "", "Minimum Quantity of Item to stock" }, 
{ "", "Maximum" }, { "", "Maximum Quantity of Item to stock" }, { "", "Stil:" }, 
{ "", "Name of the Style" }, { "", "Farbe:" }, { "", "Name von der Farbe" }, { "", "Grösse:" }, 
{ "", "Name von dem Format" }, { "", "Zweite Grösse:" }, { "", "Name of the Second Size" }, 
{ "", "Lager Katalog" }, { "", "Artikel Einzelheiten" }, { "", "Produkt:" }, 
{ "", "Name von dem Produkt" }, { "", "Form:" }, { "", "Form of item" }, { "", "Konzentration:" }, 
{ "", "Concentration of item" }, { "", "Packung:" }, { "", "Artikel Packung" }, 
{ "", "Zeigen matrix ansicht" }, { "", "Farbe" }, { "", "Grösse" }, { "", "SecSize" }, 
{ "", "Stil" }, { "", "XpertMatrix (tm)" }, 
{ "", "Stock records cannot be added they are added automatically with items." }, 
{ "", "Stock records cannot be deleted they are deleted automatically with items." }, 
{ "", "FEHLER:" }, { "", "Error inserting Stock register for item " }, 
{ "", "Ausnahme:" }, { "", "Artikel ID" }, { "", "ID or item number for item" }, 
{ "", "Ansicht kardex" }, { "", "Option1:" }, { "", "Option 1 von Stück" }, 
{ "", "Option 2:" }, { "", "Artikel Option 2" }, { "", "Some of the items are not in stock" }		};
    /**
     * The base class reads texts only through getContents, so this override is what replaces the
     * English table.
     */
    @Override
    protected Object[][] getContents() { return germanContents; }
}
