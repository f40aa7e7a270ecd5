/*
 * Holds the German texts for the item catalog, which ResourceBundle picks when the current
 * locale's language is German. Its table stands in for the base table row for row through
 * getContents, so index n here must carry the same meaning as index n in LABundle. Rows still in
 * English are returned as they are. The lookups fall back to a default or an error marker only
 * when a text is empty or the index is out of range, never because a text is untranslated.
 */
package com.teldelix.cats.Items.m;

/**
 * Extends LABundle so the static instance's cast succeeds and the inherited getLAString methods
 * work unchanged; only the table differs.
 */
public class LABundle_de
    extends LABundle{
  /**
   * This field hides LABundle's own entries field rather than replacing it, and the shown lookups
   * reach it only through the getContents override below. It has 129 rows, the same count as the
   * base table, so every index from 1 to 128 that resolves in English also resolves here. A
   * shorter table would make the higher indexes return the caller's default or ERROR(2), and a
   * shifted row would show the wrong label under a field.
   */
  private Object entries[][] = {
      /*00*/ {"", "Zero not used"},
      /*01*/ {"", "Artikel Katalog"},
      /*02*/ {"", "CODE:"},
      /*03*/ {"", "Artikel Code"},
      /*04*/ {"", "EAN/UPC"},
      /*05*/ {"", "Ean 13 oder UPC code"},
      /*06*/ {"", "Preis/Kosten vom Stil"},
      /*07*/ {"", "Check if the price and cost are to be taken from style"},
      /*08*/ {"", "Nicht Investor"},
            /*09*/ {"", "Checked if this item is not a physical item in inventory"},
            /*10*/ {"", "Datum Empfangen"},
            /*11*/ {"", "Last date item was Received"},
            /*12*/ {"", "Datum Verkauft"},
            /*13*/ {"", "Last date item was Sold"},
            /*14*/ {"", "Listen Preis:"},
            /*15*/ {"", "Listen Preis für das Stück"},
            /*16*/ {"", "Auftrag kosten:"},
            /*17*/ {"", "Auftrag kosten von dem stück"},
            /*18*/ {"", "Margin:"},
            /*19*/ {"", "Margin amount between List Price and Cost"},
            /*20*/ {"", "% Marge:"}
            ,
/*21*/      {"", "Margin percent between List Price and Cost"}
            ,
/*22*/      {"", "Price w/VAT:"}
            ,
/*23*/      {"", "Listen Preis mit MWSt von dem Stück"}
            ,
/*24*/      {"", "Bestand Kosten:"}
            ,
/*25*/      {"", "Kosten für die Bestandes Posten "}
            ,
/*26*/      {"", "MWST:"}
            ,
/*27*/      {"", "MWSt Gebühr für das Stück"}
            ,
/*28*/      {"", "MWSt %:"}
            ,
/*29*/      {"", "Percentage VAT tax for the Item"}
            ,
/*30*/      {"", "Artikel Nummer:"}
            ,
/*31*/      {"", "Artikel ID Nummer"}
            ,
/*32*/      {"", "Farbe:"}
            ,
/*33*/      {"", "Artikel Farbe"}
            ,
/*34*/      {"", "Grösse:"}
            ,
/*35*/      {"", "Stück Grösse"}
            ,
/*36*/      {"", "Zweite Grösse:"}
            ,
/*37*/      {"", "Zweite Stück Grösse"}
            ,
/*38*/      {"", "Foto:"}
            ,
/*39*/      {"", "Picture of Style"}
            ,
/*40*/      {"", "Stil:"}
            ,
/*41*/      {"", "Name of the Style"}
            ,
/*42*/      {"", "Ankauf Beschreibung"}
            ,
/*43*/      {"", "Code or name of the Style on Purchase order"}
            ,
/*44*/      {"", "Marke:"}
            ,
/*45*/      {"", "Name von der Marke"}
            ,
/*46*/      {"", "List price for the Style"}
            ,
/*47*/      {"", "Auftrag kosten::"}
            ,
/*48*/      {"", "Order cost per unit of the Style"}
            ,
/*49*/      {"", "List Price with VAT of the Style"}
            ,
/*50*/      {"", "Check if this item is not a physical item in inventory"}
            ,
/*51*/      {"", "Preis und Kosten zu Stück:"}
            ,
/*52*/      {"", "Check if the style price is to be written to items"}
            ,
/*53*/      {"", "Name:"}
            ,
/*54*/      {"", "Stil Name"}
            ,
/*55*/      {"", "Stil"}
            ,
/*56*/      {"", "Artikel Farbe"}
            ,
/*57*/      {"", "Artikel Grösse"}
            ,
/*58*/      {"","Item Second Size"},
          /*59*/{"", "Preis/Kosten vom Produkt:"},
          /*60*/{"", "Check if Price and Cost are to be taken from Product"},
          /*61*/ {"", "Produkt"},
          /*62*/ {"", "Bild von dem Produkt"},
          /*63*/ {"", "Produkt:"},
          /*64*/ {"", "Name von dem Produkt"},
          /*65*/ {"", "Code or name of the Product on Purchase order"},
          /*66*/ {"", "Listen Preis für das Produkt"},
          /*67*/ {"", "Auftrag kosten pro einheit von dem Produkt"},
          /*68*/ {"", "Produkt Name"},
          /*69*/ {"", "Form"},
          /*70*/ {"", "Form:"},
          /*71*/ {"", "Form of item"},
          /*72*/ {"", "Konzentration"},
          /*73*/ {"", "Konzentration:"},
          /*74*/ {"", "Concentration of item"},
          /*75*/ {"", "Packung"},
          /*76*/ {"", "Packung:"},
          /*77*/ {"", "Stück Packung"},
          /*78*/ {"", "Make a label"},
          /*79*/ {"", "Zeigen matrix ansicht"},
          /*80*/ {"", "Ansicht kardex"},
          /*81*/ {"", "Vorläufig können keine Stücke gelöscht werden."},
          /*82*/ {"", "How many labels? "},
          /*83*/ {"", "Wählen Menge der Marken zum anfertigen"},
          /*84*/{"", "Marke"},
          /*85*/{"", "Pro Schachtel:"},
          /*86*/{"", "Number of items in a Box"},
          /*87*/{"", "Gebühr:"},
          /*88*/{"", "Gebühr für das Stück"},
          /*89*/{"", "Gebühr %:"},
          /*90*/{"", "Prozentuale Gebühr für das Stück"},
          /*91*/{"", "First Received"},
          /*92*/{"", "First date item was Received"},
          /*93*/{"", "Verkäufer:"},
          /*94*/{"", "Name von der Verkäufer Gesellschaft"},
          /*95*/{"", "Margin amount between List Price and Inventory Cost"},
          /*96*/{"", "Margin percent between List Price and Inventory Cost"},
          /*97*/{"", "Letzte Kosten:"},
          /*98*/{"", "Last cost of the item"},
          /*99*/{"", "Margin amount between List Price and Last Cost"},
          /*100*/{"", "Margin percent between List Price and Last Cost"},
          /*101*/{"", "Bezug Kosten:"},
          /*102*/{"", "Bezug Kosten von dem Stück"},
          /*103*/{"", "Margin amount between List Price and Reference Cost"},
          /*104*/{"", "Margin percent between List Price and Reference Cost"},
          /*105*/{"", "Bezug Kosten pro Einheit"},
          /*106*/{"", "Beschreibung:"},
          /*107*/{"", "Non unique item description"},
          /*108*/{"", "Abteilung:"},
          /*109*/{"", "Department the Style belongs to"},
          /*110*/{"", "Herstellung"},
          /*111*/{"", "Die produzenten nummer"},
          /*112*/{"", "Option 1"},
          /*113*/{"", "Option1:"},
          /*114*/{"", "Option 1 von Stück"},
          /*115*/{"", "Option 2"},
          /*116*/{"", "Option 2:"},
          /*117*/{"", "Option 2 aus Stück"},
          /*118*/{"", "Quick item number seach"},
          /*119*/{"", "Which item? "},
          /*120*/{"", "Ok"},
          /*121*/{"", "Löschen"},
          /*122*/{"", "Item to Lookup"},
          /*123*/{"", "Kann dazu passende Sache nicht finden"},
          /*124*/{"", "Suchen Befunde"},
          /*125*/{"", "This item is already in the items catalog."},
          /*126*/{"", "Date Created"},
          /*127*/{"", "Date item was created"},
          /*128*/{"", "You did not select the style."}
  };

  /**
   * Returns this German table to the inherited lookups. Without this override they would call
   * LABundle.getContents, which returns the base class's own hidden entries and so the English
   * texts. The same array is returned on every call, not a copy, so a caller that writes into it
   * changes the texts for every later lookup in this locale.
   */
  @Override
  protected Object[][] getContents() {
    return entries;
  }

}
