/*
 * Supplies German texts for the receipt screens by replacing the table that LABundle's
 * position-based getters read. ResourceBundle.getBundle selects this class when currentLocale()
 * has German as its language. Its getContents override then makes both getLAString methods index
 * germanContents instead of defaultContents.
 */
package com.teldelix.docs.Receipts.m;

/**
 * Adds no lookup logic of its own. The inherited static getters reach this instance only when it
 * is the bundle loaded during LABundle's initialization, and the base defaultContents field still
 * exists here but is no longer returned.
 */
public class LABundle_de extends LABundle
{
   private Object[][] germanContents =
   {
      //000
      { "", "Zero not used" },
      { "", "Einnahmen Katalog" },
      { "", "Nr." },
      //003
      { "", "Empfangs nummer" },
      { "", "P.O.#:" },
      { "", "Bestellungs nummer" },
      //006
      { "", "Senden GL" },
      { "", "Dieses dokument wurde abgeschickt ins Hauptkonto" },
      { "", "Laden:" },
      //009
      { "", "Store making receipt" },
      { "", "Station:" },
      { "", "Station making Receipt" },
      //012
      { "", "Datum:" },
      { "", "Einnahmen datum" },
      { "", "ID:" },
      //015
      { "", "Mitarbeiter ID Nummer" },
      { "", "Verk\u00e4ufer Rechnung #:" },
      { "", "Die verk\u00e4ufer rechnungs nummer f\u00fcr diese Quittung" },
      //018
      { "", "Rechnungs Datum:" },
      { "", "Datum der Verk\u00e4ufer Rechnung" },
      { "", "Zahlungs Art:" },
      //021
      { "", "Art der Zahlung f\u00fcr Verk\u00e4ufer" },
      { "", "Tage Kredit" },
      { "", "Days that of credit on Vendor's invoice" },
      //024
      { "", "Notizen:" },
      { "", "Notizen \u00fcber die Quittung" },
      { "", "Num. Items" },
      //027
      { "", "Number of Items on receipt" },
      { "", "Teilsumme:" },
      { "", "Teilsumme der St\u00fccke" },
      //030
      { "", "% Disc.:" },
      { "", "Globaler Rabatt Prozentsatz" },
      { "", "Rabatt:" },
      //033
      { "", "Globaler rabatt" },
      { "", "% Disc. 2:" },
      { "", "Zweiter Globaler rabatt prozentsatz" },
      //036
      { "", "Rabatt 2:" },
      { "", "Zweiter Globaler rabatt" },
      { "", "% Disc. 3:" },
      //039
      { "", "Dritte Globale rabatt prozente" },
      { "", "Rabatt 3:" },
      { "", "Dritter Globaler rabatt" },
      //042
      { "", "Net:" },
      { "", "Netto total vor Geb\u00fchr" },
      { "", "Geb\u00fchr:" },
      //045
      { "", "Einnahmen Geb\u00fchren" },
      { "", "Preis:" },
      { "", "Einnahme Preis mit Geb\u00fchr" },
      //048
      { "", "Total:" },
      { "", "Einnahmen Total" },
      { "", "Konto #:" },
      //051
      { "", "Unsere konto nummer:" },
      { "", "Zero not used" },
      { "", "Name:" },
      //054
      { "", "Name des Kunden" },
      { "", "Adresse 1:" },
      { "", "Erste linie von Adresse" },
      //057
      { "", "Adresse 2:" },
      { "", "Zweite Adress zeile" },
      { "", "Adresse 3:" },
      //060
      { "", "Dritte Adresse linie" },
      { "", "Telefon:" },
      { "", "telefon nummer des Kunden" },
      //063
      { "", "Kunden Name" },
      { "", "Zahl #:" },
      { "", "Mitarbeiter Nummer" },
      //066
      { "", "Mitarbeiter Name" },
      { "", "Nachname " },
      { "", "Mitarbeiter Nachmane " },
      //069
      { "", "Einnahmen_ID" },
      { "", "Dokument Nummer" },
      { "", "Zeile no." },
      //072
      { "", "Zeile nummer" },
      { "", "Zahl" },
      { "", "Zahl gescannt" },
      //075
      { "", "Item No." },
      { "", "Artikel Nummer" },
      { "", "Stil" },
      //078
      { "", "Purchase Desc." },
      { "", "Marke" },
      { "", "Code" },
      //081
      { "", "Artikel Code" },
      { "", "Descrip." },
      { "", "Non unique item description" },
      //084
      { "", "Manuf. #" },
      { "", "Die produzenten nummer" },
      { "", "Farbe" },
      //087
      { "", "Artikel  farbe" },
      { "", "Gr\u00f6sse" },
      { "", "St\u00fcck Gr\u00f6sse" },
      //090
      { "", "Sec. Size" },
      { "", "Zweite St\u00fcck Gr\u00f6sse" },
      { "", "Qty" },
      //093
      { "", "Menge" },
      { "", "Kosten" },
      { "", "Einnahmen kosten f\u00fcr St\u00fcck" },
      //096
      { "", "Preis" },
      { "", "Einnahme preis f\u00fcr St\u00fcck" },
      { "", "Rabatt" },
      //099
      { "", "Rabatt Prozent f\u00fcr diesen Gegenstand" },
      { "", "Netto Kosten" },
      { "", "Net cost after discount for Item" },
      //102
      { "", "Exp.Kosten " },
      { "", "Extended net cost for Item(s)" },
      { "", "Artikel VAT" },
      //105
      { "", "MWSt auf Netto kosten" },
      { "", "Mitarbeiter" },
      { "", "Verk\u00e4ufer" },
      //108
      { "", "Produkt" },
      { "", "Form" },
      { "", "Concen." },
      //111
      { "", "Packung" },
      { "", "Option 1" },
      { "", "Option 2" },
      //114
      { "", "Ansicht Kosten Kardex" },
      { "", "Kredit Quittung vom Laden" },
      { "", "Bezug nummer: " },
      //117
      { "", "Kredit Retour Quittung vom Laden " },
      { "", "Num. Prepacks" },
      { "", "Number of Prepacks on receipt" },
      //120
      { "", " R E C E I P T S" },
   };

   /**
    * Returns the contents of this <code>ResourceBundle</code>.
    *
    * @return        this bundle's resource content members.
    */
  @Override
  protected Object[][] getContents()
  {
    // Returning germanContents here routes every getLAString call to German while this bundle is
    // loaded. The getters' range check also uses this array's length, so row count here, not in
    // the base table, decides which indices are accepted.
    return germanContents;
  }
}
