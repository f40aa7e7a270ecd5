/*
 * Holds the German texts for the credit card transactions catalog, picked by the ResourceBundle
 * lookup in LABundle when the locale is German.
 */
package com.teldelix.cats.CCTrans.m;

public class LABundle_de extends LABundle {
    /**
     * Must keep the same row order and count as LABundle, because callers address texts by index.
     * Rows 22, 33, 40 and 42 to 48 still hold English text, and getLAString returns it unchanged
     * since it only falls back on empty strings.
     */
    private Object[][] germanContents = {
            {"", "Zero not used"},
            {"", "ID:"}, //1
            {"", "Kredit Karte Transaktion ID Nummer"},
            {"", "Zahl:"}, //3
            {"", "Kredit Karte Nummer"},
            {"", "Tracks:"}, //5
            {"", "Kredit Karte Spuren"},
            {"", "Verfallen"}, //7
            {"", "Kredit Karte Verfall Datum"},
            {"", "Code:"}, //9
            {"", "Kredit Karte Sicherheits Code"},
            {"", "Adresse:"}, //11
            {"", "Kredit Karte Adresse"},
            {"", "Postleitzahl:"}, //13
            {"", "Kredit Karte Postleitzahl"},
            {"", "MOTO:"}, //15
            {"", "Mail Auftrag oder Telefon Auftrag"},
            {"", "Eingelesen"}, //17
            {"", "Kredit Karte wurde eingelesen"},
            {"", "Kunde:"}, //19
            {"", "Verkäufe Kunde"},
            {"", "Summe:"}, //21
            {"", "Charge Amount"},
            {"", "Antwort:"}, //23
            {"", "Berechtigung Antwort"},
            {"", "Kredit Karte Transaktion Katalog"},
            {"", "Datum:"}, //26
            {"", "Transaktions datum"},
            {"", "Jahr Verfallen:"}, //28
            {"", "Kredit Karte Verfall Jahr"},
            {"", "Monat Verfallen:"}, //30
            {"", "Kredit Karte Verfall Monat"},
            {"", "Deponiert:"}, //32
            {"", "Credit Card amount was Deposited"},
            {"", "Manuell:"}, //34
            {"", "Manuelle oder Telefonische autorisation"},
            {"", "Auftrag Nummer:"}, //36
            {"", "Auftrag Nummer zurückgeschickt"},
            {"", "Bezug:"}, //38
            {"", "Bezug Nummer zurückgeschickt"},
            {"", "Credit Card Transactions records cannot be added manually they are added automatically."},
            {"", "Kredit Karte Transaktion Aufzeichnungen können nicht gelöscht werden."},
            {"", "Deposit"},
            {"", "This transaction is already marked as deposited!"},
            {"", "This transaction has not been deposited!"},
            {"", " Confirm Manual Deposit"},
            {"", " You will need to manually enter authorization."},
            {"", " No Authorization Code"},
            {"", "Error opening Credit Card Manager "},
    };

    /**
     * Replaces the parent's array, so lookups on the German bundle read these rows, and an array
     * shorter than 49 rows would send the higher keys to the out-of-range branch.
     */
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
