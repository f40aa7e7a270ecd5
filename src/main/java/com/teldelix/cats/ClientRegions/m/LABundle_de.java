/*
 * German text for the client regions labels, which ResourceBundle selects through the _de suffix
 * when the locale's language is German.
 */
package com.teldelix.cats.ClientRegions.m;

/**
 * German Localization.
 */
public class LABundle_de extends LABundle{

    /**
     * The rows keep the base table's indexes, so number 13 here is the same message as 13 there.
     * Non-ASCII letters are written as Unicode escapes.
     */
    private Object[][] contentsDe = {
            {"", "Zero not used"}, // 0
            {"","Kunden Regionen"}, //1
            {"","ID:"}, //2
            {"","KundenRegionen ID Nummer"}, //3
            {"","Mod-Datum"},//4
            {"","Datum zuletzt ver\u00e4ndert"}, //5
            {"","Code:"}, //6
            {"","KundenRegionen Code"}, //7
            {"","Name:"}, //8
            {"","Name von der Art"}, //9
            {"","Notizen:"}, //10
            {"","Notizen \u00fcber die Linie"}, //11
            {"", "Kunde Regionen Katalog"}, //12
            {"", "Es gibt mindestens ein kunde der auf diese kunden regionen hinweist."} //13
    };


    @Override
    protected Object[][] getContents() {
        return contentsDe;
    }

}
