/*
 * Holds the Spanish texts for the item catalog, which ResourceBundle picks when the current
 * locale's language is Spanish. The table mirrors LABundle's rows one for one and reaches the
 * inherited lookups only through the getContents override. A caller's index therefore selects the
 * Spanish text with the same meaning as the English row at that position. An empty text would make
 * the lookups return the caller's default or ERROR(1) instead.
 */
package com.teldelix.cats.Items.m;

/**
 * Extends LABundle so the static instance's cast succeeds and getLAString is inherited unchanged;
 * only the table is replaced.
 */
public class LABundle_es
    extends LABundle {

  /**
   * This field hides the parent's entries field of the same name and is read through getContents
   * alone. It has 129 rows, matching the base table, so each index from 1 to 128 yields Spanish
   * text. Removing or inserting a row would shift every later index by one, and callers would get
   * a neighbouring label without any error.
   */
  private Object entries[][] = {
      /*00*/ {"", "Zero not used"},
      /*01*/ {"", "Catalogo de Articulos"},
      /*02*/ {"", "CLAVE:"},
      /*03*/ {"", "Clave Articulo"},
      /*04*/ {"", "EAN/UPC:"},
      /*05*/ {"", "Codigo Ean 13 o UPC"},
      /*06*/ {"", "Precio/Costo desde el Estilo"},
      /*07*/ {"", "Marcar si el precio y el costo se deben tomar del estilo"},
      /*08*/ {"", "No Inventariable"},
      /*09*/ {"", "Marca esto si el articulo no es un articulo fisico en inventario"},
      /*10*/ {"", "Fecha Recibido"},
      /*11*/ {"", "Ultima fecha que se recibio Articulo"},
      /*12*/ {"", "Fecha Venta"},
      /*13*/ {"", "Ultima Fecha que se vendio Articulo"},
      /*14*/ {"", "Precio Lista:"},
      /*15*/ {"", "Precio de lista del Articulo"},
      /*16*/ {"", "Costo Pedido:"},
      /*17*/ {"", "Costo pedido del articulo"},
      /*18*/ {"", "Margen:"},
      /*19*/ {"", "Monto margen entre Precio Lista y Costo"},
      /*20*/ {"", "% Margen:"},
      /*21*/ {"", "Porcentaje de margen en Precio Lista y Costo"},
      /*22*/ {"", "Precio c/IVA"},
      /*23*/ {"", "Precio de Lista con IVA de un Articulo"},
      /*24*/ {"", "Costo Inventario:"},
      /*25*/ {"", "Costo del articulo en inventario"},
      /*26*/ {"", "IVA:"},
      /*27*/ {"", "Impuesto IVA del Articulo"},
      /*28*/ {"", "% IVA:"},
      /*29*/ {"", "Porcentaje IVA para el articulo"},
      /*30*/ {"", "Numero Articulo"},
      /*31*/ {"", "Núm ID Artículo"},
      /*32*/ {"", "Color:"},
      /*33*/ {"", "Color Articulo"},
      /*34*/ {"", "Talla:"},
      /*35*/ {"", "Talla del Articulo"},
      /*36*/ {"", "Segunda Talla:"},
      /*37*/ {"", "Segunda Talla del Articulo"},
      /*38*/ {"", "Foto:"},
      /*39*/ {"", "Foto del Estilo"},
      /*40*/ {"", "Estilo"},
      /*41*/ {"", "Nombre del Estilo"},
      /*42*/ {"", "Descripcion Compras"},
      /*43*/ {"", "Clave of Nombre del Estilo en un Pedido"},
      /*44*/ {"", "Marca:"},
      /*45*/ {"", "Nombre de la Marca"},
      /*46*/ {"", "Precio de lista para el Estilo"},
      /*47*/ {"", "Costo Pedido:"},
      /*48*/ {"", "Costo Pedido por pieza del Estilo"},
      /*49*/ {"", "Precio de Lista con IVA del Estilo"},
      /*50*/ {"", "Marca si este articulo no es un articulo fisico en inventario"},
      /*51*/ {"", "Precio y Costo al Articulo:"},
      /*52*/ {"", "Marca esto si se debe escribir el precio del estilo al articulo"},
      /*53*/ {"", "Nombre:"},
      /*54*/ {"", "Nombre del Estilo"},
      /*55*/ {"", "Estilo"},
      /*56*/ {"", "Color Articulo"},
      /*57*/ {"", "Talla Articulo"},
      /*58*/{"", "Segunda Talla Articulo"},
      /*59*/{"", "Precio/Costo desde el Producto"},
      /*60*/{"", "Marcar si el Precio y el Costo se deben tomar del Producto"},
      /*61*/ {"", "Producto"},
      /*62*/ {"", "Foto del Producto"},
      /*63*/ {"", "Producto:"},
      /*64*/ {"", "Nombre del Producto"},
      /*65*/ {"", "Clave o nombre del Producto en Pedidos"},
      /*66*/ {"", "Precio de lista del Producto"},
      /*67*/ {"", "Costo pedido por unidad del Producto"},
      /*68*/ {"", "Nombre del Producto"},
      /*69*/ {"", "Forma"},
      /*70*/ {"", "Forma:"},
      /*71*/ {"", "Forma del Articulo"},
      /*72*/ {"", "Concentracion"},
      /*73*/ {"", "Concentracion:"},
      /*74*/ {"", "Concentracion del Articulo"},
      /*75*/ {"", "Presentacion"},
      /*76*/ {"", "Presentacion:"},
      /*77*/ {"", "Presentacion del articulo"},
      /*78*/ {"", "Hacer una Etiqueta"},
      /*79*/ {"", "Mostrar vista matricial"},
      /*80*/ {"", "Ver kardex"},
      /*81*/ {"", "Temporalmente no se pueden eliminar articulos."},
      /*82*/ {"", "Cuantas etiquetas?"},
      /*83*/ {"", "Escoja la cantidad de Etiquetas a hacer"},
      /*84*/{"", "Marca"},
      /*85*/{"", "Por Caja:"},
      /*86*/{"", "Numero de articulos en una Caja"},
      /*87*/{"", "Impuesto:"},
      /*88*/{"", "Impuesto para el articulo"},
      /*89*/{"", "% Imp.:"},
      /*90*/{"", "Porcentaje de Impuesto para el Articulo"},
      /*91*/{"", "Primera Recepcion"},
      /*92*/{"", "Primera fecha que se recibio articulo"},
      /*93*/{"", "Proveedor:"},
      /*94*/{"", "Nombre de la Compania Proveedor"},
      /*95*/{"", "Monto Margen entre Precio de Lista y Costo en Inventario"},
      /*96*/{"", "Porcentaje margen entre Precio de Lista y Costo en Inventario"},
      /*97*/{"", "Ultimo Costo:"},
      /*98*/{"", "Ultimo costo del articulo"},
      /*99*/{"", "Monto margen entre Precio de Lista y Ultimo Costo"},
      /*100*/{"", "Porcentaje margen entre Precio de Lista y Ultimo Costo"},
      /*101*/{"", "Costo Referencia:"},
      /*102*/{"", "Costo Referencia del articulo"},
      /*103*/{"", "Monto margen entre Precio de Lista y Costo Referencia"},
      /*104*/{"", "Porcentaje margen entre Precio de Lista y Costo Referencia"},
      /*105*/{"", "Costo Referencia por unidad"},
      /*106*/{"", "Descripcion:"},
      /*107*/{"", "Descripcion no unico del articulo"},
      /*108*/{"", "Departamento:"},
      /*109*/{"", "Departamento al que pertenece el Estilo"},
      /*110*/{"", "# Fabricante"},
      /*111*/{"", "El numero del fabricante"},
      /*112*/{"", "Opcion 1"},
      /*113*/{"", "Opcion 1:"},
      /*114*/{"", "Opcion 1 del articulo"},
      /*115*/{"", "Opcion 2"},
      /*116*/{"", "Opcion 2:"},
      /*117*/{"", "Opcion 2 del articulo"},
      /*118*/{"", "Busqueda rapida por numero de articulo"},
      /*119*/{"", "Que articulo?"},
      /*120*/{"", "Ok"},
      /*121*/{"", "Cancelar"},
      /*122*/{"", "Articulo a Buscar"},
      /*123*/{"", "No se encontro similtud"},
      /*124*/{"", "Resultados Busqueda"},
      /*125*/{"", "Este articulo ya esta en el catalogo de articulos"},
      /*126*/{"", "Fecha Creacion"},
      /*127*/{"", "Fecha en la que se creo el articulo"},
      /*128*/{"", "No escogistes el estilo."}

      //*****NEVER REORDER THIS FILE, TRANSLATIONS EXIST*****
  };

  /**
   * Hands this Spanish table to the inherited lookups. Without the override they would read
   * LABundle's own hidden table and return English texts. The returned array is the field itself,
   * so writing into it changes what every later lookup returns.
   */
  @Override
  protected Object[][] getContents() {
    return entries;
  }
}
