/*
 * Spanish rows for LABundle in the same index order as the base table, so an index picks the same
 * label in each language.
 */
package com.teldelix.matrixCatalogs;

public class LABundle_es extends LABundle {
    private Object[][] contents =
    {
		{ "" , "Zero not used" },  // 0
		{ "", "Talla" },
		{ "", "Segunda Talla" },
		{ "", "Colores" },
		{ "", "Tallas" },
		{ "", "Segundas Tallas" },      // 5

		{ "", "Color" },
		{ "", "Agrega un Color!" },
		{ "", "Forma" },
		{ "", "Concen." },
		{ "", "Presentacion" },           // 10

		{ "", "Tienda" },
		{ "", "SegundaTalla" },
		{ "", "Producto" },
		{ "", "Estilo" },
		{ "", "XpertMatrix (mr)" },  // 15

		{ "", "Departamento" },
		{ "", "Marca" },
		{ "", "Opcion 1" },
		{ "", "Opcion 2" },
		{ "", "Cant." },

		{ "", "Este prepack no tiene existencias" }  // 21
	};

    //This method should always be overridden.
    @Override
    protected Object[][] getContents() {
        // Without this override, lookups would read the parent's array instead of these rows.
        return contents;
    }
}
