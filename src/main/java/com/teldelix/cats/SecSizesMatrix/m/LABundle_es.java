/*
 * Provides the Spanish table for the SecSizesMatrix texts, selected for Spanish locales. Rows are
 * looked up by position, so this table keeps the base table's 23-row order.
 */
package com.teldelix.cats.SecSizesMatrix.m;

public class LABundle_es extends LABundle {
    /**
     * Each key reads the row at that position, so inserting or removing a row here would shift
     * every later key's text.
     */
    private Object[][] spanishContents = {
    {"","Zero not used"}, // 0
        {"","Zero not used"},
        {"", "Matriz Segunda Talla:"},
        {"", "Nombre de la Matriz de Segundas Tallas"},
        {"","Catalogo Matrices Segundas Tallas"},
        {"", "Mostrar Matrix segundas tallas a matriz"},
        {"", "Segundas Tallas"},
        {"", "Matriz Segundas Tallas"},
        {"", "There is at least one style that refers to this sec. size matrix."},
        {"", "Catalogo Matriz Presentacion"},
        {"", "Matriz Presentaciones:"}, //10
        {"", "Nombre de la Matriz de Presentacion"},
        {"", "Mostrar presentaciones en matriz"},
        {"", "Presentaciones"},
        {"", "Matriz Presentacion"},
        {"", "Clave:"},
        {"", "Clave o abreviatura de la Matriz de Segundas Tallas"},
        {"", "Catalogo Matriz Opcion 2"},
        {"", "Matriz Opcion 2"},
        {"", "Nombre de la Matriz Opcion 2"},
        {"", "Mostrar la matriz de opcion 2"}, //20
        {"", "Opcion 2"},
        {"", "Matriz Opcion 2"},
    };

    /**
     * Overriding only getContents lets the inherited lookup methods read this table.
     */
    @Override
    protected Object[][] getContents()
    {
       return spanishContents;
    }
}
