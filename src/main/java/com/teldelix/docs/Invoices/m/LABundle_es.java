/*
 * Supplies the Spanish text for the invoice screens as a table of two-slot rows, which a subclass
 * of LABundle hands back through getContents. The table lives in one instance field that is filled
 * when the object is built, and the override returns it unchanged. What happens to the rows after
 * that (lookup, caching, fallback) is decided by LABundle, not here. Text is identified by its row
 * position, and the same position in LABundle_it holds the matching Italian text: row 104 reads "
 * F A C T U R A C I O N" here and " F A T T U R A Z I O N E" there.
 */
package com.teldelix.docs.Invoices.m;

/**
 * The class adds no behaviour beyond supplying contents197, and it relies on LABundle declaring a
 * protected getContents returning Object[][] that it can override. The first slot of every row
 * holds the same value, so rows in this table differ only by position and text. Inserting or
 * deleting a row shifts the index of every row after it, and the trailing index comments no longer
 * match. Most rows pair a short label with a longer description, such as 9 "Fecha:" then 10 "Fecha
 * Factura", or 31 "Total:" then 32 "Total Recibo". Rows 0 and 71 both hold "Zero not used".
 */
public class LABundle_es extends LABundle
{
    /**
     * Fields for localization support
     */

	private Object[][] contents197 = 
    {
			{"", "Zero not used" } , //0
            {"", "Num." } ,
            {"", "Numero de Factura" } ,
            {"", "Fecha Modificacion" } ,
            {"", "Fecha Ultima Modificaci\u00f3n" } ,
            {"", "Tienda" } ,//5
            {"", "Tienda que hace la factura" } ,
            {"", "Estacion:" },
            {"", "Estacion que hace la Factura" },
            {"", "Fecha:" },
            {"", "Fecha Factura" },//10
            {"", "ID:" },
            {"", "Numero ID Empleado" },
            {"", "Vendedor" },
            {"", "Empleado que hizo venta" },
            {"", "Cant. Arts." },//15
            {"", "Cantidad de Articulos en la Factura" },
            {"", "Pago Total" },
            {"", "Total de los pagos anotados" },
            {"", "Monto sin Pagar" },
            {"", "Monto sin pagar" },//20
            {"", "Subtotal:" },
            {"", "Subtotal de Articulos" },
            {"", "Referencia" },
            {"", "Numero de Referencia" },
            {"", "Tipo Car/Abo" },//25
            {"", "Tipo de Cargo o Abono" },
            {"", "Cargo/Abono" },
            {"", "Otro cargo o abono" },
            {"", "Descuento:" },
            {"", "Descuento Global" },//30
            {"", "Total:" },
            {"", "Total Recibo" },
            {"", "IVA:" },
            {"", "IVA Factura" },
            {"", "Compa\u00f1ia:" },//35
            {"", "Nombre Compa\u00f1ia" },
            {"", "Numero Fiscal" },
            {"", "Numero Fiscal del Cliente" },
            {"", "Nombre:" },
            {"", "Nombre Cliente" },//40
            {"", "Apellido:" },
            {"", "Apellido Cliente" },
            {"", "Direccion 1:" },
            {"", "Primer renglos de la Direccion" },
            {"", "Direccion 2:" },//45
            {"", "Segunda l\u00ednea de la direcci\u00f3n" },
            {"", "Ciudad:" },
            {"", "Ciudad del Cliente" },
            {"", "Estado:" },
            {"", "Estado del Cliente" },//50
            {"", "Num. Cliente" },
            {"", "Numero del Cliente" },
            {"", "#Cuenta:" },
            {"", "Nuestro Numero Cuenta:" },
            {"", "Nombre del Cliente" },//55
            {"", "Numero:" },
            {"", "Numero Empleado:" },
            {"", "Nombre Empleado" },
            {"", "Apellido del empleado" },
            {"", "Tipo Factura:" },//60
            {"", "Tipo de Factura" },
            {"", "Numero ID Factura" },
            {"", "Numero Documento" },
            {"", "Numero de linea" },
            {"", "Numero Renglon" },//65
            {"", "Numero" },
            {"", "Numero escaneado" },
            {"", "Num. Art." },
            {"", "Numero de Articulo" },
            {"", "Estilo" },//70
            {"", "Zero not used" },
            {"", "Descripcion Compras" },
            {"", "Color" },
            {"", "Color del Articulo" },
            {"", "Talla" },//75
            {"", "Talla del Articulo" },
            {"", "SegundaTalla" },
            {"", "Segunda Talla del Articulo" },
            {"", "Cant." },
            {"", "Cantidad" },//80
            {"", "Precio Lista" },
            {"", "Precio Lista original del Articulo" },
            {"", "% Desc." },
            {"", "Porcentaje descuento para este Articulo" },
            {"", "Descuento" },//85
            {"", "Monto de Descuento este Articulo" },
            {"", "Precio Neto" },
            {"", "Precio neto para un Articulo despues del descuento" },
            {"", "Precio Ext" },
            {"", "Precio Neto Extendido de los articulos" },//90
            {"", "Tipo de Pago" },
            {"", "Tipo de pago ofrecido" },
            {"", "Moneda" },
            {"", "Tipo de moneda" },
            {"", "Cantidad" },//95
            {"", "Monto del Pago" },
            {"", "Nombre" },
            {"", "Nombre de la tarjeta de Credito o Cheque" },
            {"", "Numero tarjeta de credito o cheque" },
            {"", "Neto" },//100
            {"", "Valor neto del pago" },
            {"", "Sub Tipo" },
            {"", "Sub Monto" },
            {"", " F A C T U R A C I O N" },
            {"", "Empleado" },//105
            {"", "Tipo Factura" },
            {"", "Cliente" },
            {"", "Producto" },
            {"", "Forma" },
            {"", "Concen." },//110
            {"", "Presentacion" },
            {"", "Escoja la moneda" },
            {"", "Escoja Tarjeta de Credito" },
            {"", "Escoja el banco" },
            {"", "El pago es mayor al saldo pendiente!" },//115
            {"", " P A G O   D E   M A S" },
            {"", "El pago es menor a lo requerido!" },
            {"", " P A G O   I N S U F I C I E N T E" },
            {"", "Cambiar Pagos" },
            {"", "Notas:" },//120
            {"", "Notas Factura" },
            {"", "Escoja el Banco del Cheque" },
            {"", "Impuesto:" },
            {"", "Impuesto Factura" },
            {"", "Numero escaneado"} ,//125
            {"", "Marca"} ,              //126
            {"", "Enviar a"} ,             //127
            {"", "Nombre del Cliente para Envio"} ,             //128
            {"", "Enviar A"} ,             //129
            {"", "Escoja la Tarjeta de Credito"} ,//130             
            {"", "Codigo Postal"} ,             //131
            {"", "Codigo Postal Cliente"} ,             //132
            {"", "Telefono 1:"} ,             //133
            {"", "Primer Telefono"} ,             //134
            {"", "Bandera Factura"} ,//135           //135
            {"", "Bandera de Factura para indicar ciertas condiciones en la venta."} ,//136             
            {"", "Pago de CxC desde PDV"} ,//137          //137
            {"", "Numero referencia: "} ,             //138
            {"", "Factura Credito desde PDV"} ,             //139
            {"", "Factura Abono Devolucion desde PDV"} ,//140             
            {"", "Departamento"} ,           //141   
            {"", "Clave"} , 
            {"", "Clave Articulo"} ,     //143
            {"", "Descrip."} ,           //144   
            {"", "Descripcion no unico del articulo"} ,     //145
            {"", "# Fabric."} , //146            
            {"", "El numero del fabricante"} ,     //147        
            {"", "Opcion 1"} ,      //148      
            {"", "Opcion 2"} , //149            
            {"", "Enviado Cont."} ,//150          
            {"", "Se ha enviado este documento a Contabilidad"} ,//151           
            {"", "Serie Fiscal"} ,//152          
            {"", "Identificacion para esta serie fiscal"} ,//153           
            {"", "Num. Fiscal"} ,//154
            {"", "Numero factura fiscal"} ,//155
            {"", "Cient ID" } ,  //156
            {"", "Numero identificacion cliente"},//157           
            {"", "Asegurado por:"} ,//158         
            {"", "Asegurado por este monto"} ,//159           
            {"", "Tipo Embarque"} ,//160           
            {"", "Tipo de embarque"} ,//161            
            {"", "Envio:"} ,//162
            {"", "Cargo Embarque" } ,//163
            {"", "Enviar Document por E-Mail" } ,//164
            {"", "Factura" } ,//165
            {"", "Copia de Factura" } ,//166
            {"", "Se anexa una copia de tu factura" } ,//167
            {"", "Quieres enviar una copia de la remision por E-Mail?" } ,//168
            {"", "Enviar Remision por E-Mail" } ,//169
            {"", "Remision" } ,//170
            {"", "Copia de la Remision" } ,//171
            {"", "Se anexa una copia de tu remision" } ,//172
    };
	
	@Override
	protected Object[][] getContents() 
	{
		// Returns the field itself rather than a copy. Every call on one instance therefore yields
		// the same array object, and a change a caller makes to a row is seen by later calls on
		// that instance. The field is not static, so each LABundle_es instance builds and holds
		// its own table.
		return this.contents197;
	}
}
