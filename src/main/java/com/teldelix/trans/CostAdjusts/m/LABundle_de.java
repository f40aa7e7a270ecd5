/*
 * Holds the German texts for the cost adjustment labels; ResourceBundle.getBundle in LABundle
 * chooses this class when the bundle locale is German. getLAString reads this table through the
 * overridden getContents by row position, so its 69 rows must match the English table in LABundle
 * one for one. A shifted row would show the wrong label, and a shorter table would send the last
 * indices to the caller's default or to ERROR(2).
 */
package com.teldelix.trans.CostAdjusts.m;

public class LABundle_de
    extends LABundle {


  /**
   * Several rows keep the English text. They are returned as they are, because getLAString falls
   * back only on an empty string.
   */
  private Object[][] contentsDe = {
      {"", "Zero not used"}, //0
      {"", "Nr."}, //1
      {"", "einstellen Nummer"}, //2
      {"", "Mod-Datum"}, //3
      {"", "Datum zuletzt verändert"}, //4
      {"", "Laden:"}, //5
      {"", "Store making costAdjust"}, //6
      {"", "Station:"}, //7
      {"", "Station making Adjust"}, //8
      {"", "Datum:"}, //9
      {"", "einstellen Datum"}, //10
      {"", "Mitarbeiter"}, //11
      {"", "Mitarbeitergen Nummer"}, //12
      {"", "Notizen:"}, //13
      {"", "Notizen über das Anpassen"}, //14
      {"", "Num. Items"}, //15
      {"", "Number of Items on costAdjust"}, //16
      {"", "Alte Kosten:"}, //17
      {"", "Total Alte Kosten"}, //18
      {"", "Neue Koste:"}, //19
      {"", "Total Neue Kosten"}, //20
      {"", "Kosten Änderung:"}, //21
      {"", "angewandter Summe geändert"}, //22
      {"", "Item No."}, //23
      {"", "Artikel Nummer"}, //24
      {"", "Adjust_ID"}, //25
      {"", "Dokument Nummer"}, //26
      {"", "Zeile no."}, //27
      {"", "Zeile nummer"}, //28
      {"", "Zahl"}, //29
      {"", "Zahl gescannt"}, //30
      {"", "Stil"}, //31
      {"", "Zero not used"}, //32
      {"", "Purchase Desc."}, //33
      {"", "Farbe"}, //34
      {"", "Artikel  farbe"}, //35
      {"", "Grösse"}, //36
      {"", "Stück Grösse"}, //37
      {"", "Sec. Size"}, //38
      {"", "Zweite Stück Grösse"}, //39
      {"", "Qty"}, //40
      {"", "Menge"}, //41
      {"", "Alte Kosten"}, //42
      {"", "Alte kosten für Stück"}, //43
      {"", "Old Ext. Cost "}, //44
      {"", "Old Extended net cost for Item(s)"}, //45
      {"", "Neue Kosten"}, //46
      {"", "Neue Kosten für Stück"}, //47
      {"", "New Ext. Cost "}, //48
      {"", "New Extended net cost for Item(s)"}, //49
      {"", "Kosten Änderung "}, //50
      {"", "Cost change for the Item"}, //51
      {"", "K O S T E N   B E R E I N I G U N G"}, //52
      {"", "Produkt"}, //53
      {"", "Form"}, //54
      {"", "Concen."}, //55
      {"", "Packung"}, //56
      {"", "Akzeptieren"}, //57
      {"", "The Cost Adjustment contains no items or total"}, //58
      {"", " B L A N K   C O S T   A D J U S T"}, //59
      {"", "Marke"}, //60
      {"", "Code"}, //61
      {"", "Artikel Code"}, //62
      {"", "Descrip."}, //63
      {"", "Non unique item description"}, //64
      {"", "Manuf. #"}, //65
      {"", "Die produzenten nummer"}, //66
      {"", "Option 1"}, //67
      {"", "Option 2"}, //68


  };

  /**
   * This override is what makes lookups see this table rather than the inherited English one,
   * since the static bundle field holds an instance of this class.
   */
  @Override
  protected Object[][] getContents() {
    return contentsDe;
  }
}
