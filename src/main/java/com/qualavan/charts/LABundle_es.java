/*
 * Supplies Spanish display strings by overriding getContents, so the base class lookups read this
 * table once ResourceBundle selects this class for a Spanish locale.
 */
package com.qualavan.charts;

public class LABundle_es
    extends LABundle
{
    /**
     * Rows follow the base table position for position, 29 in all; id 5, for example, returns
     * "Salvar" and id 28 returns "Otro (positivo)".
     */
    private Object[][] spanishContents =
        {
            { "", "Zero not used" },
            { "", "Propiedades" },
            { "", "Grafica Pie" },
            { "", "Grafica de barras" },
            { "", "Grafica Barras y Lineas" },
            { "", "Salvar" },
            { "", "Tipo Grafica" },
            { "", "Archivo" },
            { "", "Ver" },
            { "", "Calidad de la imagen" },
            { "", "Formato imagen grafica (*.jpg)" },
            { "", "Guardar Grafica" },
            { "", "Mostrar Leyenda" },
            { "", "Profundidad Margen" },
            { "", "Mostrar 3D" },
            { "", "Profundidad 3D" },
            { "", "Rotacion 3D" },
            { "", "Mostrar Valores" },
            { "", "Profundidad Valores" },
            { "", "Mostrar Regla" },
            { "", "Profundidad Regla" },
            { "", "Cuenta divisiones regla" },
            { "", "Color Regla" },
            { "", "Mostrar lineas regla" }, 
            { "", "Mostrar etiquetas piso" },
            { "", "Profundidad Piso" },
            { "", "Color Linea" },
            { "", "Otro (negativo)" },
            { "", "Otro (positivo)" },
        };

    /**
    * Return the contents of this bundle.
    */
    protected Object[][] getContents()
    {
        // Returning this table instead of the inherited one is what makes each getLAString call in
        // the base class yield the Spanish text.
        return spanishContents;
    }

}
