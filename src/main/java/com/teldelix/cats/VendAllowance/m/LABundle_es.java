/*
 * Supplies the Spanish table for the numbered VendAllowance strings. When ResourceBundle.getBundle
 * resolves the static bundle in LABundle to this class, the getContents override routes both
 * getLAString overloads to spanishContents. Each row must sit at the same position as its
 * counterpart in the default table, because the row index is the only thing callers pass.
 */
package com.teldelix.cats.VendAllowance.m;

/**
 * Extends LABundle so that the cast on the getBundle result holds when a Spanish locale selects
 * this class.
 */
public class LABundle_es extends LABundle {
  /**
   * Holds 100 rows, index 0 to 99, matching the default length, so numbers 1 to 99 pass the range
   * check and 100 falls through to the fallback or error marker. Some texts repeat, such as "%
   * Descuento" at rows 13 and 21 and "Referencia" at 88 and 89. That causes no clash, since
   * lookups go by position and never by text. Every entry is non-empty, so neither overload falls
   * back for any number in range.
   */
  private Object[][] spanishContents = {
    {"", "Zero not used"},  // 0
    {"", "Fecha Modificacion"},  //1
    {"", "Fecha Ultima Modificación"},  //2
    {"", "Usar Lista:"},  //3
    {"", "Marca si este precio es igual al precio de lista"},  // 4
    {"", "Precio:"},  //5
    {"", "Precio del Articulo"},  //6
    {"", "Precios con IVA:"},  //7
    {"", "Precio con IVA del Articulo"},  //8
    {"", "Asignar Precio:"},  //9
    {"", "Marca si se debe teclear este precio"},  //10
    {"", "Precio Descontado"},  //11
    {"", "Marca si este precio sera descontado desde lista"},  //12
    {"", "% Descuento"},  //13
    {"", "Porcentaje de descuento de la lista de precios"},  //14
    {"", "Desde Costo:"},  //15
    {"", "Marca si este precio se debe calcular desde el costo"},  //16
    {"", "Multiple de Costo:"},  //17
    {"", "Factor por el que se multiplica el costo para el Precio"},  //18
    {"", "Descuento"},  //19
    {"", "Monto de descuento sobre Articulo"},  //20
    {"", "% Descuento"},  //21
    {"", "Porcentaje descontado del precio de lista"},  //22
    {"", "Margen:"},  //23
    {"", "Monto Margen del Articulo"},  //24
    {"", "% Margen:"},  //25
    {"", "Porcentaje Margen sobre el Articulo"},  //26
    {"", "IVA:"},  //27
    {"", "IVA sobre el Precio de los Articulos"},  //28
    {"", "% IVA:"},  //29
    {"", "Porcentaje de IVA para esta lista de precios"},  //30
    {"", "Redondear a:"},  //31
    {"", "Redondear a"},  //32
    {"", "Ajustar Rendondeo a:"},  //33
    {"", "Cantidad que se ajusta al precio redondeado"},  //34
    {"", "ID:"},  //35
    {"", "Numero ID de Precios"},  //36
    {"", "Costo Pedido:"},  //37
    {"", "Costo pedido por unidad del Articulo"},  //38
    {"", "Estilo"},  //39
    {"", "Nombre del Estilo"},  //40
    {"", "Descripcion Compras"},  //41
    {"", "Clave of Nombre del Estilo en un Pedido"},  //42
    {"", "Color:"},  //43
    {"", "Nombre del Color"},  //44
    {"", "Talla:"},  //45
    {"", "Nombre de la Talla"},  //46
    {"", "Precio Lista:"},  //47
    {"", "Precio de lista del Articulo"},  //48
    {"", "Monto margen entre Precio Lista y Costo"},  //49
    {"", "Porcentaje de margen en Precio Lista y Costo"},  //50
    {"", "Zero not used"},  //51
    {"", "Precios"},  //52
    {"", "Detalles Articulo"},  //53
    {"", "Producto:"},  //54
    {"", "Nombre del Producto"},  //55
    {"", "Clave o nombre del Producto en Pedidos"},  //56
    {"", "Forma:"},  //57
    {"", "Forma del Articulo"},  //58
    {"", "Concentracion:"},  //59
    {"", "Concentracion del Articulo"},  //60
    {"", "No se pueden agregar registros de Precios, Se agregan automaticamente"},  //61
    {"", "No se pueden eliminar registros de precios se eliminan con articulos"},  //62
    {"", "Numero de Articulo"},  //63
    {"", "El numero de articulo de este articulo"},  //64
    {"", "Lista de Precios"},  //65
    {"", "La lista de precios de donde se tomo este precio"},  //66
    {"", "Seg.Talla"},  //67
    {"", "Nombre de la segunda Talla"},  //68
    {"", "Presentacion:"},  //69
    {"", "Presentacion del articulo"},  //70
    {"", "ERROR:"},  //71
    {"", "No es posible hacer una conexion a la base de datos. Revisa la configuracion."},  //72
    {"", "Precios por Cantidad"},  //73
    {"", "Cantidad Desde:"},  //74
    {"", "Inicio Rango Cantidad"},  //75
    {"", "Hasta Cantidad:"},  //76
    {"", "Fin del Rango de Cantidad"},  //77
    {"", "Reembolso Proveedor"},  //78
    {"", "Fecha Inicial:"},  //79
    {"", "Inicio Rango de Fechas"},  //80
    {"", "Fecha Final:"},  //81
    {"", "Fin del Rango de Fechas"},  //82
    {"", "Proveedor:"},  //83
    {"", "Nombre del Proveedor"},  //84
    {"", "Proveedor"},  //85
    {"", "Clave:"},  //86
    {"", "Clave Promocion"},  //87
    {"", "Referencia"},  //88
    {"", "Referencia"},  //89
    {"", "Notas:"},  //90
    {"", "Notas acerca del Reembolso"},  //91
    {"", "Reembolso:"},  //92
    {"", "Reembolso del Articulo"},  //93
    {"", "EAN/UPC:"},  //94
    {"", "Codigo Ean 13 o UPC"},  //95
    {"", "Opcion 1:"},  //96
    {"", "Opcion 1 del articulo"},  //97
    {"", "Opcion 2:"},  //98
    {"", "La Opcion 2 del Articulo"} //99
  };  

  /**
   * Returns the Spanish rows in place of the inherited default table, so the static lookups in
   * LABundle read from here.
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }

}
