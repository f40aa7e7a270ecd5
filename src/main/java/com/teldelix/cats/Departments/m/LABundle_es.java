/*
 * Holds the Spanish texts for the Departments catalog, row for row in LABundle's order. Its _es
 * suffix matches ResourceBundle's language naming, so LABundle's getBundle call can pick it for a
 * Spanish currentLocale(). Both getLAString methods then read this array through getContents.
 */
package com.teldelix.cats.Departments.m;

/**
 * This class overrides the default language and provides
 * Spanish text descriptions of the LAString items in the
 * User Interface. Changes to the LABundle class must be
 * inserted here.
 */
public class LABundle_es extends LABundle {
    /**
     * Apart from the placeholders at rows 0 and 14, no row is left in the English default text,
     * and row 33 ends in (mr) where the default ends in (tm). Row 45 reads Tipo without a colon
     * while rows 42 to 44 and 46 include one, and a label built from it shows exactly that. Rows
     * are matched by position only; the first column is never consulted.
     */
    private Object[][] spanishContents = {
            {"", "Zero not used"},  // 0
            {"", "Departamentos de Mercancia"},  // 1
            {"", "Fecha Modificacion"},  // 2
            {"", "Fecha Ultima Modificación"},  // 3
            {"", "Grafica:"},  // 4
            {"", "Icono o Foto para el Departamento"},  // 5
            {"", "Clave:"},  // 6
            {"", "Clave Departamento"},  // 7
            {"", "Nombre:"},  // 8
            {"", "Nombre del Tipo"},  // 9
            {"", "Notas:"},  // 10
            {"", "Notas acerca de la Linea"},  // 11
            {"", "Nombre de la linea de Mercancia"},  // 12
            {"", "Clave de la Linea de Mercancia"},  // 13
            {"", "Zero not used"},  // 14
            {"", "Nombre de la Clase de Mercancia"},  // 15
            {"", "Clave Clase Mercancia"},  // 16
            {"", "Nombre de la subclase de la Mercancia"},  // 17
            {"", "Clave Subclase"},  // 18
            {"", "Nombre del Tipo de mercancia"},  // 19
            {"", "Clave del Tipo de Mercancia"},  // 20
            {"", "Catalogo de Departamentos"},  // 21
            {"", "Linea"},  // 22
            {"", "Clase"},  // 23
            {"", "Subclase"},  // 24
            {"", "Tipo"},  // 25
            {"", "Hay por lo menos un estilo que se refiere a este departamento"},  // 26
            {"", "Mostrar vista matricial"},  // 27
            {"", "Producto"},  // 28
            {"", "Estilo"},  // 29
            {"", "Tienda"},  // 30
            {"", "Clave"},  // 31
            {"", "Departamento"},  // 32
            {"", "XpertMatrix (mr)"},  // 33
            {"", "U. Vendidas Semana P."},  // 34
            {"", "Unidades vendidas las semana pasada"},  // 35
            {"", "$ Vendido Ult. Sem.:"},  // 36
            {"", "Monto $ ventas semana pasada"},  // 37
            {"", "U. Vend 4 Sem.:"},  // 38
            {"", "Numero de unidades vendidas las ultimas cuatro semanas"},  // 39
            {"", "$ Vend. 4 Sem.:"},  // 40
            {"", "Monto en ventas de las ultimas cuatro semanas"},  // 41
            {"", "Linea:"},  // 42
            {"", "Clase:"},  // 43
            {"", "Subclase:"},  // 44
            {"", "Tipo"},  // 45
            {"", "Departamento:"},  // 46
            {"", "Nombre del Departamento"}  // 47
    };

    /**
     * Returns the Spanish array whole, so a missing row at its end would make getLAString return
     * its fallback or the ERROR(2) marker.
     */
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
