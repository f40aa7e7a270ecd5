/*
 * Spanish text for the client regions labels, which ResourceBundle finds through the _es suffix.
 */
package com.teldelix.cats.ClientRegions.m;

/**
 * Spanish Localization.
 */
public class LABundle_es extends LABundle{

    /**
     * Has the same fourteen rows and indexes as the base table; row 3 stays in English.
     */
    private Object[][] contentsEs = {
            {"", "Zero not used"}, // 0
            {"","Regiones de Clientes"}, //1
            {"","ID:"}, //2
            {"","ClientRegions ID Number"}, //3
            {"","Fecha Modificacion"},//4
            {"","Fecha Ultima Modificaci\u00f3n"}, //5
            {"","Clave:"}, //6
            {"","Clave Regi\u00f3n Cliente"}, //7
            {"","Nombre:"}, //8
            {"","Nombre del Tipo"}, //9
            {"","Notas:"}, //10
            {"","Notas acerca de la Linea"}, //11
            {"", "Catalogo de Regiones de Clientes"}, //12
            {"", "Hay por lo menos un cliente que se refiere a esta region de clientes"} //13
    };


    /**
     * Returning contentsEs here makes lookups on this bundle read the Spanish rows instead of the
     * inherited table.
     */
    @Override
    protected Object[][] getContents() {
        return contentsEs;
    }
}
