/*
 * Holds the Spanish strings for the second sizes module, picked by ResourceBundle.getBundle for a
 * Spanish locale and read by index through the inherited static getLAString methods.
 */
package com.teldelix.cats.SecSizes.m;

/**
 * Language bundle for Spanish language
 */
public class LABundle_es extends LABundle {

    /**
     * Rows keep the same order as the base table, since callers pass the same index in every
     * language; for example, index 10 gives "Catalogo segundas tallas". Only the second element of
     * each row is read by getLAString.
     */
    private Object[][] contents = { { "", "Zero not used" },
            { "", "Zero not used" }, { "", "Fecha Modificacion" },
            { "", "Fecha Ultima Modificaci\u00f3n" }, { "", "Clave:" },
            { "", "Clave de la Segunda Talla" }, { "", "Segunda Talla:" },
            { "", "Nombre de la segunda Talla" }, { "", "Notas:" },
            { "", "Notas acerca de la Linea" },
            { "", "Catalogo segundas tallas" },
            { "", "Catalogo de Presentaciones" }, { "", "Presentacion:" },
            { "", "Nombre de la Presentacion" },
            { "", "Clave del Paquete" },
            { "", "Notas acerca de la Presentacion" },
            { "", "There is at least one item and one sec. size matrix that refers to this second size." },
            { "", "Hay por lo menos un articulo que se refiere a esta segunda talla" },
            { "", "Hay por lo menos una matriz de segunda tall que se refiere a esta talla." },
            { "", "Catalogo Opcion 2" }, { "", "Opcion 2:" },
            { "", "Nombre de la Opcion 2" },
            { "", "Clave de la Opcion 2" },
            { "", "Notas acerca de la Opcion 2" } };

    /*
     * (non-Javadoc)
     * 
     * @see com.qualavan.util.ContentsBundle#getContents()
     */
    @Override
    protected Object[][] getContents() {
        // Overriding keeps lookups on this Spanish array instead of the base one.
        return contents;
    }

}
