/*
 * Holds the Spanish table of sale-order labels, tooltips and messages, which
 * ResourceBundle.getBundle picks for a locale whose language is "es". The lookup logic is
 * inherited unchanged from LABundle; only the array returned by getContents differs. Callers ask
 * for texts by position, so row N here must carry the Spanish form of row N in the base table. A
 * row moved or left out shifts every later index for Spanish users alone.
 */
package com.teldelix.trans.SaleOrder.m;

/**
 * Subclassing LABundle is what lets the static bundle field hold this instance after its cast, and
 * lets the inherited static getLAString methods read this table.
 */
public class LABundle_es extends LABundle
{
  private Object[][] spanishContents =  {
    {"","Zero not used"},
    {"","Fecha Evento", // Contents[1]
    },{"","Fecha del evento de registro",
    },{"","Fecha vencimiento",
    },{"","Fecha vencimiento de Orden de Venta",
    },{"","Num.",
    },{"","Numero Orden Venta",
    },
    {"","Tienda",
    },{"","Tienda que hace la Orden de Venta",
    },{"","Estacion:",
    },{"","Estacion que hace la Orden de Venta",
    },{"","Fecha:",
    },{"","Fecha Orden Venta",
    },
    {"","ID:",
    },{"","Numero ID Empleado",
    },{"","Vendedor",
    },{"","Empleado que hizo venta",
    },
    
    {"","Tipo",
    },{"","Tipo de Orden de Venta",
    },{"","Lista de Precios:",
    },{"","Lista de Precios que se esta usando",
    },{"","Foto:",
    },{"","Foto del Estilo",
    },
    {"","Cant. Arts.",
    },{"","Numero de Articulos en la orden de venta",
    },{"","Pago Total",
    },{"","Total de los pagos anotados",
    },
    
    {"","Monto sin Pagar",
    },{"","Monto sin pagar",
    },{"","Subtotal:",
    },{"","Subtotal de Articulos",
    },
    {"","Referencia",
    },{"","Numero de Referencia",
    },{"","Notas:",
    },{"","Notas Orden Venta",
    },{"","Tipo Car/Abo",
    },{"","Tipo de Cargo o Abono",
    },
    
    {"","Cargo/Abono",
    },{"","Otro cargo o abono",
    },{"","% Desc.:",
    },{"","Porcentaje Descuento Global",
    },{"","Descuento:",
    },{"","Descuento Global",
    },
    {"","Total:",
    },{"","Total Orden de Venta",
    },{"","Total Recibo",
    },{"","Impuesto:",
    },
    
    {"","Impuesto Orden de Venta",
    },{"","Moneda Dual:",
    },{"","Total en moneda dual",
    },{"","# Numero:",
    },
    {"","Numero Empleado:",
    },{"","Nombre:",
    },{"","Nombre Empleado",
    },{"","Apellido:",
    },{"","Apellido del empleado",
    },{"","Numero de linea",
    },
    
    {"","Numero Renglon",
    },{"","Numero",
    },{"","Numero escaneado",
    },{"","Num. Art.",
    },{"","Numero de Articulo",
    },{"","Estilo",
    },
    {"","Descripcion Compras",
    },{"","Zero not used",
    },{"","Marca",
    },{"","Clave",
    },
    
    {"","Clave Articulo",
    },{"","Descrip.",
    },{"","Descripcion no unico del articulo",
    },{"","# Fabric.",
    },{"","El numero del fabricante",
    },{"","Departamento",
    },
    {"","Color",
    },{"","Color del Articulo",
    },{"","Talla",
    },{"","Talla del Articulo",
    },
    
   {"","SegundaTalla",
    },{"","Segunda Talla del Articulo",
    },{"","Cajas",
    },{"","Numero de Cajas",
    },{"","Cant. Simples",
    },{"","Cantidad de unidades Simples",
    },
    {"","Cant.",
    },{"","Cantidad",
    },{"","Precio Lista",
    },{"","Precio Lista original del Articulo",
    },
    
    {"","% Desc.",
    },{"","Porcentaje descuento para este Articulo",
    },{"","Descuento",
    },{"","Monto de Descuento este Articulo",
    },{"","Precio Neto",
    },{"","Precio neto para un Articulo despues del descuento",
    },
    {"","Precio Ext",
    },{"","Precio Neto Extendido de los articulos",
    },{"","Tipo de Pago",
    },{"","Tipo de pago ofrecido",
    },
    
    {"","Moneda",
    },{"","Tipo de moneda",
    },{"","Cantidad",
    },{"","Monto del Pago",
    },{"","Fecha",
    },{"","Fecha Pago",
    },
    {"","Nombre",
    },{"","Nombre de la tarjeta de Credito o Cheque",
    },{"","Numero tarjeta de credito o cheque",
    },{"","Autor.",
    },
    
    {"","Neto",
    },{"","Valor neto del pago",
    },{"","Sub Tipo",
    },{"","Sub Monto",
    },{"","Empleado",
    },{"","Cliente",
    },
    {"","Enviar A",
    },{"","Producto",
    },{"","Forma",
    },{"","Concen.",
    },
    
    {"","Presentacion",
    },{"","Opcion 1",
    },{"","Opcion 2",
    },{"", " F A C T U R A C I O N",
    },{"","Escoja la moneda",
    },{"","Escoja el banco",
    },{"","Acepto",
    },{"","No escogistes el tipo de Orden de Venta",
    },{"","No se escogio el Tipo de Orden de Venta",
    },{"","No especificastes el cliente!",
    },
    
    {"","No se escogio el cliente",
    },{"", "La orden de venta no cotiene articulos o total",
    },{"", " F A C T U R A   V A C I A",
    },{"","Acepto",
    },{"","El pago es muy pequeño, Entendido?",
    },{"", " E R R O R   E N   P A G O",
    },{"","Saldo Apartado",
    },{"","Saldo Pedido Especial",
    },{"","No escogio el vendedor!",
    },{"","No se especifico Vendedor",
    },
    
    {"","Precio Articulo",
    },{"","Precio del articulo en el catalogo de articulos",
    },{"","Asegurado por:",
    },{"","Asegurado por este monto"
    },{"","Tipo Embarque"
    },{"","Tipo de embarque",
    },
    {"","Envio:",
    },{"","Cargo Embarque",
    },{"","No especificastes el tipo de envio!",
    },{"","No Especifico Tipo Envio",
    },
    
    {"","Saldo Orden Corporativo",
    },{"","Bandera Factura",
    },{"","Bandera de Factura para indicar ciertas condiciones en la venta.",
     }
  };


  /**
   * Returns the Spanish array. getLAString reads it only through this override on the instance
   * chosen at class initialization, so a Spanish row appears only when the locale was Spanish at
   * that moment.
   */
  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }
}
