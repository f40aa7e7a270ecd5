/*
 * Italian texts for the price list catalog, picked by the ResourceBundle lookup in LABundle for
 * Italian locales through the _it suffix.
 */
package com.teldelix.cats.PriceLists.m;

public class LABundle_it extends LABundle {

    /**
     * getContents below returns this table instead of the base one, so adding or dropping a row
     * here moves every later text away from the id PriceListCatalog uses for it.
     */
    private Object[][] contents = {

        {"", "Zero not used"},

        {"", "Listino prezzi:"},
        {"", "Nome Listino Prezzi"},
        {"", "Usa Prezzo con IVA:"},
        {"", "Controlla se vuoi inserire prezzi con IVA"},

        {"", "Note"},
        {"", "Note su Linea"},

        {"", "Zona Tassazione:"},
        {"", "Zona Tassazione cui appartiene questo Listino Prezzi"},

        {"", "Listino prezzi"},
        {"", "Zona Tassazione"},

        {"", "ID:"},
        {"", "Numero ID Listino prezzi"},

        {"", "Sincronizza:"},
        {"", "Controlla se vuoi sincronizzare il listino dei prezzi."},

        {"", "Data FTP"},
        {"", "Ultima data Listino Prezzi è stato inviato o ricevuto da FTP"},

        {"", "Data Processo"},
        {"", "Ultima data Listino Prezzi è stato processato"},

        {"", "Record Listino prezzi non possono essere aggiunti."},
        {"", "Record Listino prezzi non possono essere cancellati."},

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
