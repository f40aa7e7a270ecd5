/*
 * Supplies the German table for LABundle, which getBundle picks through the "_de" suffix for a
 * German locale. The inherited getLAString methods then read its rows by index.
 */
package com.teldelix.trans.Packages.m;

/**
 * Inherits the bundle field and lookup methods unchanged. Only getContents differs, so on a German
 * bundle getLAString reads this table and never the default rows.
 */
public class LABundle_de extends LABundle {

  private Object[][] germanContents =
  {
  {"", "Zero not used"},
  {"", "Packungen"},
  {"", "Nr."},
  {"", "Verkaufs Auftrag nummer"},
  {"", "Datum:"},
  {"", "Verkaufs Auftrag datum"},
  {"", "ID:"},
  {"", "Mitarbeiter ID Nummer"},
  {"", "Art:"},
  {"", "Art des Verkaufs Auftrag"},
  {"", "Preis Liste:"},
  {"", "Price list being used"},
  {"", "Foto:"},
  {"", "Photo of Style"},
  {"", "Num. Items"},    
  {"", "Number of Items on sale order"},
  {"", "Teilsumme:"},
  {"", "Teilsumme der St\u00FCcke"},
  {"", "Notizen:"},
  {"", "Verkaufs Auftrag Aufzeichnung:"},
  {"", "Total:"},
  {"", "Verkaufs Auftrag Total"},
  {"", "Einnahmen Total"},
  {"", "Geb\u00FChr:"},
  {"", "Verkaufs Auftrag Geb\u00FChr"},
  {"", "Zahl #:"},
  {"", "Mitarbeiter Nummer"},
  {"", "Name:"},
  {"", "Mitarbeiter Name"},
  {"", "Nachname "},
  {"", "Mitarbeiter Nachmane "},
  {"", "Zeile no."},
  {"", "Zeile nummer"},
  {"", "Zahl"},
  {"", "Zahl gescannt"},
  {"", "Item No."},
  {"", "Artikel Nummer"},
  {"", "Stil"},
  {"", "Purchase Desc."},
  {"", "Zero not used"},
  {"", "Marke"},
  {"", "Code"},
  {"", "Artikel Code"},
  {"", "Descrip."},
  {"", "Non unique item description"},
  {"", "Manuf. #"},
  {"", "Die produzenten nummer"},
  {"", "Abteilung"},
  {"", "Farbe"},
  {"", "Artikel  farbe"},
  {"", "Gr\u00F6sse"},
  {"", "Artikel Gr\u00F6sse"},
  {"", "SecSize"},
  {"", "Item's Second Size"},
  {"", "Schachteln"},
  {"", "Zahl von Schachteln"},
  {"", "Qty Singles"},
  {"", "Menge von Einzel Einheiten"},
  {"", "Qty"},
  {"", "Menge"},
  {"", "Item Price"},
  {"", "Price for Item in items catalog"},
  {"", "% Disc."},
  {"", "Rabatt Prozent f\u00FCr diesen Gegenstand"},
  {"", "Listen Preis"},
  {"", "Original list price for Item"},
  {"", "Rabatt"},
  {"", "Rabatt Betrag f\u00FCr diesen Gegenstand"},
  {"", "Netto Preis"},
  {"", "Net price after discount for Item"},
  {"", "Exp Preis"},
  {"", "Extended net price for Item(s)"},
  {"", "Mitarbeiter"},
  {"", "Produkt"},
  {"", "Form"},
  {"", "Concen."},
  {"", "Packung"},
  {"", "Option 1"},
  {"", "Option 2"},    
  {"", "Akzeptieren"},
  {"", "Sie haben keine Verkaufs Auftrag art ausgew\u00E4hlt!"},
  {"", "No Sale Order Type"},
  {"", "The sale order contains no items or total!"},
  {"", " B L A N K   I N V O I C E"},
  {"", "Packung:"},
  {"", "Name of the package"},
  {"", "The package contains no items or total!"},
  {"", " B L A N K   P A C K A G E"},
  {"", "AR Zahlung von POS"},
  {"", "Bezug nummer: "},
  {"", "Kredit Rechnung von POS"},
  {"", "Return Credit Invoice from POS "},
  {"", "Packages Catalog"},
  {"", "Klasse"}
  };

	/**
	 * Returns this instance's table. The inherited defaultContents field still exists in the
	 * object, but lookups no longer reach it through this method.
	 */
	@Override
	protected Object[][] getContents() {
      return germanContents;
	}
}
