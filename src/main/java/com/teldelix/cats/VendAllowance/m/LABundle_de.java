/*
 * Supplies the German table for the numbered VendAllowance strings. When ResourceBundle.getBundle
 * resolves the static bundle in LABundle to this class, the getContents override makes both
 * getLAString overloads read germanContents instead of the default rows. Positions must match the
 * default table entry for entry, because callers pass a row number and not a key.
 */
package com.teldelix.cats.VendAllowance.m;

/**
 * Extends LABundle so that the cast applied to the getBundle result succeeds when this class is
 * picked for a German locale.
 */
public class LABundle_de extends LABundle {
  /**
   * Holds 100 rows, index 0 to 99, the same length as the default table, so the range check in
   * getLAString accepts the same numbers here. Several entries keep the English wording, for
   * example rows 4, 9 and 10. They are still returned from this table as written, because the
   * fallback text is used only for blank entries, not for untranslated ones. For example,
   * getLAString(71) yields "FEHLER:" when this bundle is the chosen one.
   */
  private Object[][] germanContents = {   
    {"", "Zero not used"},  // 0
    {"", "Mod-Datum"},  //1
    {"", "Datum zuletzt verändert"},  //2
    {"", "Liste benutzen"},  //3
    {"", "Check if this price is the same as list price"},  // 4
    {"", "Preis:"},  //5
    {"", "Preis für das Stück"},  //6
    {"", "Preis mit MWSt:"},  //7
    {"", "Preis mit MWSt für das Stück"},  //8
    {"", "Asign Price:"},  //9
    {"", "Check if this price is to be keyed in"},  //10
    {"", "Rabatt Preis:"},  //11
    {"", "Check if this price is to be discounted from list"},  //12
    {"", "Rabatt %:"},  //13
    {"", "Percentage to discount from list price"},  //14
    {"", "von Kosten:"},  //15
    {"", "Check if this price is to be calculated from cost"},  //16
    {"", "Kosten Mehrfach:"},  //17
    {"", "Faktor um kosten für preis zu multiplizieren"},  //18
    {"", "Rabatt"},  //19
    {"", "Rabatt Betrag auf Gegenstand"},  //20
    {"", "% Abzug:"},  //21
    {"", "Prozentual nachgelassen vom listen preis"},  //22
    {"", "Margin:"},  //23
    {"", "Margin amount on Item"},  //24
    {"", "% Marge:"},  //25
    {"", "Margin percentage on Item"},  //26
    {"", "MWST:"},  //27
    {"", "MWSt auf Preis für das Stück"},  //28
    {"", "MWSt %:"},  //29
    {"", "Percentage VAT tax for this pricelist "},  //30
    {"", "Runden zu:"},  //31
    {"", "Amount to round to"},  //32
    {"", "Round Adjust:"},  //33
    {"", "Amount to adjust rounded price"},  //34
    {"", "ID:"},  //35
    {"", "VendAllowance ID Number"},  //36
    {"", "Auftrag kosten::"},  //37
    {"", "Auftrag kosten pro einheit von dem stück"},  //38
    {"", "Stil:"},  //39
    {"", "Name of the Style"},  //40
    {"", "Ankauf Beschreibung"},  //41
    {"", "Code or name of the Style on Purchase order"},  //42
    {"", "Farbe:"},  //43
    {"", "Name von der Farbe"},  //44
    {"", "Grösse:"},  //45
    {"", "Name von dem Format"},  //46
    {"", "Listen Preis:"},  //47
    {"", "Listen Preis für das Stück"},  //48
    {"", "Margin amount between List Price and Cost"},  //49
    {"", "Margin percent between List Price and Cost"},  //50
    {"", "Zero not used"},  //51
    {"", "VendAllowance"},  //52
    {"", "Artikel Einzelheiten"},  //53
    {"", "Produkt:"},  //54
    {"", "Name von dem Produkt"},  //55
    {"", "Code or name of the Product on Purchase order"},  //56
    {"", "Form:"},  //57
    {"", "Form of item"},  //58
    {"", "Konzentration:"},  //59
    {"", "Concentration of item"},  //60
    {"", "Price records cannot be added they are added automatically with items."},  //61
    {"", "Price records cannot be deleted they are deleted automatically with items."},  //62
    {"", "Artikel Nummer"},  //63
    {"", "This items item number"},  //64
    {"", "Preis Liste"},  //65
    {"", "The price list this price is from"},  //66
    {"", "Sec.Size:"},  //67
    {"", "Name of the Second Size"},  //68
    {"", "Präsentation:"},  //69
    {"", "Präsentaion über Stück"},  //70
    {"", "FEHLER:"},  //71
    {"", "Unfähig zu verbinden zu der datenbank. Konfiguration überprüfen."},  //72
    {"", "Mengen Preise"},  //73
    {"", "Menge Von:"},  //74
    {"", "Beginning of Quantity Range"},  //75
    {"", "To Quantity:"},  //76
    {"", "Schluss Menge Bereich"},  //77
    {"", "Verkäufer Erlaubnis"},  //78
    {"", "Anfangs Datum:"},  //79
    {"", "Beginning of Date Range"},  //80
    {"", "Schluss Datum:"},  //81
    {"", "Schluss Datum Bereich"},  //82
    {"", "Verkäufer:"},  //83
    {"", "Name vom Verkäufer"},  //84
    {"", "Verkäufer"},  //85
    {"", "Code:"},  //86
    {"", "Unterstützung Code"},  //87
    {"", "Bezug:"},  //88
    {"", "Bezug"},  //89
    {"", "Notizen:"},  //90
    {"", "Notes about the Allowance"},  //91
    {"", "Allowance:"},  //92
    {"", "Allowance for the Item"},  //93
    {"", "EAN/UPC"},  //94
    {"", "Ean 13 oder UPC code"},  //95
    {"", "Option1:"},  //96
    {"", "Option 1 von Stück"},  //97
    {"", "Option 2:"},  //98
    {"", "Artikel Option 2"} //99
  };  

  /**
   * Replaces the default table for this instance. The inherited contents field is still
   * initialised, but lookups read this array instead, because they go through getContents.
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }

}
