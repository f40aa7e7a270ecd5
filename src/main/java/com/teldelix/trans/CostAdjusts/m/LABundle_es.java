/*
 * Holds the Spanish texts for the cost adjustment labels; LABundle's ResourceBundle.getBundle call
 * chooses this class for a Spanish bundle locale. getLAString reaches this table only through the
 * overridden getContents and indexes it by position. Its 69 rows must therefore stay aligned with
 * LABundle's English rows: inserting or dropping a row shifts every later label, and a shorter
 * table makes high indices return the caller's default or ERROR(2).
 */
package com.teldelix.trans.CostAdjusts.m;

public class LABundle_es
    extends LABundle {


  /**
   * Rows 0 and 32 carry the same placeholder text as the other languages, and row 25 keeps the
   * English wording. Any non-empty text here is shown as written, because only an empty string
   * triggers the fallback.
   */
  private Object[][] contentsEs = {
      {"", "Zero not used"}, //0
      {"", "Num."}, //1
      {"", "Numero Ajuste"}, //2
      {"", "Fecha Modificacion"}, //3
      {"", "Fecha Ultima Modificación"}, //4
      {"", "Tienda"}, //5
      {"", "Tienda que hace AjusteCosto"}, //6
      {"", "Estacion:"}, //7
      {"", "Estacion haciendo Ajuste"}, //8
      {"", "Fecha:"}, //9
      {"", "Fecha Ajuste"}, //10
      {"", "Empleado"}, //11
      {"", "Numero de Empleado"}, //12
      {"", "Notas:"}, //13
      {"", "Notas acerca del Ajuste"}, //14
      {"", "Cant. Arts."}, //15
      {"", "Cantidad Articulos en ajuste Costo"}, //16
      {"", "Costo Anterior:"}, //17
      {"", "Total Costo Anterior"}, //18
      {"", "Nuevo Costo:"}, //19
      {"", "Costo Total Nuevo"}, //20
      {"", "Cambio Costo"}, //21
      {"", "Monto Cambio de Costo"}, //22
      {"", "Num. Art."}, //23
      {"", "Numero del Articulo"}, //24
      {"", "Adjust_ID"}, //25
      {"", "Numero Documento"}, //26
      {"", "Numero de linea"}, //27
      {"", "Numero Renglon"}, //28
      {"", "Numero"}, //29
      {"", "Numero escaneado"}, //30
      {"", "Estilo"}, //31
      {"", "Zero not used"}, //32
      {"", "Descripcion Compras"}, //33
      {"", "Color"}, //34
      {"", "Color del Articulo"}, //35
      {"", "Talla"}, //36
      {"", "Talla del Articulo"}, //37
      {"", "Seg. Talla"}, //38
      {"", "Segunda Talla del Articulo"}, //39
      {"", "Cant."}, //40
      {"", "Cantidad"}, //41
      {"", "Costo Anterior"}, //42
      {"", "Costo anterior del Articulo"}, //43
      {"", "Costo Ext. Anterior"}, //44
      {"", "Costo Extendido Neto Anterior para los Articulo(s)"}, //45
      {"", "Nuevo Costo"}, //46
      {"", "Nuevo Costo del Articulo"}, //47
      {"", "Nuevo Costo Ext."}, //48
      {"", "Nuevo Costo Extendido para Articulo(s)"}, //49
      {"", "Cambio en Costo"}, //50
      {"", "Cambio de Costo del Articulo"}, //51
      {"", " A J U S T E   C O S T O S "}, //52
      {"", "Producto"}, //53
      {"", "Forma"}, //54
      {"", "Concen."}, //55
      {"", "Presentacion"}, //56
      {"", "Acepto"}, //57
      {"", "El Ajuste de Costo no contiene articulos ni total"}, //58
      {"", " A J U S T E   C O S T O S   E N   B L A N C O"}, //59
      {"", "Marca"}, //60
      {"", "Clave"}, //61
      {"", "Clave Articulo"}, //62
      {"", "Descrip."}, //63
      {"", "Descripcion no unico del articulo"}, //64
      {"", "# Fabric."}, //65
      {"", "El numero del fabricante"}, //66
      {"", "Opcion 1"}, //67
      {"", "Opcion 2"}, //68


  };

  /**
   * Returning contentsEs instead of the inherited array is the only thing that makes Spanish text
   * reach getLAString.
   */
  @Override
  protected Object[][] getContents() {
    return contentsEs;
  }
}
