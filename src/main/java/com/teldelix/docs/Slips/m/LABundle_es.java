package com.teldelix.docs.Slips.m;

/**
 * Extends LABundle, so the cast on the base class's bundle field accepts it and the static
 * getLAString methods serve it unchanged.
 */
public class LABundle_es extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents207[][] =
  {
    {"", "Zero not used"},
    {"", "Num."},
    {"", "Numero Hoja Salida"},
    {"", "Fecha Modificacion"},
    {"", "Fecha Ultima Modificaci\u00f3n"},
    {"", "Numero"},
    {"", "El numero de esta hoja de salida"},
    {"", "Num. Hoja Entrada"},
    {"", "Numero de Hoja de Entrada para este traspaso"},
    {"", "Transporte"},
    {"", "Medio de Transporte"},
    {"", "Fecha:"},
    {"", "Fecha Hoja Salida"},
    {"", "De Tienda:"},
    {"", "Tienda que hace hoja salida"},
    {"", "Estacion:"},
    {"", "Estacion que hace Hoja de Salida"},
    {"", "Tienda de la cual se recibio la mercancia"},
    {"", "A Tienda:"},
    {"", "Tienda a la que se Traspaso"},
    {"", "Impresion Especial"},
    {"", "Marcar si deseas imprimir en formato especial"},
    {"", "Referencia"},
    {"", "Numero referencia para la hoja"},
    {"", "Con Par"},
    {"", "Hizo par con Hoja de Entrada"},
    {"", "Sin Errores"},
    {"", "Sin errores con Hoja de Entrada"},
    {"", "ID:"},
    {"", "Numero ID Empleado"},
    {"", "Cant. Arts."},
    {"", "Cantidad Articulos en Hoja de Salida"},
    {"", "Subtotal:"},
    {"", "Subtotal Recibo"},
    {"", "IVA:"},
    {"", "IVA Hoja"},
    {"", "Total:"},
    {"", "Total Recibo"},
    {"", "Notas:"},
    {"", "Notas en relacion al Traspaso"},
    {"", "# Numero:"},
    {"", "Numero Empleado:"},
    {"", "Nombre:"},
    {"", "Nombre Empleado"},
    {"", "Apellido:"},
    {"", "Apellido del empleado"},
    {"", "Numero ID Hoja de Salida"},
    {"", "Numero Documento"},
    {"", "Numero de linea"},
    {"", "Numero Renglon"},
    {"", "Numero escaneado"},
    {"", "Num. Art."},
    {"", "Numero de Articulo"},
    {"", "Estilo"},
    {"", "Zero not used"},
    {"", "Descripcion Compras"},
    {"", "Color"},
    {"", "Color del Articulo"},
    {"", "Talla"},
    {"", "Talla Articulo"},
    {"", "SegundaTalla"},
    {"", "Segunda Talla del Articulo"},
    {"", "Cant."},
    {"", "Cantidad"},
    {"", "Precio Lista"},
    {"", "Precio Lista original del Articulo"},
    {"", "Precio Neto"},
    {"", "Precio neto para un Articulo despues del descuento"},
    {"", "Precio Ext"},
    {"", "Precio Neto Extendido de los articulos"},
    {"", "Hizo par con Hoja de Salida"},
    {"", " T R A S P A S A N D O   H A C I A   F U E R A"},
    {"", "Empleado"},
    {"", "Producto"},
    {"", "Forma"},
    {"", "Concen."},
    {"", "Presentacion"},
    {"", "Num. Hoja Salida"},
    {"", "El numero de la hoja de salida para este traspaso"},
    {"", "Tipo Hoja"},
    {"", "Tipo de Hoja"},
    {"", "Impuesto:"},
    {"", "Impuesto Hoja"},
    {"", "Numero escaneado"},
    {"", "Marca"},
    {"", "Clave"},
    {"", "Clave Articulo"},
    {"", "Descrip."},
    {"", "Descripcion no unico del articulo"},
    {"", "# Fabric."},
    {"", "El numero del fabricante"},
    {"", "Opcion 1"},
    {"", "Opcion 2"},
    {"", "Enviado Cont."},
    {"", "Se ha enviado este documento a Contabilidad"},
    {"", "Numero de Prepacks en Hoja de Salida"},
    {"", "Subtotal Hoja"},
    {"", "Total Hoja"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_es()
  {
  	// The base constructor also builds the base contents array, but reads through getContents
  	// return contents207.
  	super();
  } // END CONSTRUCTOR

/*******************************************************************************
 * getContents
 ******************************************************************************/
  @Override
  protected Object[][] getContents()
  {
    // Adding or removing a row here shifts every later row, so getLAString would return
    // neighbouring text for existing numbers. A table cut short makes the missing numbers give
    // ERROR(2) or the caller's default.
    return (contents207);
  }

} // END PUBLIC CLASS DEF
