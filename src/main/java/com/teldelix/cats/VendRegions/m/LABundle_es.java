package com.teldelix.cats.VendRegions.m;

/**
 * Spanish Version - Localizable Resources Bundle.
 *
 */
public class LABundle_es extends LABundle {
    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    private Object[][] contents =
        {
        { "", "Zero not used" },
        { "", "Regiones Proveedores" },
        { "", "ID:" },
        { "", "N\u00a3mero ID del Proveedor" },
        { "", "Fecha Modificacion" },
        { "", "Fecha Ultima Modificaci\u00f3n" },
        { "", "Clave:" },
        { "", "Clave Regiones Proveedores" },
        { "", "Nombre:" },
        { "", "Nombre del Tipo" },
        { "", "Notas:" },
        { "", "Notas acerca de la Linea" },
        { "", "Catalogo Regiones Proveedores" },
        { "", "Hay por lo menos un proveedore que se refiere a esta region de proveedores" },
    };

    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    @Override
    protected Object[][] getContents() {
        // Indices must match LABundle row for row. A shorter array makes higher indices return the
        // error marker under Spanish, and a reordered one shows the wrong label.
        return contents;
    }
}
