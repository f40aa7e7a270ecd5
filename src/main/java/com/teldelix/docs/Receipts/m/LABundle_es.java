/*
 * Supplies Spanish texts for the receipt screens by replacing the table that LABundle's
 * position-based getters read. ResourceBundle.getBundle selects this class when currentLocale()
 * has Spanish as its language. Its getContents override makes both getLAString methods index
 * spanishContents, so one numeric index yields the Spanish form of the same label.
 */
package com.teldelix.docs.Receipts.m;

/**
 * Adds no lookup logic of its own. The inherited static getters read this instance only when it is
 * the bundle loaded during LABundle's initialization, and the base defaultContents field is still
 * present but no longer returned.
 */
public class LABundle_es extends LABundle
{
   private Object[][] spanishContents =
   {
      //000
      { "", "Zero not used" },
      { "", "Catalogo de Recibos" },
      { "", "Num." },
      //003
      { "", "N\u00famero Recibo" },
      { "", "#OdC" },
      { "", "Numero orden de compra" },
      //006
      { "", "Enviado Cont." },
      { "", "Se ha enviado este documento a Contabilidad" },
      { "", "Tienda" },
      //009
      { "", "Tienda que hace el recibo" },
      { "", "Estacion:" },
      { "", "Estacion que hace el recibo" },
      //012
      { "", "Fecha:" },
      { "", "Fecha Recibo" },
      { "", "ID:" },
      //015
      { "", "Numero ID Empleado" },
      { "", "#Factura Proveedor:" },
      { "", "Numero de factura del proveedor para este recibo" },
      //018
      { "", "Fecha Factura:" },
      { "", "Fecha de la factura del Proveedor" },
      { "", "Tipo Pago:" },
      //021
      { "", "Tipo de pago para el proveedor" },
      { "", "Dias Credito" },
      { "", "Dias de credito en Factura del Proveedor" },
      //024
      { "", "Notas:" },
      { "", "Notas acerca del recibo" },
      { "", "Cant. Arts." },
      //027
      { "", "Cantidad de Articulos en el Recibo" },
      { "", "Subtotal:" },
      { "", "Subtotal de Articulos" },
      //030
      { "", "% Desc.:" },
      { "", "Porcentaje Descuento Global" },
      { "", "Descuento:" },
      //033
      { "", "Descuento Global" },
      { "", "% Desc. 2:" },
      { "", "Segundo porcentaje de Descuento Global" },
      //036
      { "", "Descuento 2:" },
      { "", "Segundo Descuento Global" },
      { "", "% Desc. 3:" },
      //039
      { "", "Tercer porcentaje de Descuento Global" },
      { "", "Descuento 3:" },
      { "", "Tercer descuento Global" },
      //042
      { "", "Neto:" },
      { "", "Total neto antes de impuesto" },
      { "", "Impuesto:" },
      //045
      { "", "Impuesto Recibo" },
      { "", "Precio:" },
      { "", "Precio Recibo con Impuesto" },
      //048
      { "", "Total:" },
      { "", "Total Recibo" },
      { "", "#Cuenta:" },
      //051
      { "", "Nuestro Numero Cuenta:" },
      { "", "Zero not used" },
      { "", "Nombre:" },
      //054
      { "", "Nombre Cliente" },
      { "", "Direccion 1:" },
      { "", "Primer renglos de la Direccion" },
      //057
      { "", "Direccion 2:" },
      { "", "Segunda l\u00ednea de la direcci\u00f3n" },
      { "", "Direccion 3:" },
      //060
      { "", "Tercer renglon de la direccion." },
      { "", "Telefono" },
      { "", "N\u00famero de tel\u00e9fono del Cliente" },
      //063
      { "", "Nombre del Cliente" },
      { "", "# Numero:" },
      { "", "Numero Empleado:" },
      //066
      { "", "Nombre Empleado" },
      { "", "Apellido:" },
      { "", "Apellido del empleado" },
      //069
      { "", "Numero ID Recibo" },
      { "", "Numero Documento" },
      { "", "Numero de linea" },
      //072
      { "", "Numero Renglon" },
      { "", "Numero" },
      { "", "Numero escaneado" },
      //075
      { "", "Num. Art." },
      { "", "Numero de Articulo" },
      { "", "Estilo" },
      //078
      { "", "Descripcion Compras" },
      { "", "Marca" },
      { "", "Clave" },
      //081
      { "", "Clave Articulo" },
      { "", "Descrip." },
      { "", "Descripcion no unico del articulo" },
      //084
      { "", "# Fabric." },
      { "", "El numero del fabricante" },
      { "", "Color" },
      //087
      { "", "Color del Articulo" },
      { "", "Talla" },
      { "", "Talla del Articulo" },
      //090
      { "", "Seg. Talla" },
      { "", "Segunda Talla del Articulo" },
      { "", "Cant." },
      //093
      { "", "Cantidad" },
      { "", "Costo" },
      { "", "Costo de recibo del articulo" },
      //096
      { "", "Precio" },
      { "", "Precio del articulo en el recibo" },
      { "", "Descuento" },
      //099
      { "", "Porcentaje descuento para este Articulo" },
      { "", "Costo Neto" },
      { "", "Costo neto despues del descuento del Articulo" },
      //102
      { "", "Costo.Ext" },
      { "", "Costo neto extendido para los Articulo(s)" },
      { "", "IVA Articulo" },
      //105
      { "", "IVA sobre costo Neto" },
      { "", "Empleado" },
      { "", "Proveedor" },
      //108
      { "", "Producto" },
      { "", "Forma" },
      { "", "Concen." },
      //111
      { "", "Presentacion" },
      { "", "Opcion 1" },
      { "", "Opcion 2" },
      //114
      { "", "Ver Kardex Costo" },
      { "", "Recibo Credito de Tienda" },
      { "", "Numero referencia: " },
      //117
      { "", "Recibo Devolucion Credito de Tienda" },
      { "", "Num. Prepacks" },
      { "", "Numero de prepacks en el recibo" },
      //120
      { "", " R E C I B O S" },
   };

   /**
    * Returns the contents of this <code>ResourceBundle</code>.
    *
    * @return        this bundle's resource content members.
    */
  @Override
  protected Object[][] getContents()
  {
    // Returning spanishContents routes every getLAString call to Spanish while this bundle is
    // loaded. The getters also take the row count from this array when deciding whether an index
    // is in range, so this array's length, not the base table's, sets the accepted indices.
    return spanishContents;
  }
}
