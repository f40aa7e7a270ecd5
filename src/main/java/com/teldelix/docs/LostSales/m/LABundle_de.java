/*
 * Supplies the German texts for the lost-sales string ids as a subclass of LABundle whose
 * getContents returns its own table. ResourceBundle.getBundle can pick it through the _de suffix
 * when the bundle is resolved for a German locale. The static getLAString methods inherited from
 * LABundle then index this table by id exactly as they index the English one. Each row here must
 * therefore sit at the same position as the row with the same meaning there. Rows such as 3, 9 and
 * 17 carry English text and are returned as is, because a lookup never consults the English table
 * row by row.
 */
package com.teldelix.docs.LostSales.m;

/**
 * Adds no lookup code and only changes getContents, so ids, bounds checks and error strings behave
 * as in LABundle.
 */
public class LABundle_de extends LABundle 
{
  /**
   * German table with 124 rows for ids 0 to 123, in the same order as LABundle's defaultContents,
   * with column 0 empty and column 1 holding the text. Rows 5, 7, 44, 58, 59 and 75 carry no id
   * comment but still occupy those positions, so adding or removing any row shifts every later id.
   * The instance still allocates LABundle's defaultContents through the superclass field
   * initializer, but getContents never returns it for this class.
   */
  private Object [][] germanContents =
  {
    {"","Zero not used"},                                // 0
    {"","E N T G A N G E N E   U M S Ä T Z E"},          // 1
    {"","Nr."},                                               // 2
    {"","Lost sales  number"},                                // 3

    {"","benachrichtigen Kunde"},                                   // 4
    {"","Kunden benachrichtigen wenn verfügbar"},
    {"","benachrichtigt"},                                           // 6
    {"","Der kunden ist benachrichtigt worden"},
    {"","Laden:"},                                           // 8
    {"","Store making lost sales"},                       // 9

    {"","Station:"},                                      // 10
    {"","Station making lost sales"},                     // 11
    {"","Datum:"},                                         // 12
    {"","Lost sales date"},                               // 13.

    {"","ID:"},                                           // 14
    {"","Mitarbeiter ID Nummer"},                           // 15
    {"","Verkaufs Angestellter"},                                  // 16
    {"","Employee making sale"},                          // 17
    {"","Num. Items"},                                    // 18
    {"","Number of Items on lost sale"},                  // 19.

    {"","Non-Catalog"},                                   // 20
    {"","Prüfen ob Posten nicht im katalog sind"},               // 21
    {"","Teilsumme:"},                                     // 22
    {"","Teilsumme der Stücke"},                             // 23.

    {"","Abteilung:"},                                   // 24
    {"","Probable Department"},                           // 25
    {"","Marke:"},                                        // 26.

    {"","Marke verlangt"},                               // 27. 
    {"","Stil:"},                                        // 28
    {"","Stil verlangt"},                                // 29

    {"","Farbe:"},                                        // 30
    {"","Farbe erfordert"},                               // 31
    {"","Grösse:"},                                         // 32
    {"","Grösse verlangt"},                                // 33

    {"","Zweite Grösse:"},                                  // 34
    {"","Zweite Grösse verlangt"},                         // 35
    {"","Notizen:"},                                        // 36
    {"","Notes about the lost sale"},

    {"","Gesellschaft:"},                                      // 38
    {"","Name von der Gesellschaft"},                           // 39
    {"","Gebühr #:"},                                        // 40
    {"","Kunde Gebühren nummer"},                          // 41
    {"","Name:"},                                         // 42
    {"","Name des Kunden"},                                // 43

    {"","Nachname "},                                   
    {"","Nachname des Kunden"},                         // 45
    {"","Adresse 1:"},                                    // 46
    {"","Erste linie von Adresse"},                         // 47

    {"","Adresse 2:"},                                    // 48
    {"","Zweite Adress zeile"},                        // 49
    {"","Stadt:"},                                         // 50
    {"","Städte Der Kunden"},                               // 51

    {"","State:"},                                        // 52
    {"","State of client:"},                              // 53 
    {"","Kunde Num:"},                                   // 54
    {"","Kunden Nummer"},                              // 55

    {"","Konto #:"},                                    // 56
    {"","Unsere konto nummer:"},                           // 57
    {"","Gebühr Befreit:"},  
    {"","Markieren ob der Kunde Gebühren befreit ist"},  

    {"","Kunden Name"},                                // 60
    {"","Zahl:"},                                       // 61  ??

    {"","Mitarbeiter Nummer"},                              // 62
    {"","Mitarbeiter Name"},                              // 63
    {"","Mitarbeiter Nachmane "},                       // 64
    {"","Mod-Datum"},                                      // 65
    {"","Datum zuletzt verändert"},                            // 66
    {"","Zeile no."},                                      // 67
    {"","Zeile nummer"},                                   // 68
    {"","Zahl"},                                        // 69  ??
    {"","Zahl gescannt"},                                // 70  ??

    {"","Item No."},                                      // 71
    {"","Artikel Nummer"},                                   // 72
    {"","Stil"},                                         // 73
    {"","Purchase Desc."},                                // 74
    {"","Zero not used"},                                
    {"","Farbe"},                                         // 76
    {"","Artikel  farbe"},                                  // 77

    {"","Grösse"},                                          // 78
    {"","Artikel Grösse"},                                   // 79
    {"","SecSize"},                                       // 80
    {"","Item's Second Size"},                            // 81  
    {"","Qty"},                                           // 82
    {"","Menge"},                                      // 83

    {"","Listen Preis"},                                    // 84
    {"","Original list price for Item"},                  // 85  
    {"","% Disc."},                                       // 86
    {"","Rabatt Prozent für diesen Gegenstand"},                // 87

    {"","Rabatt"},                                      // 88
    {"","Rabatt Betrag für diesen Gegenstand"},                 // 89
    {"","Netto Preis"},                                     // 90  
    {"","Net price after discount for Item"},             // 91

    {"","Exp Preis"},                                     // 92
    {"","Extended net price for Item(s)"},                // 93
    {"","Mitarbeiter"},                                      // 94
    {"","Kunde"},                                        // 95

    {"","Produkt"},                                       // 96
    {"","Form"},                                          // 97
    {"","Concen."},                                       // 98
    {"","Packung"},                                       // 99
    {"","Akzeptieren"},                                   // 100

    {"","You did not select the type of Lost Sale!"},     // 101 
    {"","No Lost Sale Type"},                             // 102
    {"","The lost sale contains no items!"},               // 103
    {""," B L A N K   L O S T  S A L E"},                 // 104

    {"","Discount larger than permited."},                //105
    {"","Sie sind nicht zugelassen um Rabatte zu geben."},       // 106
    {"","Löschen"},                                        // 107
    {"","Do you want to erase the non-catalog information?"}, // 108
    {"","Löschen Information"},                             // 109

    {"","Grösse:"},                                         // 110        
    {"","Grösse verlangt"},                                // 111

    {"","Zweite Grösse:"},                                  // 112
    {"","Zweite Grösse verlangt"},                         // 113
    {"","Zahl gescannt"},                                // 114 Besides 70
    {"","Marke"},                                         // 115

    {"","Code"},                                          // 116
    {"","Artikel Code"},                                     // 117
    {"","Descrip."},                                      // 118
    {"","Non unique item description"},                   // 119

    {"","Manuf. #"},                                      // 120
    {"","Die produzenten nummer"},                     // 121
    {"","Option 1"},                                      // 122
    {"","Option 2"},                                      // 123

};


  /**
   * Overrides the table source. Because the static lookups call getContents on the shared bundle,
   * returning germanContents here makes every id resolve to German text. For example, id 95 gives
   * "Kunde", id 107 gives "Löschen", and getLAString(124) gives "LAString:ERROR(2)" since the
   * table ends at row 123.
   */
  @Override
  protected Object [][] getContents()
  {
    
    // Returns the same array on every call, so the up to three getContents calls inside one lookup
    // all read the same table.
    return(germanContents);

  
  }

}
