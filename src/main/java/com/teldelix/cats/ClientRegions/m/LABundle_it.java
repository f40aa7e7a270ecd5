/*
 * Italian text for the client regions labels, which ResourceBundle chooses through the _it suffix.
 */
package com.teldelix.cats.ClientRegions.m;

/**
 * Italian Localization.
 */
public class LABundle_it extends LABundle{

    /**
     * Indexes match the base table row for row, because getLAString finds texts by position. Row
     * 13 is the message shown when a client still refers to the region.
     */
    private Object[][] contentsIt = {
            {"", "Zero not used"}, // 0
            {"","Regioni Clienti"}, //1
            {"","ID:"}, //2
            {"","Numero ID ClientRegions"}, //3
            {"","Mod-Data"},//4
            {"","Data ultima modifica"}, //5
            {"","Codice:"}, //6
            {"","Codice ClientRegions"}, //7
            {"","Nome:"}, //8
            {"","Nome Tipo"}, //9
            {"","Note"}, //10
            {"","Note su Linea"}, //11
            {"", "Catalogo Regioni Clienti"}, //12
            {"", "C'\u00e8 almeno un cliente che fa riferimento a queste regioni cliente."} //13
    };

    @Override
    protected Object[][] getContents() {
        return contentsIt;
    }
}
