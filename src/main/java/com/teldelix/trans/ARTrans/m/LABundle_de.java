/*
 * Supplies German text for accounts receivable transactions as a 73-row table, rows 0 to 72,
 * returned by the getContents override. Row 0 is a placeholder. From row 1 the rows run through
 * field captions, most followed by a longer description, then per-line captions, then button
 * words, questions and spaced-out warning text. A few rows, such as row 6, keep English text.
 */
package com.teldelix.trans.ARTrans.m;

public class LABundle_de extends LABundle {
    /**
     * Hands back this instance's table, in place of any superclass table, whenever getContents is
     * called on a LABundle_de.
     */
    protected Object[][] getContents() {
        return contents;
    }

    /**
     * Row numbers line up with the other ARTrans locale tables shown here, so a row number means
     * the same string in each language. Row 7 is the date caption (Datum:) and row 8 its
     * description; row 61 is the zero-amount warning and row 62 its spaced-out banner. Being an
     * instance field, it is assigned only after the superclass constructor has returned.
     */
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "Kein."},
            {"", "ARTrans Nummer"},
            {"", "Mitarbeiter"},
            {"", "Mitarbeitergen Nummer"},
            {"", "Laden:"},
            {"", "Store making glJournal"},
            {"", "Datum:"},
            {"", "Artikel Datum"},
            {"", "Dokument #:"},
            {"", "Dokument Nummer entwickelnd diese AR tätigkeit"},
            {"", "Dokumentdatum:"},
            {"", "Original Document date"},
            {"", "Summe:"},
            {"", "Accounts receivable original amount"},
            {"", "Fälligkeitsdatum:"},
            {"", "Document due date"},
            {"", "AR Typ"},
            {"", "Accounts Receivable Transaction Type"},
            {"", "Beschreibung:"},
            {"", "Journal Eintrag Beschreibung"},
            {"", "Total Belastung:"},
            {"", "Total belastungts summe"},
            {"", "Total Kredit:"},
            {"", "Total kredit summe"},
            {"", "Saldo:"},
            {"", "Saldo schuldig oder verfügbar bei dieser transaktion"},
            {"", "Notizen:"},
            {"", "Nozizen über die AR Transaktion"},
            {"", "ARTrans_ID"},
            {"", "Dokument Nummer"},
            {"", "Zeile no."},
            {"", "Zeile nummer"},
            {"", "AR Nummer"},
            {"", "AR Dokument Nummer dieser Zeile"},
            {"", "Dokument Nummer von dieser Zeile"},
            {"", "Datum"},
            {"", "Datum Angewandt"},
            {"", "Verfügbare Belastung"},
            {"", "Verfügbarer Belastungs Betrag"},
            {"", "Belastung"},
            {"", "Belastung Summe"},
            {"", "Verfügbarer Kredit"},
            {"", "Verfügbarer Kredit Betrag"},
            {"", "Kredit"},
            {"", "Kredit Summe"},
            {"", "Summe"},
            {"", "Netto Betrag (plus oder minus)"},
            {"", "Kunde"},
            {"", "Automatisch"},
            {"", "Manuell"},
            {"", "Löschen"},
            {"", "Do you want apply any open credits automatically or manually? "},
            {"", "Do you want apply to open debits automatically or manually? "},
            {"", "Akzeptieren"},
            {"", "Keine Dukumenten Nummer Festgelegt!"},
            {"", "F E H L E N D E   D O K U M EN  T E N   N U M M E R"},
            {"", "anwenden"},
            {"", "Do not Apply"},
            {"", "Do you want apply any open credits or leave as open debit? "},
            {"", "Do you want apply to open debits or leave as open credit? "},
            {"", "Der Betrag ist null!"},
            {"", "N U L L   T R A N S A K TI O N S   B E T R A G"},
            {"", "This customer has no open credits! "},
            {"", "This customer has no open debits! "},
            {"", "Past Due Days:"},
            {"", "Days past due date"},
            {"", "Past Due:"},
            {"", "Past Due Category"},
            {"", "Gesellschaft:"},
            {"", "GL company the transaction is for"},
            {"", "Exportiert"},
            {"", "Dieses dokument wurde Exportiert"}
    };
}
