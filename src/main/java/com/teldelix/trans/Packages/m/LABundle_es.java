/*
 * Supplies the Spanish table for LABundle, which getBundle selects through the "_es" suffix when
 * the current locale is Spanish. The inherited getLAString methods then read its rows by index.
 */
package com.teldelix.trans.Packages.m;

/**
 * Adds nothing beyond its table: lookup, range checks and error strings all come from LABundle.
 */
public class LABundle_es extends LABundle {

  /**
   * Keeps the default row order, so index 1 gives "Presentaciones" and index 2 gives "Num." where
   * the default gives "Packages" and "No.". Each call checks the index against this table's own
   * length. A row added only here is therefore reachable under Spanish alone, and the same index
   * elsewhere returns defaultText or ERROR(2).
   */
  private Object[][] spanishContents =
  {
  {"", "Zero not used"},
  {"", "Presentaciones"},
  {"", "Num."},    
  {"", "Numero Orden Venta"},
  {"", "Fecha:"},
  {"", "Fecha Orden Venta"},
  {"", "ID:"},
  {"", "Numero ID Empleado"},
  {"", "Tipo"},
  {"", "Tipo de Orden de Venta"},
  {"", "Lista de Precios:"},
  {"", "Lista de Precios que se esta usando"},
  {"", "Foto:"},
  {"", "Foto del Estilo"},
  {"", "Cant. Arts."},    
  {"", "Numero de Articulos en la orden de venta"},
  {"", "Subtotal:"},
  {"", "Subtotal de Articulos"},
  {"", "Notas:"},
  {"", "Notas Orden Venta"},
  {"", "Total:"},
  {"", "Total Orden de Venta"},
  {"", "Total Recibo"},
  {"", "Impuesto:"},
  {"", "Impuesto Orden de Venta"},
  {"", "# Numero:"},
  {"", "Numero Empleado:"},
  {"", "Nombre:"},
  {"", "Nombre Empleado"},
  {"", "Apellido:"},
  {"", "Apellido del empleado"},
  {"", "Numero de linea"},
  {"", "Numero Renglon"},
  {"", "Numero"},
  {"", "Numero escaneado"},
  {"", "Num. Art."},
  {"", "Numero de Articulo"},
  {"", "Estilo"},
  {"", "Descripcion Compras"},
  {"", "Zero not used"},
  {"", "Marca"},
  {"", "Clave"},
  {"", "Clave Articulo"},
  {"", "Descrip."},
  {"", "Descripcion no unico del articulo"},
  {"", "# Fabric."},
  {"", "El numero del fabricante"},
  {"", "Departamento"},
  {"", "Color"},
  {"", "Color del Articulo"},
  {"", "Talla"},
  {"", "Talla del Articulo"},
  {"", "SegundaTalla"},
  {"", "Segunda Talla del Articulo"},
  {"", "Cajas"},
  {"", "Numero de Cajas"},
  {"", "Cant. Simples"},
  {"", "Cantidad de unidades Simples"},
  {"", "Cant."},
  {"", "Cantidad"},
  {"", "Precio Articulo"},
  {"", "Precio del articulo en el catalogo de articulos"},
  {"", "% Desc."},
  {"", "Porcentaje descuento para este Articulo"},
  {"", "Precio Lista"},
  {"", "Precio Lista original del Articulo"},
  {"", "Descuento"},
  {"", "Monto de Descuento este Articulo"},
  {"", "Precio Neto"},
  {"", "Precio neto para un Articulo despues del descuento"},
  {"", "Precio Ext"},
  {"", "Precio Neto Extendido de los articulos"},
  {"", "Empleado"},
  {"", "Producto"},
  {"", "Forma"},
  {"", "Concen."},
  {"", "Presentacion"},
  {"", "Opcion 1"},
  {"", "Opcion 2"},    
  {"", "Acepto"},
  {"", "No escogistes el tipo de Orden de Venta"},
  {"", "No se escogio el Tipo de Orden de Venta"},
  {"", "La orden de venta no cotiene articulos o total"},
  {"", " F A C T U R A   V A C I A"},
  {"", "Presentacion:"},
  {"", "Nombre del Paquete"},
  {"", "El paquete no contiene articulos ni total!"},
  {"", " P A Q U E T E   E N   B L A N C O "},
  {"", "Pago de CxC desde PDV"},
  {"", "Numero referencia: "},
  {"", "Factura Credito desde PDV"},
  {"", "Factura Abono Devolucion desde PDV"},
	{"","Catalogo Paquetes"},
	{"", "Clase"}
	};

	/**
	 * Overrides the base getContents, so every index lookup on a Spanish bundle reads
	 * spanishContents.
	 */
	@Override
	protected Object[][] getContents() {
      return spanishContents;
	}
}
