/*
 * Holds the German texts for the in-slip screens. When getCurrentLocale() gives a German locale,
 * LABundle's static bundle resolves to this class through ResourceBundle.getBundle, and
 * getLAString reads this table. Rows line up with the base LABundle table by index, so
 * getLAString(2) gives "Nr." and getLAString(4) gives "Datum:" instead of "No." and "Date:". Many
 * rows are still in English.
 */
package com.teldelix.trans.InSlips.m;

/**
 * Inherits both getLAString methods and the shared static bundle; only the table is replaced.
 */
public class LABundle_de extends LABundle {
    /**
     * getLAString falls back only on an empty string, so an English entry left here is shown as it
     * is, not replaced by the caller's default. A translation goes in the second column at the
     * same index. Adding or removing a row would shift every later index, for example moving the
     * same-store message away from row 91.
     */
    private Object [][] contentsDe ={
        {"", "Zero not used"},
        {"", " I N   S L I P S"},
        {"", "Nr."},
        {"", "InSlip number"},
        {"", "Datum:"},
        {"", "InSlip date"},
        {"", "To Store:"},
        {"", "Laden empfangend transfer"},
        {"", "Station:"},
        {"", "Station making invoice"},
        {"", "Art:"},
        {"", "Fehler art"},
        {"", "Out Slip No."},
        {"", "The out slip number for this transfer"},
        {"", "Transport:"},
        {"", "Mode or means of transport"},
        {"", "Von Laden:"},
        {"", "Store from which merchandise is received"},
        {"", "Store to which merchandise is sent"},
        {"", "Bezug"},
        {"", "Reference number for slip"},
        {"", "Matched"},
        {"", "Matched to Out Slip"},
        {"", "Keine Fehler"},
        {"", "No Errors with Out Slip"},
        {"", "ID:"},
        {"", "Mitarbeiter ID Nummer"},
        {"", "Num. Items"},
        {"", "Number of Items on outslip"},
        {"", "Teilsumme:"},
        {"", "Einnahmen Zwischensumme"},
        {"", "Gebühr:"},
        {"", "Fehler Gebühr"},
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
        {"", "Zahl"},
        {"", "Zahl gescannt"},
        {"", "Item No."},
        {"", "Artikel Nummer"},
        {"", "Stil"},
        {"", "Zero not used"},

        {"", "Purchase Desc."},
        {"", "Marke"},
        {"", "Code"},
        {"", "Artikel Code"},
        {"", "Descrip."},
        {"", "Non unique item description"},
        {"", "Manuf. #"},
        {"", "Die produzenten nummer"},
        {"", "Farbe"},
        {"", "Artikel  farbe"},
        {"", "Grösse"},
        {"", "Artikel grösse"},
        {"", "SecSize"},
        {"", "Item's Second Size"},
        {"", "Schachteln"},
        {"", "Zahl von Schachteln"},
        {"", "Qty Singles"},
        {"", "Menge von Einzel Einheiten"},
        {"", "Qty"},
        {"", "Menge"},
        {"", "Listen Preis"},
        {"", "Original list price for Item"},
        {"", "Netto Preis"},
        {"", "Net price after discount for Item"},
        {"", "Exp Preis"},
        {"", "Extended net price for Item(s)"},
        {"", "Mitarbeiter"},
        {"", "Produkt"},
        {"", "Form"},
        {"", "Concen."},
        {"", "Packung"},
        {"", "Option 1"},
        {"", "Option 2"},
        {"", "Akzeptieren"},
        {"", "The inslip contains no items or total!"},
        {"", " B L A N K   I N S L I P"},
        {"", "Sie haben keinen Transfer vom Geschäft angegeben!"},
        {"", "N I C H T   V O M   L A D E N"},
        {"", "Sie können nicht in ihren eigenen Laden umbuchen!"},
        {"", "G L E I C H E R   L A D E N"},
        {"", "The Out Slip Number is too small for that store!"},
        {"", " O U T   S L I P   N U M B E R   I S  T O O   S M A L L"},
        {"", "The Out Slip Number is too large for that store!"},
        {"", " O U T   S L I P   N U M B E R   I S  T O O   L A R G E"},
        {"", "Num. Prepacks"},
        {"", "Number of Prepacks on out slip"},
        {"", "Fehler Total"},
        {"", "You must enter the number of the out slip."},
        {"", "There is already an inslip made for this outslip!"}

    };

    /**
     * Reached through LABundle's bundle field, and its length of 102 rows sets the highest index
     * that yields a text. A shorter array here makes getLAString return the default or ERROR(2)
     * rather than the base row.
     */
    @Override
    protected Object[][] getContents(){
        return  contentsDe;
    }
}
