/*
 * Supplies German text for the general ledger account screens by replacing the table that
 * LABundle's static lookups read. ResourceBundle.getBundle picks this class by its _de suffix when
 * the locale LABundle passes to it is German.
 */
package com.teldelix.cats.GLAccounts.m;

/**
 * Inherits both static lookups unchanged, and they reach this table only when the shared bundle
 * resolves to an instance of this class.
 */
public class LABundle_de extends LABundle {
    /**
     * Must stay row-for-row aligned with LABundle's default table, 49 rows with the unused
     * placeholder at index 0. Callers pass a row number, so any shift would give them a different
     * message.
     */
    private Object[][] germanContents = {
            {"", "Zero not used"},
            {"", "General Ledger Accounts"},
            {"", "Konto Nummer"},
            {"", "Konto Nummer"},
            {"", "Ebene 1 nummer:"},
            {"", "Level 1 Account Number"},
            {"", "Ebene 2 nummer:"},
            {"", "Level 2 Account Number"},
            {"", "Ebene 3 nummer:"},
            {"", "Level 3 Account Number"},
            {"", "Ebene 4 nummer:"},
            {"", "Level 4 Account Number"},
            {"", "Konto:"},
            {"", "General Ledger Account Name"},
            {"", "Abkürzung:"},
            {"", "General Ledger Account Abreviation"},
            {"", "Aufgebend:"},
            {"", "Check if the account is a posting account"},
            {"", "Notizen:"},
            {"", "Notizen über die Berechnung"},
            {"", "Konto Art:"},
            {"", "General Ledger Account Type"},
            {"", "Konto Art"},
            {"", "Sie müssen nur ziffern eingeben für eine nummer."},
            {"", "Die nummer hat nicht die korrekte länge"},
            {"", "Die nummer ist zu lang."},
            {"", "Die nummer ist zu kurz"},
            {"", "Die nummer ist zu lang"},
            {"", "Top Level Account:"},
            {"", "Top Level Account"},
            {"", "Abteilung:"},
            {"", "General Ledger Department"},
            {"", "Laden:"},
            {"", "Store account refers to"},
            {"", "Abteilung"},
            {"", "Laden"},
            {"", "You did not specify the top level account."},
            {"", "Ebene eins nummer hat die falsche grösse"},
            {"", "Ebene zwei nummer hat die falsche grösse"},
            {"", "Sie haben keine Abteilung angegeben."},
            {"", "sie müssen nur ziffern eingeben für ebene nummer eins."},
            {"", "Ebene eins nummer ist zu kurz"},
            {"", "Ebene eins nummer ist zu lang"},
            {"", "Sie müssen nur ziffern eingeben für ebene nummer zwei."},
            {"", "Die Ebene zwei nummer ist zu lang."},
            {"", "Sie müssen nur ziffern eingeben für ebene nummer drei."},
            {"", "Ebene drei nummer ist zu lang. "},
            {"", "sie müssen nur ziffern eingeben für ebene nummer vier."},
            {"", "Ebene vier nummer ist zu lang. "},
    };

    /**
     * Overrides the parent so that getLAString reads the German rows. The parent's defaultContents
     * is still initialised but is no longer consulted.
     */
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
