/*
 * Supplies the Spanish label table. It is used when the bundle lookup in LABundle resolves to this
 * class. LABundle's getLAString methods call getContents on that loaded instance, so this array
 * answers every index lookup in place of the default table, while the lookup rules stay the same.
 */
package com.teldelix.docs.CostAdjusts.m;

public class LABundle_es extends LABundle {
    /**
     * Rows must follow the default table's order. Index 5 here is "Tienda" where the default has
     * "Store:", and an inserted or dropped row would shift every later label. Only column 1 is
     * read.
     */
    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "Num."},
    {"", "Numero Ajuste"},
    {"", "Fecha Modificacion"},
    {"", "Fecha Ultima Modificaci\u00f3n"},
    {"", "Tienda"},
    {"", "Tienda que hace AjusteCosto"},
    {"", "Estacion:"},
    {"", "Estacion haciendo Ajuste"},
    {"", "Fecha:"},
    {"", "Fecha Ajuste"},
    {"", "ID:"},
    {"", "Numero ID Empleado"},
    {"", "Notas:"},
    {"", "Notas acerca del Ajuste"},
    {"", "Cant. Arts."},
    {"", "Cantidad Articulos en ajuste Costo"},
    {"", "Costo Anterior:"},
    {"", "Total Costo Anterior"},
    {"", "Nuevo Costo:"},
    {"", "Costo Total Nuevo"},
    {"", "Cambio Costo"},
    {"", "Monto Cambio de Costo"},
    {"", "# Numero:"},
    {"", "Numero Empleado:"},
    {"", "Num. Art."},
    {"", "Numero del Articulo"},
    {"", "Adjust_ID"},
    {"", "Numero Documento"},
    {"", "Numero de linea"},
    {"", "Numero Renglon"},
    {"", "Numero"},
    {"", "Numero escaneado"},
    {"", "Estilo"},
    {"", "Zero not used"},
    {"", "Descripcion Compras"},
    {"", "Color"},
    {"", "Color del Articulo"},
    {"", "Talla"},
    {"", "Talla del Articulo"},
    {"", "Seg. Talla"},
    {"", "Segunda Talla del Articulo"},
    {"", "Cant."},
    {"", "Cantidad"},
    {"", "Costo Anterior"},
    {"", "Costo anterior del Articulo"},
    {"", "Costo Ext. Anterior"},
    {"", "Costo Extendido Neto Anterior para los Articulo(s)"},
    {"", "Nuevo Costo"},
    {"", "Nuevo Costo del Articulo"},
    {"", "Nuevo Costo Ext."},
    {"", "Nuevo Costo Extendido para Articulo(s)"},
    {"", "Cambio en Costo"},
    {"", "Cambio de Costo del Articulo"},
    {"", " A J U S T E   C O S T O S "},
    {"", "Empleado"},
    {"", "Producto"},
    {"", "Forma"},
    {"", "Concen."},
    {"", "Presentacion"},
    {"", "Numero escaneado"},
    {"", "Talla del Articulo"},
    {"", "Segunda Talla del Articulo"},
    {"", "Marca"},
    {"", "Clave"},
    {"", "Clave Articulo"},
    {"", "Descrip."},
    {"", "Descripcion no unico del articulo"},
    {"", "# Fabric."},
    {"", "El numero del fabricante"},
    {"", "Opcion 1"},
    {"", "Opcion 2"}
    };

    /**
     * Overrides the default so that both getLAString methods read this table. A row whose text is
     * empty would return ERROR(1), or the caller's fallback text.
     */
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
