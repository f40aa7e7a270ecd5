/*
 * Holds the Spanish labels of the minimum-parameters catalog. The default ResourceBundle lookup in
 * LABundle builds the name LABundle_es for a locale whose language is es and instantiates this
 * class. From then on, both getLAString methods read the table below through its getContents
 * override.
 */
package com.teldelix.cats.MinParam.m;

/**
 * Extends LABundle only to swap the table; the static lookup helpers are inherited unchanged, and
 * the inherited englishContents field is still created for each instance but never returned.
 */
public class LABundle_es extends LABundle
{
    /**
     * Spanish rows, addressed by the offsets in the trailing comments, which must line up with the
     * English table in LABundle because callers pass the same offsets for every locale. For
     * example, getLAString(11) yields "Ventas", and getLAString("Sales", 60) falls back to "Sales"
     * because the table has only 56 rows. Row 0 keeps its English placeholder, since offset 0 is
     * never returned. An entry left as an empty string would make getLAString return the caller's
     * english text or the ERROR(1) marker. Characters outside ASCII are written as Unicode
     * escapes, as in row 6, so the source does not depend on file encoding.
     */
    private Object[][] spanishContents =
    {
        {"","Zero not used"}                                              //  0
        ,{"","Tienda"}                                                    //  1
        ,{"","Numero de Tienda"}                                          //  2
        ,{"","Num. Articulo"}                                             //  3
        ,{"","Numero de Articulo"}                                        //  4
        ,{"","Fecha Modificacion"}                                        //  5
        ,{"","Fecha Ultima Modificaci\u00f3n"}                            //  6
        ,{"","Fecha Inicio"}                                              //  7
        ,{"","Inicio del Periodo de Ventas Analizado"}                    //  8
        ,{"","Fecha Final"}                                               //  9
        ,{"","Fin del Periodo de Ventas Analizado"}                       // 10
        ,{"","Ventas"}                                                    // 11
        ,{"","Ventas en el Periodo Analizado"}                            // 12
        ,{"","Factor"}                                                    // 13
        ,{"","Factor por el que se Multiplicaran las Ventas"}             // 14
        ,{"","Limite Inferior"}                                           // 15
        ,{"","Existencia Minima del Articulo"}                            // 16
        ,{"","Limite Superior"}                                           // 17
        ,{"","Existencia Maximo del Articulo"}                            // 18
        ,{"","Minimo"}                                                    // 19
        ,{"","Cantidad Minima para Articulo en Inventario"}               // 20

        ,{"","Estilo"}                                                    // 21
        ,{"","Nombre del Estilo"}                                         // 22
        ,{"","Color:"}                                                    // 23
        ,{"","Nombre del Color"}                                          // 24
        ,{"","Talla:"}                                                    // 25
        ,{"","Nombre de la Talla"}                                        // 26
        ,{"","Segunda Talla:"}                                            // 27
        ,{"","Nombre de la segunda Talla"}                                // 28
        ,{"","Parametros Minimos"}                                        // 29

        ,{"","Detalles Articulo"}                                         // 30
        ,{"","Producto:"}                                                 // 31
        ,{"","Nombre del Producto"}                                       // 32
        ,{"","Forma:"}                                                    // 33
        ,{"","Forma del Articulo"}                                        // 34
        ,{"","Concentracion:"}                                            // 35
        ,{"","Concentracion del Articulo"}                                // 36
        ,{"","Presentacion:"}                                             // 37
        ,{"","Presentacion Articulo"}                                     // 38
        ,{"","Mostrar vista matricial"}                                   // 39

        ,{"","Min"}                                                       // 40
        ,{"","Forma"}                                                     // 41
        ,{"","Concen."}                                                   // 42
        ,{"","Presentacion"}                                              // 43
        ,{"","Datos"}                                                     // 44
        ,{"","Color"}                                                     // 45
        ,{"","Talla"}                                                     // 46
        ,{"","SegundaTalla"}                                              // 47
        ,{"","Producto"}                                                  // 48
        ,{"","Estilo"}                                                    // 49

        ,{"","StockGrid (mr)"}                                            // 50
        ,{"","Estos registros se generan por el proceso de calcular minimos"} // 51
        ,{"","Opcion 1:"}                                                 // 52
        ,{"","Opcion 1 del articulo"}                                     // 53
        ,{"","Opcion 2:"}                                                 // 54
        ,{"","La Opcion 2 del Articulo"}                                  // 55
    };

    /**
     * Overrides the base table, so getLAString, which calls getContents on the resolved bundle,
     * sees Spanish text rather than the English rows.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the field itself rather than a copy, so every lookup reads the same array.
        return spanishContents;
    }
}
