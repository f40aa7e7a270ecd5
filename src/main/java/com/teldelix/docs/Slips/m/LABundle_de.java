/*
 * German labels for the out slip screens. LABundle's static lookup loads this class for a German
 * locale, and its getContents override then supplies the rows that getLAString reads. Lookup is
 * purely by position, so the table has the same 98 rows, numbered 0 to 97, in the same order as
 * the base table. Many rows keep English text, such as row 2 "OutSlip number"; these are returned
 * unchanged, since getLAString falls back only on empty text. Rows such as "verändert" hold raw
 * non-ASCII letters, so the text depends on the source being read in the encoding it was saved in.
 */
package com.teldelix.docs.Slips.m;

/**
 * Extends LABundle, so the cast on the base class's bundle field accepts it and the static
 * getLAString methods serve it unchanged.
 */
public class LABundle_de extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents206[][] =
  {
    {"", "Zero not used"},
    {"", "Nr."},
    {"", "OutSlip number"},
    {"", "Mod-Datum"},
    {"", "Datum zuletzt verändert"},
    {"", "Zahl"},
    {"", "The number of this out slip"},
    {"", "In Slip No."},
    {"", "The in slip number for this transfer"},
    {"", "Transport:"},
    {"", "Mode or means of transport"},
    {"", "Datum:"},
    {"", "OutSlip date"},
    {"", "Von Laden:"},
    {"", "Store making outslip"},
    {"", "Station:"},
    {"", "Station making Out Slip"},
    {"", "Store from which merchandise is received"},
    {"", "To Store:"},
    {"", "Laden angewiesen zu"},
    {"", "Besonderer Druck"},
    {"", "Check if you want to print in special format"},
    {"", "Bezug"},
    {"", "Reference number for slip"},
    {"", "Matched"},
    {"", "Matched to In Slip"},
    {"", "Keine Fehler"},
    {"", "No Errors with In Slip"},
    {"", "ID:"},
    {"", "Mitarbeiter ID Nummer"},
    {"", "Num. Items"},
    {"", "Number of Items on outslip"},
    {"", "Teilsumme:"},
    {"", "Einnahmen Zwischensumme"},
    {"", "MWST:"},
    {"", "Fehler MWSt"},
    {"", "Total:"},
    {"", "Einnahmen Total"},
    {"", "Notizen:"},
    {"", "Notizen bezüglich Transfer"},
    {"", "Zahl #:"},
    {"", "Mitarbeiter Nummer"},
    {"", "Name:"},
    {"", "Mitarbeiter Name"},
    {"", "Nachname "},
    {"", "Mitarbeiter Nachmane "},
    {"", "OutSlip_ID"},
    {"", "Dokument Nummer"},
    {"", "Zeile no."},
    {"", "Zeile nummer"},
    {"", "Zahl gescannt"},
    {"", "Item No."},
    {"", "Artikel Nummer"},
    {"", "Stil"},
    {"", "Zero not used"},
    {"", "Purchase Desc."},
    {"", "Farbe"},
    {"", "Artikel  farbe"},
    {"", "Grösse"},
    {"", "Artikel grösse"},
    {"", "SecSize"},
    {"", "Item's Second Size"},
    {"", "Qty"},
    {"", "Menge"},
    {"", "Listen Preis"},
    {"", "Original list price for Item"},
    {"", "Netto Preis"},
    {"", "Net price after discount for Item"},
    {"", "Exp Preis"},
    {"", "Extended net price for Item(s)"},
    {"", "Matched to Out Slip"},
    {"", "U M B U C H  E N D   A U S"},
    {"", "Mitarbeiter"},
    {"", "Produkt"},
    {"", "Form"},
    {"", "Concen."},
    {"", "Packung"},
    {"", "Out Slip No."},
    {"", "The out slip number for this transfer"},
    {"", "Fehler Art"},
    {"", "Type of Slip"},
    {"", "Gebühr:"},
    {"", "Fehler Gebühr"},
    {"", "Zahl gescannt"},
    {"", "Marke"},
    {"", "Code"},
    {"", "Artikel Code"},
    {"", "Descrip."},
    {"", "Non unique item description"},
    {"", "Manuf. #"},
    {"", "Die produzenten nummer"},
    {"", "Option 1"},
    {"", "Option 2"},
    {"", "Senden GL"},
    {"", "Dieses dokument wurde abgeschickt ins Hauptkonto"},
    {"", "Number of Prepacks on out slip"},
    {"", "Fehler Zwischentotal"},
    {"", "Fehler Total"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_de()
  {
  	// The base constructor also sets up the base contents array, but every read through
  	// getContents gets contents206.
  	super();
  } // END CONSTRUCTOR

/*******************************************************************************
 * getContents
 ******************************************************************************/
  @Override
  protected Object[][] getContents()
  {
    // Example: getLAString(1) gives "Nr." here against "No." in the base table. getLAString(98)
    // still gives ERROR(2), because this array also ends at row 97.
    return (contents206);
  }

} // END PUBLIC CLASS DEF
