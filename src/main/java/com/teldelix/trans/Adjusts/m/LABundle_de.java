/*
 * German label table used by the getLAString lookups when the bundle locale resolves to German.
 * Lookups go by row number alone, so each of its 80 rows must sit at the same index as the base
 * table's row with the same meaning. Inserting or removing a row shifts every label after it.
 * Non-ASCII letters are written as Unicode escapes, which keeps the source ASCII.
 */
package com.teldelix.trans.Adjusts.m;

/**
 *  Holds the German language strings for the adjustment transaction.
 */

  public class LABundle_de   extends LABundle {

    /**
     * Column 0 is left empty and never read. Column 1 must be a non-empty String, since an empty
     * one makes getLAString fall back to its default or to ERROR(1). Under this table
     * getLAString(48) returns "B E R E I N I G U N G E N".
     */
    private Object[][] germanContents =
        {
        // LOCALIZE THIS
        { "","Zero not used" },
        { "","Nr." },
        { "","einstellen Nummer" },
        { "","Mod-Datum" },
        { "","Datum zuletzt ver\u00e4ndert" },
        { "","Laden:" },
        { "","Store making adjust" },
        { "","Station:" },
        { "","Station making adjustment" },
        { "","Datum:" },
        { "","einstellen Datum" },
        { "","Mitarbeiter" },
        { "","Mitarbeitergen Nummer" },
        { "","Num. Items" },
        { "","Number of Items on adjustment" },
        { "","Total:" },
        { "","Einnahmen Total" },
        { "","Notizen:" },
        { "","Notizen \u00fcber die Anpassung" },
        { "","einstellen Arten" },
        { "","Art der Einstellung" },
        { "","Zeile no." },
        { "","Zeile nummer" },
        { "","Zahl" },
        { "","Zahl gescannt" },
        { "","Item No." },
        { "","Artikel Nummer" },
        { "","Stil" },
        { "","Purchase Desc." },
        { "","Zero not used" },
        { "","Farbe" },
        { "","Artikel  farbe" },
        { "","Gr\u00f6sse" },
        { "","Artikel Gr\u00f6sse" },
        { "","SecSize" },
        { "","Item's Second Size" },
        { "","Qty" },
        { "","Menge" },
        { "","Listen Preis" },
        { "","Original list price for Item" },
        { "","% Disc." },
        { "","Rabatt Prozent f\u00fcr diesen Gegenstand" },
        { "","Rabatt" },
        { "","Rabatt Betrag f\u00fcr diesen Gegenstand" },
        { "","Netto Preis" },
        { "","Net price after discount for Item" },
        { "","Exp Preis" },
        { "","Extended net price for Item(s)" },
        { "","B E R E I N I G U N G E N" },
        { "","Einstellung Art" },
        { "","Produkt" },
        { "","Form" },
        { "","Concen." },
        { "","Packung" },
        { "","Akzeptieren" },
        { "","The adjustment contains no items or total!" },
        { "", " B L A N K   A D J U S T M E N T"},
        { "", "Schachteln" },
        { "","Zahl von Schachteln" },
        { "", "Qty Singles" },
        { "","Menge von Einzel Einheiten" },
        { "", "Marke" },
        { "", "Code" },
        { "","Artikel Code" },
        { "", "Descrip." },
        { "","Non unique item description" },
        { "", "Manuf. #" },
        { "","Die produzenten nummer" },
        { "", "Option 1" },
        { "", "Option 2" },
        { "", "Barcode:" },
        { "","Barcode von der Vorverpackung" },
        { "", "Prepack:" },
        { "","Name of the Prepack" },
        { "", "Kosten" },
        { "","Kosten f\u00fcr Posten"  },
        { "", "Exp. Kosten" },
        { "","Extended cost for Item(s)" },
        { "","Einstellung Total" },
        { "", " P R E P A C K   B R E A K"}
        };

      /**
       * Overrides the base getContents, so this array replaces the default table for every lookup
       * while German is the bundle locale.
       */
      protected Object[][] getContents() {
        return germanContents;
      }

  }
