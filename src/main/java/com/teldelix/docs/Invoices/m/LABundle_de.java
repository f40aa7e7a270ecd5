/*
 * Gives the German row set that the invoice LABundle lookups read when ResourceBundle.getBundle
 * resolves a German locale. It overrides only getContents and inherits the static getLAString
 * methods and their positional lookup, so each row here answers the same index as the row at that
 * position in the base array. Several rows hold English text, such as "Station making invoice".
 * Because they are non-empty, they are returned as they stand rather than falling back to a
 * caller's default.
 */
package com.teldelix.docs.Invoices.m;

/**
 * <p>Title: LABundle_de</p>
 * <p>Description: Provides German labels and messages for invoices.</p>
 */

public class LABundle_de extends LABundle {

  /**
   * Index 0 stays a placeholder because lookups accept only indexes above zero. Index 1 yields
   * "Nr." and index 2 "Rechnungs nummer", where the base class gives "No." and "Invoice number".
   * Inserting or dropping a row here without the same change in the base array shifts every later
   * German text onto the wrong label. An entry set to an empty string would make
   * getLAString(String, int) return the caller's fallback and getLAString(int) return
   * "LAString:ERROR(1)". Umlauts appear both as Unicode escapes and as literal characters; the
   * literal ones depend on the source being compiled with its actual encoding, while escapes do
   * not.
   */
  private Object[][] germanContents = {

      {"", "Zero not used"},

      {"", "Nr."},
      {"", "Rechnungs nummer"},
      {"", "Mod-Datum"},
      {"", "Datum zuletzt verändert"},
      {"", "Laden:"},
      {"", "Store making invoice"},
      {"", "Station:"},
      {"", "Station making invoice"},
      {"", "Datum:"},
      {"", "Rechnungs datum"},

      {"", "ID:"},
      {"", "Mitarbeiter ID Nummer"},
      {"", "Verkaufs Angestellter"},
      {"", "Employee making sale"},
      {"", "Num. Items"},
      {"", "Number of Items on invoice"},
      {"", "Total Zahlung"},
      {"", "Total betrag der aufgelisteten zahlungen"},
      {"", "Unbezahlter Betrag"},
      {"", "Summe nicht bezahlt"},

      {"", "Teilsumme:"},
      {"", "Teilsumme der St\u00fccke"},
      {"", "Bezug:"},
      {"", "Bezug nummer:"},

      {"", "Cr/Ch Typen"},
      {"", "Art des Kredits oder Belastung"},

      {"", "Kredit/Belastung:"},
      {"", "Anderer kredit oder belastung"},

      {"", "Rabatt:"},
      {"", "Globaler rabatt"},

      {"", "Total:"},
      {"", "Einnahmen Total"},

      {"", "MWST:"},
      {"", "Rechnungs VAT"},

      {"", "Gesellschaft:"},
      {"", "Name von der Gesellschaft"},

      {"", "Gebühr #:"},
      {"", "Kunde Gebühren nummer"},

      {"", "Name:"},
      {"", "Name des Kunden"},

      {"", "Nachname "},
      {"", "Nachname des Kunden"},

      {"", "Adresse 1:"},
      {"", "Erste linie von Adresse"},

      {"", "Adresse 2:"},
      {"", "Zweite Adress zeile"},

      {"", "Stadt:"},
      {"", "Städte Der Kunden"},

      {"", "State:"},
      {"", "State of client:"},

      {"", "Kunde Num:"},
      {"", "Kunden Nummer"},

      {"", "Konto #:"},
      {"", "Unsere konto nummer:"},

      {"", "Kunden Name"},

      {"", "Zahl:"},
      {"", "Mitarbeiter Nummer"},

      {"", "Mitarbeiter Name"},
      {"", "Mitarbeiter Nachmane "},

      {"", "Rechnungs Art:"},
      {"", "Art der Rechnung"},

      {"", "Invoice_ID"},
      {"", "Dokument Nummer"},

      {"", "Zeile no."},
      {"", "Zeile nummer"},

      {"", "Zahl"},
      {"", "Zahl gescannt"},

      {"", "Item No."},
      {"", "Artikel Nummer"},

      {"", "Stil"},
      {"", "Zero not used"},

      {"", "Purchase Desc."},

      {"", "Farbe"},
      {"", "Artikel  farbe"},

      {"", "Grösse"},
      {"", "Artikel Grösse"},

      {"", "SecSize"},
      {"", "Item's Second Size"},

      {"", "Qty"},
      {"", "Menge"},

      {"", "Listen Preis"},
      {"", "Original list price for Item"},

      {"", "% Disc."},
      {"", "Rabatt Prozent für diesen Gegenstand"},

      {"", "Rabatt"},
      {"", "Rabatt Betrag für diesen Gegenstand"},

      {"", "Netto Preis"},
      {"", "Net price after discount for Item"},

      {"", "Exp Preis"},
      {"", "Extended net price for Item(s)"},

      {"", "Angebot Art"},
      {"", "Art der Zahlung angeboten"},

      {"", "Zahlungsmittel"},
      {"", "Art der Währung"},

      {"", "Summe"},
      {"", "Summe für die Zahlung"},

      {"", "Name"},
      {"", "Kredit Kart oder Check name"},

      {"", "Kredit Karte oder Check nummer"},
      {"", "Net"},
      {"", "Net value of the Payment"},

      {"", "Sub Type"},
      {"", "Sub Amount"},

      {"", "F A K T U R I E R U N G"},

      {"", "Mitarbeiter"},
      {"", "Rechnungs Art"},
      {"", "Kunde"},
      {"", "Produkt"},
      {"", "Form"},
      {"", "Concen."},
      {"", "Packung"},

      {"", "Währung wählen"},
      {"", "Kredikarte wählen"},
      {"", "Bank wählen"},

      {"", "Payment is more than amount due!"},
      {"", "Ü B E R   Z A H L U N G"},

      {"", "Payment is less than amount due!"},
      {"", "U N T E R   Z A H L U N G"},

      {"", "Wechsel zahlungen"},

      {"", "Notizen:"},
      {"", "Rechnungs Notizen"},

      {"", "Select Bank Check is From"},

      {"", "Gebühr:"},
      {"", "Rechnungs Gebühr"},

      {"", "Zahl gescannt"},
      {"", "Marke"},

      {"", "Ship to:"},
      {"", "Ship to Client's name "},

      {"", "Ship To"},
      {"", "Wählen Kredit Karte"},

      {"", "Postleitzahl:"},
      {"", "Post Code des Kunden"},

      {"", "Telefon 1:"},
      {"", "Erste Telefon nummer"},

      {"", "Invoice Flag:"},
      {"", "Invoice Flag to indicate certain conditions of sale"},
      {"", "AR Zahlung von POS"},
      {"", "Bezug nummer: "},
      {"", "Kredit Rechnung von POS"},
      {"", "Return Credit Invoice from POS "},

      {"", "Abteilung"},

      {"", "Code"},
      {"", "Artikel Code"},
      {"", "Descrip."},
      {"", "Non unique item description"},

      {"", "Manuf. #"},
      {"", "Die produzenten nummer"},

      {"", "Option 1"},
      {"", "Option 2"},

      {"", "Senden GL"},
        {
        "",
        "Dieses dokument wurde abgeschickt ins Hauptkonto"},

      {"", "Fiscal Series"},
      {"", "Identification of this Fiscal Series"},

      {"", "Fiscal No."},
      {"", "Fiscal invoice number"},

      {"", "Cient ID"},
      {"", "Clients Identification Number"},

      {"", "Insured for:"},
      {"", "Insured for amount"},

      {"", "Ship Type"},
      {"", "Type of shipping"},

      {"", "Shipping:"},
      {"", "Shipping charge"},

      // E-Mail Invoice

      {"", "E-Mail Document"},

      {"", "Invoice"},
      {"", "Copy of Invoice"},
      {"", "A copy of your Invoice is attached."},

      {"", "Do you want to e-Mail a copy of the packing slip? "},

      {"", "E-Mail Packing Slip"},
      {"", "Packing-Slip"},
      {"", "Copy of Packing Slip"},
      {"", "A copy of your packing slip is attached."},
  };

  /**
   * ResourceBundle.getBundle instantiates this class through its implicit public no-argument
   * constructor. This override is what makes LABundle's static bundle read the German array;
   * without it the base English rows would be returned.
   */
  @Override
  protected Object[][] getContents()
  {
    // The same instance field is returned on every call, so the German texts are built once per
    // bundle instance and all lookups for this locale share them.
    return germanContents;
  }

}
