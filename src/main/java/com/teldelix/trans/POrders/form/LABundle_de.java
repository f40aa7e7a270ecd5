/*
 * Provides German text for the purchase-order form labels by overriding getContents with its own
 * table. ResourceBundle.getBundle picks this class for a German locale, and LABundle's inherited
 * static getLAString methods then read rows from this table by index.
 */
package com.teldelix.trans.POrders.form;

/**
 * @description
 * This is a bundle with a DE locale (with German).
 *
 */

public class LABundle_de extends LABundle {


  /**
   * This table must have the same number of rows in the same order as LABundle's table, because
   * callers fetch by position. For example, index 1 is "Nr." here and "No." in English. Rows still
   * in English are returned unchanged. A row set to "" makes the two-argument getLAString return
   * the caller's default. A missing row is never filled from the English table, because lookups
   * read only this array.
   */
  private Object[][] germanContents = {
    { "","Zero not used" },
    { "","Nr."},
    { "","POrder number"},
    { "","Laden:"},
    { "","Laden Bestellung ist für"
    },
    { "", "Station:" },
    { "", "Station making POrder" },
    { "", "Datum:" },
    { "", "POrder date" },
    { "", "ID:" },
    { "", "Mitarbeiter ID Nummer" },
    { "", "Lieferung Datei:" },
    { "", "Datum der Aufrag sollte ausgeliefert werden" },
    { "", "Lösch Datum" },
    { "", "Datum der Auftrag wurde gelöscht " },
    { "", "Zahlungs Art:" },
    { "", "Art der Zahlung für Verkäufer" },
    { "", "Tage Kredit" },
    { "", "Days that of credit on Vendor's invoice" },
    { "", "Notizen:" },
    { "", "Notizen über den Kauf Auftrag" },
    { "", "Num. Items" },
    { "", "Number of Items on porder" },
    { "", "Teilsumme:" },
    { "", "Teilsumme der Stücke" },
    { "", "% Disc.:" },
    { "", "Globaler Rabatt Prozentsatz" },
    { "", "Rabatt:" },
    { "", "Globaler rabatt" },
    { "", "% Disc. 2:" },
    { "", "Zweiter Globaler rabatt prozentsatz" },
    { "", "Rabatt 2:" },
    { "", "Zweiter Globaler rabatt" },
    { "", "% Disc. 3:" },
    { "", "Dritte Globale rabatt prozente" },
    { "", "Rabatt 3:" },
    { "", "Dritter Globaler rabatt" },
    { "", "Net:" },
    { "", "Netto total vor Gebühr" },
    { "", "Gebühr:" },
    { "", "Bestellungs Gebühr" },
    { "", "Total:" },
    { "", "Bestellungs Total" },
    { "", "Konto #:" },
    { "", "Unsere konto nummer:" },
    { "", "Zero not used" },
    { "", "Name:" },
    { "", "Name des Kunden" },
    { "", "Adresse 1:" },
    { "", "Erste linie von Adresse" },
    { "", "Adresse 2:" },
    { "", "Zweite Adress zeile" },
    { "", "Adresse 3:" },
    { "", "Dritte Adresse linie" },
    { "", "Telefon:" },
    { "", "telefon nummer des Kunden" },
    { "", "Kunden Name" },
    { "", "Zahl #:" },
    { "", "Mitarbeiter Nummer" },
    { "", "Item No." },
    { "", "Artikel Nummer" },
    { "", "POrder_ID" },
    { "", "Dokument Nummer" },
    { "", "Zeile no." },
    { "", "Zeile nummer" },
    { "", "Store making porder" },
    { "", "Zahl" },
    { "", "Stil" },
    { "", "Purchase Desc." },
    { "", "Marke" },
    { "", "Code" },
    { "", "Artikel Code" },
    { "", "Descrip." },
    { "", "Non unique item description" },
    { "", "Manuf. #" },
    { "", "Die produzenten nummer" },
    { "", "Farbe" },
    { "", "Artikel Beschreibung" },
    { "", "Grösse" },
    { "", "Stück Grösse" },
    { "", "Sec. Size" },
    { "", "Zweite Stück Grösse" },
    { "", "Schachteln" },
    { "", "Zahl von Schachteln" },
    { "", "Qty Singles" },
    { "", "Menge von Einzel Einheiten" },
    { "", "Qty" },
    { "", "Menge" },
    { "", "Recvd" },
    { "", "Menge Erhalten" },
    { "", "Pend" },
    { "", "Quantity Pending" },
    { "", "POrder Cost" },
    { "", "POrder cost for Item" },
    { "", "Rabatt" },
    { "", "Rabatt Prozent für diesen Gegenstand" },
    { "", "Netto Kosten" },
    { "", "Net cost after discount for Item" },
    { "", "Exp. Kosten " },
    { "", "Extended net cost for Item(s)" },
    { "", "Artikel VAT" },
    { "", "MWSt auf Netto kosten" },
    { "", " MULTI STORE PURCHASE ORDERS" },
    { "", "Mitarbeiter" },
    { "", "Verkäufer" },
    { "", "Produkt" },
    { "", "Form" },
    { "", "Concen." },
    { "", "Packung" },
    { "", "Option 1" },
    { "", "Option 2" },
    { "", "Akzeptieren"},
    { "", "The purchase order contains no items or total" },
    { "", " B L A N K   P U R C H A S E   O R D E R" },
    { "", "Origin Store:" },
    { "", "Store making Purchase Order" },
    { "", "Multi :" },
    { "", "Multi Purchase Order number" },
    { "", "BESTELLUNGEN" },
    { "", "You did not specify the store this is for" },
    { "", "K E I N   L A D E N   A N G E G E B E N" },
    { "", "Number of Items on purchase order"},
    { "", "Num. Prepacks"},
    { "", "Number of prepacks on purchase order"},
    { "", "The cancel date is not after the delivery date!"},
    { "", " C A N C E L   D A T E   N O T   A F T E R   D E L I V E R Y" }
  };

  /**
   * Needed because ResourceBundle.getBundle instantiates this class by reflection. germanContents
   * is assigned only after super() returns, so getContents would return null if called during a
   * superclass constructor.
   */
  public LABundle_de() {
    super();
  }

  /**
   * Returning this table makes the static lookups read German text. The inherited defaultContents
   * array is still built but is never read through this instance.
   */
  protected Object[][] getContents() {
    return germanContents;
  }

}
