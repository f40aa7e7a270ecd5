/*
 * Spanish texts for the price list catalog, which the ResourceBundle lookup in LABundle selects
 * for Spanish locales through the _es suffix.
 */
package com.teldelix.cats.PriceLists.m;

public class LABundle_es extends LABundle {

    /**
     * Each row keeps the position of its counterpart in LABundle, because PriceListCatalog asks
     * for texts by row number. Row 0 stays a placeholder because ids below 1 are rejected.
     */
    private Object[][] contents = {

        {"", "Zero not used"},

        {"", "Lista de Precios:"},
        {"", "Nombre de la lista de precios"},
        {"", "Usar precio con IVA:"},
        {"", "Marca si desea capturar precios con IVA"},

        {"", "Notas:"},
        {"", "Notas acerca de la Linea"},

        {"", "Zona Impuestos"},
        {"", "Zona de Impuestos al que pertenece esta lista de precios"},

        {"", "Listas de Precios"},
        {"", "Zona Impuestos"},

        {"", "ID:"},
        {"", "Numero ID de la lista de Precios"},

        {"", "Sincronizar:"},
        {"", "Marca si desea sincronizar esta lista de precios"},

        {"", "Fecha FTP"},
        {"", "La ultima fecha en la que la lista de precios de tomo o envio al FTP"},

        {"", "Fecha Proceso"},
        {"", "Ultima fecha en la que proceso la lista de precios"},

        {"", "No se pueden agregar registros de Precios"},
        {"", "No se pueden borrar registros de Precios"},

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
