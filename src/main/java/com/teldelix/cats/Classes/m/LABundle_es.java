/*
 * Supplies the Spanish class catalog texts. For a Spanish locale, ResourceBundle.getBundle in
 * LABundle loads this class by its _es suffix, and getLAString reads rows from the table
 * getContents returns. Rows must keep the order and count of LABundle's defaults, because callers
 * address them by index. For example, row 14 is the text ClassCatalog passes to its CatalogPanel
 * constructor.
 */
package com.teldelix.cats.Classes.m;

public class LABundle_es extends LABundle {

    /**
     * Row 5 writes its accented letter as a Unicode escape, which the compiler turns into the same
     * character as typing it directly.
     */
    private Object[][] spanishContents =
            {
                {
                    "",
                    "Zero not used"
                },
                {
                    "",
                    "Clases de Mercancia"
                },
                {
                    "",
                    "ID:"
                },
                {
                    "",
                    "Numero ID de la Clase"
                },
                {
                    "",
                    "Fecha Modificacion"
                },
                {
                    "",
                    "Fecha Ultima Modificaci\u00f3n"
                },
                {
                    "",
                    "Grafica:"
                },
                {
                    "",
                    "Icono o Foto para la Clase"
                },
                {
                    "",
                    "Clave:"
                },
                {
                    "",
                    "Clave Clase"
                },
                {
                    "",
                    "Nombre:"
                },
                {
                    "",
                    "Nombre de la Clase"
                },
                {
                    "",
                    "Notas:"
                },
                {
                    "",
                    "Notas acerca de la Linea"
                },
                {
                    "",
                    "Catalogo de Clases de Mercancia"
                },
                {
                    "",
                    "Hay por lo menos un departamento que se refiere a esta clase"
                },
                {
                    "",
                    "Clase:"
                }
            };

    /**
     * Because this overrides getContents, the static lookups in LABundle read this table instead
     * of the English defaults.
     */
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
