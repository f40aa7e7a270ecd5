/*
 * German-locale variant of the indexed text table, picked by ResourceBundle.getBundle through its
 * _de name suffix when LABundle resolves its static bundle for a German locale. It inherits both
 * static getLAString lookups and replaces only the table they read, by overriding getContents to
 * return contents228. Many rows keep English text, and those are returned as they stand, because
 * the lookups read rows by position rather than falling back to the parent bundle. As a public
 * class with the implicit public no-argument constructor, it can be instantiated by
 * ResourceBundle.
 */
package com.teldelix.trans;

/** German texts of LABundle
*/
public class LABundle_de extends LABundle
{
    /**
     * Row positions must match LABundle's table one for one, because callers pass the same index
     * for every locale. An omitted or extra row shifts every later text. An index beyond this
     * array's end gives the caller's default or "LAString:ERROR(2)", since the lookup never
     * consults the base table for a missing index. Likewise, an empty text here would not fall
     * back to the English row; it would yield the default or "LAString:ERROR(1)". That is why
     * untranslated rows carry their English text directly.
     */
    private Object[][] contents228 =
    {
        {"", "Zero not used", },   //  0
        {"", "Sie müssen ein gebühr gebiet für dieses Geschäft festlegen", },  //  1
        {"", "Main Station", },  // 2
        {"", "Main", },    // 3
        {"", "The following scan has not been found in the catalog", }, //4
        {"", "Barcode Gescannen", },   //5
        {"", "Artikel Suche", },   //6
        {"", "Barcode Fehler", },   //7
        {"", "Menge: ", },   //8
        {"", "Form", },   //  9
        {"", "Concen.", },   // 10
        {"", "Packung", },   // 11
        {"", "Farbe", },   // 12
        {"", "SecSize", },   // 13
        {"", "Grösse", },   // 14
        {"", "Produkt", },   // 15
        {"", "Stil", },   // 16
        {"", "Items not in items catalog will be ignored", }, //17
        {"", "Artikel existieren nicht", },   //18
        {"", "Laden", },   //19
        {"", "Akzeptieren", },   //20
        {"", "Löschen", },   //21
        {"", "Prepack barcode: ", }, // 22
        {"", "Scan or enter Prepack barcode ", }, // 23
        {"", "Wählen welchen Posten sie möchten", }, // 24
        {"", "You do not have permision to use the Items Catalog ", }, // 25
        {"", "You do not have permision to use the Prepacks Catalog ", }, // 26
        {"", "Unfähig zu verbinden zu der datenbank. Konfiguration überprüfen.", }, // 27

         {"", "Sind Sie sicher dass Sie diese grosse Menge möchten?", }, // 28
         {"", "grosse Stückzahl", }, // 29

         {"", "Öffnungsfeher Kredit Karten Manager", }, // 30

         {"", "Zeile no." }, // 31
         {"", "Zeile nummer" },                  // 32
         {"", "Zahl" },                  // 33
         {"", "Zahl gescannt" },                  // 34

         {"", "Prepack number" }, // 35
         {"", "Barcode:" }, // 36
         {"", "Barcode von der Vorverpackung" }, // 37
         {"", "Prepack:" }, // 38
         {"", "Name of the Prepack" }, // 39

         {"", "Qty" }, //40
         {"", "Menge" },                   //41
         {"", "Listen Preis" },                   //42
         {"", "Original list price for Item" }, //43
         {"", "Zero not used"            },     //44
         {"", "% Disc." },                     //45
         {"", "Rabatt Prozent für diesen Gegenstand" }, //46
         {"", "Netto Preis" },                    //47
         {"", "Net price after discount for Item" }, //48
         {"", "Exp Preis" },                    //49
         {"", "Extended net price for Item(s)" }, //50

         {"", "Sie müssen einloggen um eine transaktion zu machen" }, // 51
         {"", "Sie können keine transaktionen machen für vorherige daten" }, // 52
         {"", "Gesellschaft:" },                    //53
         {"", "Name von der Gesellschaft" },                    //54
         {"", "Gebühr #:" },                    //55
         {"", "Kunde Gebühren nummer" },                    //56
         {"", "Name:" },                    //57
         {"", "Name des Kunden" },                    //58
         {"", "Nachname " },                    //59
         {"", "Nachname des Kunden" },                    //60
         {"", "Adresse 1:" },                    //61
         {"", "Erste linie von Adresse" },                    //62
         {"", "Adresse 2:" },                    //63
         {"", "Zweite Adress zeile" },                    //64
         {"", "Telefon:" },                    //65
         {"", "Telefon nummer von Kunde" },                    //66
         {"", "Stadt:" },                    //67
         {"", "Städte Der Kunden" },                    //68
         {"", "State:" },                    //69
         {"", "State of client:" },                    //70
         {"", "Postleitzahl:" },                    //71
         {"", "Post Code des Kunden" },                    //72
         {"", "Kunde Num:" },                    //73
         {"", "Kunden Nummer" },                    //74
         {"", "Konto #:" },                    //75
         {"", "Unsere konto nummer:" },                    //76
         {"", "Gebühr Befreit:" },                    //77
         {"", "Markieren ob der Kunde Gebühren befreit ist" },                    //78
         {"", "Index:" },                    //79
         {"", "Kunden's index" },                    //80
         {"", "E-Mail" },                    //81
         {"", "E-Mail von Kunde" },                    //82
         {"", "Ship to:" },                    //83
         {"", "Ship to Client's name " },                    //84

         {"", "BEACHTEN: Der preis ist null!" },                    //85
         {"", "No tax entry for this tax type and zone!" },                             //86

         {"", "Discount larger than permited." },                             //87
         {"", "Select Bank Check is From" },                             //88
         {"", "Wählen Grund für Rabatt" },                                 //89
         {"", "Wählen Kredit Karte" },                                     //90
         {"", "Sie sind nicht zugelassen um rechnungen zu bearbeiten." },  // 91

         {"", "Mitarbeiter Nummer" },                                   //92
         {"", "Passwort:" },                                            //93
         {"", "% Prozentualer Abzug:" },                                //94
         {"", "Berechtigung Pauschal Abzug" },                          //95
         {"", "Sie sind nicht zugelassen um Rabatte zu berechtigen." }, //96
         {"", "Sie sind nicht zugelassen um Rabatte zu geben." },       //97
         {"", "Es gibt keine solche kunden nummer!" },                  //98
         {"", "Es gibt keine solche telefon nummer!" },                 //99

         {"", "The cliente discount privledges are not authorized!" },  //100
         {"", "The customer has no return balance" },  // 101
         {"", "K E I N   R E T O U R   G U T H A B E N" },  // 102
         {"", "The customer has no special order balance" }, // 103

         {"", "K E I N   S P E Z I E L L E S   B E S T E L L U N G   G U T H A B E N" }, // 104
         {"", "Der kunde hat kein verfügbarer kredit" },      // 105
         {"", "K E I N E N   V E R F Ü G B A R E N   K R E D I T" }, // 106
         {"", "Kein Kunde festgelegt worden!" },              // 107
         {"", "K E I N E N   K U N D E N   V O R G E B E B E N " }, // 108
         {"", "Es gibt keine solche gebühr nummer!" },                //109

         {"", "Kosten" },                    //110
         {"", "Bestand Preis für Einzelheiten" }, //111
         {"", "Exp. Kosten" },                    //112
         {"", "Extended cost for Item(s)" },// 113

         {"", "Adresse 3:" },                    //114
         {"", "Dritte Adresse linie" },           //115
         {"", "telefon nummer des Kunden" },      // 116
         {"", "Kunden Name" },                    // 117
         {"", "There are no fiscal serial numbers available." },                    //118

         {"", "Original list price for Prepack" }, // 119
         {"", "Cost for Prepack" }, // 120
         {"", "Discount percent for this Prepack" }, // 121
         {"", "Netto Kosten" }, // 122
         {"", "Net Cost for Prepack" }, // 123
         {"", "Net price after discount for Prepack" }, // 124
         {"", "Extended net price for Prepack(s)" }, // 125
         {"", "Extended cost for Prepack(s)" }, // 126
         {"", "This remote does not track prepack inventory!!" }, // 127

        {"", "Lookup Search" }, //128
        {"", "Error: " }, //129
        {"", " Qty: " }, //130
        {"", "You cannot use negative quantities on this type of document." },// 131
        {"", "Quantity of Package? " }, // 132
        {"", "Do you want to reduce the discount given by client discount group? " }, // 133
        {"", "Discount is less than Client Discount Group Discount" }, // 134
        {"", "Do you want to reduce the discount given by promotions?  " }, // 135
        {"", "Discount is less than Promotion Discount" }, // 136
        {"", "Do you want to reduce the discounts given by client and promotions? " }, // 137
        {"", "Discount is less than sum of Promotion and Client Discount" }, // 138
        {"", "Do you want to reduce the discounts given by promotions and client groups? " }, // 139
        {"", "Discount is less than Promotion and Client Groups Discount" }, // 140
        {"", "Do you want to reduce the discounts given by promotions? " }, // 141
        {"", "Do you want to reduce the discount given by promotions? " }, // 142
        {"", "Discount is less than Client Discount Group" }, // 143
        {"", "Automatically fill in minimum pay amount" }, // 144
        {"", "Select / Edit Item Quantities" } // 145
    };

   //-------------------------------------------------------------------------------------------

   /** The array of strings*/
   @Override
   protected Object[][] getContents()
   {
      // This override is what makes the German table visible. The inherited static getLAString
      // methods call getContents on the resolved bundle, and dynamic dispatch lands here instead
      // of on LABundle's private contents field. That field is still initialized for each instance
      // but is not read for this locale.
      return contents228;
   }
}
