/*
 * Spanish texts for LABundle. Entries are read by index only, so row n must mean the same as row n
 * of the base table, and the lookup ignores the first column.
 */
package com.teldelix.cats.ClientCategs.m;

public class LABundle_es extends LABundle {
    private Object[][] defaultContents ={
        {"","Zero not used"},
        {"","ID:"},
        {"","Núm ID de CategCliente"},
        {"","Fecha Modificacion"},
        {"","Fecha Ultima Modificaci\u00f3n"},
        {"","Clave:"},
        {"","Clave Categoria de Clientes"},
        {"","Nombre:"},
        {"","Nombre del Tipo"},
        {"","Notas:"},
        {"","Notas acerca de la Linea"},
        {"","Catalogo de Categorias de Clientes"},
        {"","Hay por lo menos una categoria que se refiere a esta categoria de clientes"}
    };
    
    public LABundle_es() {
        super();
    }
    protected Object[][] getContents() {
        return defaultContents;
    }        
}
