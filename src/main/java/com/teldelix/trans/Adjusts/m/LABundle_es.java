/*
 * Spanish label table read by the getLAString lookups when the bundle locale resolves to Spanish.
 * Its 80 rows follow the base table index for index, because callers ask for labels by number
 * only. Adding a row anywhere but the end moves every later label. Rows 19 and 20 carry the same
 * text, which is allowed since nothing is looked up by text.
 */
package com.teldelix.trans.Adjusts.m;

/**
 *  Holds the Spanish language strings for the adjustment transaction.
 */

  public class LABundle_es   extends LABundle {

    /**
     * Each row pairs an empty, unread key with the label text in column 1. The text must stay
     * non-empty, because an empty string sends getLAString to its default or to ERROR(1). For
     * example, getLAString(56) here yields " A J U S T E   E N   B L A N C O", leading space
     * included.
     */
    private Object[][] spanishContents =
        {
        { "","Zero not used" },
       { "","Num." },
       { "","Numero Ajuste" },
       { "","Fecha Modificacion" },
       { "","Fecha Ultima Modificaci\u00f3n" },
       { "","Tienda" },
       { "","La tienda que hace el ajuste" },
       { "","Estacion:" },
       { "","Estacion que hace ajuste" },
       { "","Fecha:" },
       { "","Fecha Ajuste" },
       { "","Empleado" },
       { "","Numero de Empleado" },
       { "","Cant. Arts." },
       { "","Numero de articulos en el Ajuste" },
       { "","Total:" },
       { "","Total Recibo" },
       { "","Notas:" },
       { "","Notas acerca del Ajuste" },
       { "","Tipo de Ajuste" },
       { "","Tipo de Ajuste" },
       { "","Numero de linea" },
       { "","Numero Renglon" },
       { "","Numero" },
       { "","Numero escaneado" },
       { "","Num. Art." },
       { "","Numero de Articulo" },
       { "","Estilo" },
       { "","Descripcion Compras" },
       { "","Zero not used" },
       { "","Color" },
       { "","Color del Articulo" },
       { "","Talla" },
       { "","Talla del Articulo" },
       { "","SegundaTalla" },
       { "","Segunda Talla del Articulo" },
       { "","Cant." },
       { "","Cantidad" },
       { "","Precio Lista" },
       { "","Precio Lista original del Articulo" },
       { "","% Desc." },
       { "","Porcentaje descuento para este Articulo" },
       { "","Descuento" },
       { "","Monto de Descuento este Articulo" },
       { "","Precio Neto" },
       { "","Precio neto para un Articulo despues del descuento" },
       { "","Precio Ext" },
       { "","Precio Neto Extendido de los articulos" },
       { "", " A J U S T E S" },
       { "","Tipo Ajuste" },
       { "","Producto" },
       { "","Forma" },
       { "","Concen." },
       { "","Presentacion" },
       { "","Acepto" },
       { "","El Ajuste no contiene articulos ni total" },
       { "", " A J U S T E   E N   B L A N C O"},
       { "", "Cajas" },
       { "","Numero de Cajas" },
       { "", "Cant. Simples" },
       { "","Cantidad de unidades Simples" },
       { "", "Marca" },
       { "", "Clave" },
       { "","Clave Articulo" },
       { "", "Descrip." },
       { "","Descripcion no unico del articulo" },
       { "", "# Fabric." },
       { "","El numero del fabricante" },
       { "", "Opcion 1" },
       { "", "Opcion 2" },
       { "", "Codigo de Barras:" },
       { "","Codigo de Barras del prepack" },
       { "", "Prepack:" },
       { "","Nombre del Prepack" },
       { "", "Costo" },
       { "","Costo del Articulo" },
       { "", "Costo Ext." },
       { "","Costo extendido de l(os) Articulo(s)" },
       { "","Total Ajuste" },
       { "", " Q U E B R A R   P R E P A C K"}
        };

      /**
       * Returning this array instead of the inherited default makes it the table every static
       * lookup reads under a Spanish locale.
       */
      protected Object[][] getContents() {
        return spanishContents;
      }

  }
