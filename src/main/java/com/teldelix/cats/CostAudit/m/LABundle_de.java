/*
 * Provides the German label table for the cost audit bundle. ResourceBundle chooses it for German
 * locales, and it is read through LABundle's static index lookups.
 */
package com.teldelix.cats.CostAudit.m;

public class LABundle_de extends LABundle{

    /**
     * Rows keep the base table's 31 positions, because callers look text up by index. Rows 6 to 9,
     * 17, 21 and 26 to 29 still hold the English wording, so those indexes show English in German
     * locales.
     */
    private Object [][] germanContents = {
        {"","Zero not used"},//0
        {"","Kosten Revision"},

        {"","Artikel"}, //2
        {"","Artikel Nummer"}, //3

        {"","KostenRevisions Datum"}, //4
        {"","Datum Bestand war betroffen"}, //5

        {"","Initial Quantity"}, //6
        {"","Quantity on hand before applying change"}, //7

        {"","Original Cost"}, //8
        {"","Original Cost of the item"}, //9

        {"","Menge erforderlich"}, //10
        {"","Menge erforderlich im Lager"}, //11

        {"","Erhalten Kosten"}, //12
        {"","Kosten für die Posten die empfangen worden sind"}, //13

        {"","Neue Kosten"}, //14
        {"","Neue Kosten von dem Stück"}, //15

        {"","Dokument Arten"},//16
        {"","Type of document that changed inventory"}, //17

        {"","Dokument Untergruppe"}, //18
        {"","Untergruppe von dokument das den Bestand geändert hat"}, //19

        {"","Dokument Num:"}, //20
        {"","The number of the document that changed inventory"}, //21

        {"","Kosten Revision Katalog"}, //22

        {"","Ansicht Kosten Kardex"}, //23

        {"","Datum"}, //24
        {"","Dokument #"}, //25
        {"","Initial Qty"}, //26
        {"","Orig. Cost"}, //27
        {"","Qty Received"}, //28
        {"","Recv. Cost"}, //29
        {"","Artikel Kosten Revisions Tabelle"} //30

    };

    /**
     * Overrides the base table, so every lookup made through this bundle reads germanContents
     * instead of defaultContents.
     */
    @Override
    protected Object[][] getContents() {
        return(germanContents);
    }

}
