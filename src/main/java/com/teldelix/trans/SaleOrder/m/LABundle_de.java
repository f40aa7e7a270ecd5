/*
 * Holds the German table of sale-order labels, tooltips and messages, which
 * ResourceBundle.getBundle picks for a locale whose language is "de". It inherits the static
 * getLAString lookups from LABundle and changes only the array that getContents returns. A
 * caller's index picks whatever sits at that position in this array. Rows must therefore keep the
 * same order as in the base table, so that one index means the same label in every language.
 */
package com.teldelix.trans.SaleOrder.m;

/**
 * Extends LABundle rather than ContentsBundle directly. That lets the cast in LABundle's static
 * initializer accept this class, so getLAString works on it without change.
 */
public class LABundle_de extends LABundle
{
  private Object[][] germanContents = {
    {"","Zero not used"},
    {"","Veranstaltungs Datum", // Contents[1]
    },{"","Date of registry event",
    },{"","Verfall Datum",
    },{"","Datum Absatz Auftrag erlischt",
    },{"","Nr.",
    },{"","Verkaufs Auftrag nummer",
    },
    {"","Laden:",
    },{"","Store making sale order",
    },{"","Station:",
    },{"","Station making sale order",
    },{"","Datum:",
    },{"","Verkaufs Auftrag datum",
    },
    {"","ID:",
    },{"","Mitarbeiter ID Nummer",
    },{"","Verkaufs Angestellter",
    },{"","Employee making sale",
    },
    
    {"","Art:",
    },{"","Art des Verkaufs Auftrag",
    },{"","Preis Liste:",
    },{"","Price list being used",
    },{"","Foto:",
    },{"","Photo of Style",
    },
    {"","Num. Items",
    },{"","Number of Items on sale order",
    },{"","Total Zahlung",
    },{"","Total betrag der aufgelisteten zahlungen",
    },
    
    {"","Unbezahlter Betrag",
    },{"","Summe nicht bezahlt",
    },{"","Teilsumme:",
    },{"","Teilsumme der St\u00fccke",
    },
    {"","Bezug:",
    },{"","Bezug nummer:",
    },{"","Notizen:",
    },{"","Verkaufs Auftrag Aufzeichnung:",
    },{"","Cr/Ch Typen",
    },{"","Art des Kredits oder Belastung",
    },
    
    {"","Kredit/Belastung:",
    },{"","Anderer kredit oder belastung",
    },{"","% Disc.:",
    },{"","Globaler Rabatt Prozentsatz",
    },{"","Rabatt:",
    },{"","Globaler rabatt",
    },
    {"","Total:",
    },{"","Verkaufs Auftrag Total",
    },{"","Einnahmen Total",
    },{"","Geb\u00fchr:",
    },
    
    {"","Verkaufs Auftrag Geb\u00fchr",
    },{"","Doppel W\u00e4hrung",
    },{"","Total in doppelter w\u00e4hrung",
    },{"","Zahl #:",
    },
    {"","Mitarbeiter Nummer",
    },{"","Name:",
    },{"","Mitarbeiter Name",
    },{"","Nachname ",
    },{"","Mitarbeiter Nachmane ",
    },{"","Zeile no.",
    },
    
    {"","Zeile nummer",
    },{"","Zahl",
    },{"","Zahl gescannt",
    },{"","Item No.",
    },{"","Artikel Nummer",
    },{"","Stil",
    },
   {"","Purchase Desc.",
    },{"","Zero not used",
    },{"","Marke",
    },{"","Code",
    },
    
    {"","Artikel Code",
    },{"","Descrip.",
    },{"","Non unique item description",
    },{"","Manuf. #",
    },{"","Die produzenten nummer",
    },{"","Abteilung",
    },
    {"","Farbe",
    },{"","Artikel  farbe",
    },{"","Gr\u00f6sse",
    },{"","Artikel Gr\u00f6sse",
    },
    
   {"","SecSize",
    },{"","Item's Second Size",
    },{"","Schachteln",
    },{"","Zahl von Schachteln",
    },{"","Qty Singles",
    },{"","Menge von Einzel Einheiten",
    },
    {"","Qty",
    },{"","Menge",
    },{"","Listen Preis",
    },{"","Original list price for Item",
    },
    
    {"","% Disc.",
    },{"","Rabatt Prozent f\u00fcr diesen Gegenstand",
    },{"","Rabatt",
    },{"","Rabatt Betrag f\u00fcr diesen Gegenstand",
    },{"","Netto Preis",
    },{"","Net price after discount for Item",
    },
    {"","Exp Preis",
    },{"","Extended net price for Item(s)",
    },{"","Angebot Art",
    },{"","Art der Zahlung angeboten",
    },
    
    {"","Zahlungsmittel",
    },{"","Art der W\u00e4hrung",
    },{"","Summe",
    },{"","Summe f\u00fcr die Zahlung",
    },{"","Datum",
    },{"","Zahlungs datum",
    },
    {"","Name",
    },{"","Kredit Kart oder Check name",
    },{"","Kredit Karte oder Check nummer",
    },{"","Aut.",
    },
    
    {"","Net",
    },{"","Net value of the Payment",
    },{"","Sub Type",
    },{"","Sub Amount",
    },{"","Mitarbeiter",
    },{"","Kunde",
    },
    {"","Ship To",
    },{"","Produkt",
    },{"","Form",
    },{"","Concen.",
    },
    
    {"","Packung",
    },{"","Option 1",
    },{"","Option 2",
    },{"","F A K T U R I E R U N G",
    },{"","W\u00e4hrung w\u00e4hlen",
    },{"","Bank w\u00e4hlen",
    },{"","Akzeptieren",
    },{"","Sie haben keine Verkaufs Auftrag art ausgew\u00e4hlt!",
    },{"","No Sale Order Type",
    },{"","Sie haben keinen Kunden angegeben!",
    },
    
    {"","Kein Kunde ausgew\u00e4hlt",
    },{"", "The sale order contains no items or total!",
    },{"", " B L A N K   I N V O I C E",
    },{"","OK",
    },{"","Zahlung ist zu klein, Verstanden?",
    },{"", "Z A H L U N G S   F E H L E R",
    },{"","Layaway Balance",
    },{"","Special Order Balance",
    },{"","Sie haben keinen laden verk\u00e4ufer ausgew\u00e4hlt!",
    },{"","No Sales Clerk",
    },
    
    {"","Item Price",
    },{"","Price for Item in items catalog",
    },{"","Insured for:",
    },{"","Insured for amount"
    },{"","Ship Type"
    },{"","Type of shipping",
    },
    {"","Shipping:",
    },{"","Shipping charge",
    },{"","You did not select the shipping type!",
    },{"","No Shipping Type",
    },
    
    {"","Corporate Order Balance",
    },{"","Invoice Flag:",
    },{"","Invoice Flag to indicate certain conditions of sale",
     }
  };

  /**
   * Swaps in the German array; this is all the subclass changes. The default and error rules of
   * both getLAString methods therefore apply exactly as for the base table, including an empty
   * text producing the caller's default or ERROR(1).
   */
  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
