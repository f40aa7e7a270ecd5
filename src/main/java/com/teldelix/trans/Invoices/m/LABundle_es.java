/*
 * Supplies the Spanish text for the invoice screens as a fixed table of two-element rows, which
 * the LABundle superclass receives through the getContents override. The class adds no logic of
 * its own. Anything that reads the table gets it only by calling getContents, which returns the
 * one array built when the object is created. Every row has an empty string in its first slot and
 * the text in its second. Rows therefore differ only by their text and by their position, which
 * each trailing comment numbers from 00.
 */
package com.teldelix.trans.Invoices.m;

/**
 * Spanish variant of LABundle that overrides only getContents, so everything else it does comes
 * from the superclass unchanged. Its rows line up with the Italian table index for index; for
 * example, row 42 is "Total:" here and "Totale:" there, and row 125 is the missing-salesperson
 * prompt in both.
 */
public class LABundle_es extends LABundle {
	/**
	 * Holds 204 rows, numbered 00 to 203 by the trailing comments, each an Object[2] of an empty
	 * string followed by the Spanish text. The number in a comment equals the row's index in the
	 * array, so adding or removing a row anywhere but the end shifts the index of every row after
	 * it. Row 62 repeats the "Zero not used" text of row 00 and holds that slot so rows 63 onward
	 * keep their numbers. Many early rows pair a short label with a longer description, such as 08
	 * "Fecha:" with 09 "Fecha Factura". From 121 on, many messages pair a sentence with a
	 * letter-spaced capital heading, such as 121 and 122 for insufficient credit.
	 */
	private Object[][] spanishContents = { { "", "Zero not used" }, // 00
			{ "", "Acepto" }, // 01
			{ "", "Num." }, // 02
			{ "", "Numero de Factura" }, // 03
			{ "", "Tienda" }, // 04
			{ "", "Tienda que hace la factura" }, // 05
			{ "", "Estacion:" }, // 06
			{ "", "Estacion que hace la Factura" }, // 07
			{ "", "Fecha:" }, // 08
			{ "", "Fecha Factura" }, // 09
			{ "", "ID:" }, // 10
			{ "", "Numero ID Empleado" }, // 11
			{ "", "Vendedor" }, // 12
			{ "", "Empleado que hizo venta" }, // 13
			{ "", "Tipo Factura:" }, // 14
			{ "", "Tipo de Factura" }, // 15
			{ "", "Lista de Precios:" }, // 16
			{ "", "Lista de Precios que se esta usando" }, // 17
			{ "", "Foto:" }, // 18
			{ "", "Foto del Estilo" }, // 19
			{ "", "Cant. Arts." }, // 20
			{ "", "Cantidad de Articulos en la Factura" }, // 21
			{ "", "Notas:" }, // 22
			{ "", "Notas Factura" }, // 23
			{ "", "Pago Total" }, // 24
			{ "", "Total de los pagos anotados" }, // 25
			{ "", "Monto sin Pagar" }, // 26
			{ "", "Monto sin pagar" }, // 27
			{ "", "Subtotal:" }, // 28
			{ "", "Subtotal de Articulos" }, // 29
			{ "", "Referencia" }, // 30
			{ "", "Numero de Referencia" }, // 31
			{ "", "Bandera Factura" }, // 32
			{ "", "Bandera de Factura para indicar ciertas condiciones en la venta." }, // 33
			{ "", "Tipo Car/Abo" }, // 34
			{ "", "Tipo de Cargo o Abono" }, // 35
			{ "", "Cargo/Abono" }, // 36
			{ "", "Otro cargo o abono" }, // 37
			{ "", "% Desc.:" }, // 38
			{ "", "Porcentaje Descuento Global" }, // 39
			{ "", "Descuento:" }, // 40
			{ "", "Descuento Global" }, // 41
			{ "", "Total:" }, // 42
			{ "", "Total Recibo" }, // 43
			{ "", "Impuesto:" }, // 44
			{ "", "Impuesto Factura" }, // 45
			{ "", "Moneda Dual:" }, // 46
			{ "", "Total en moneda dual" }, // 47
			{ "", "Numero:" }, // 48
			{ "", "Numero Empleado:" }, // 49
			{ "", "Nombre:" }, // 50
			{ "", "Nombre Empleado" }, // 51
			{ "", "Apellido:" }, // 52
			{ "", "Apellido del empleado" }, // 53
			{ "", "Numero de linea" }, // 54
			{ "", "Numero Renglon" }, // 55
			{ "", "Escaneo/Ent." }, // 56
			{ "", "Numero escaneado" }, // 57
			{ "", "Num. Art." }, // 58
			{ "", "Numero de Articulo" }, // 59
			{ "", "Estilo" }, // 60
			{ "", "Descripcion Compras" }, // 61
			{ "", "Zero not used" }, // 62
			{ "", "Marca" }, // 63
			{ "", "Clave" }, // 64
			{ "", "Clave Articulo" }, // 65
			{ "", "Descrip." }, // 66
			{ "", "Descripcion no unico del articulo" }, // 67
			{ "", "# Fabric." }, // 68
			{ "", "El numero del fabricante" }, // 69
			{ "", "Departamento" }, // 70
			{ "", "Color" }, // 71
			{ "", "Color del Articulo" }, // 72
			{ "", "Talla" }, // 73
			{ "", "Talla del Articulo" }, // 74
			{ "", "SegundaTalla" }, // 75
			{ "", "Segunda Talla del Articulo" }, // 76
			{ "", "Cajas" }, // 77
			{ "", "Numero de Cajas" }, // 78
			{ "", "Cant. Simples" }, // 79
			{ "", "Cantidad de unidades Simples" }, // 80
			{ "", "Cant." }, // 81
			{ "", "Cantidad" }, // 82
			{ "", "Precio Lista" }, // 83
			{ "", "Precio Lista original del Articulo" }, // 84
			{ "", "% Desc." }, // 85
			{ "", "Porcentaje descuento para este Articulo" }, // 86
			{ "", "Descuento" }, // 87
			{ "", "Monto de Descuento este Articulo" }, // 88
			{ "", "Precio Neto" }, // 89
			{ "", "Precio neto para un Articulo despues del descuento" }, // 90
			{ "", "Precio Ext" }, // 91
			{ "", "Precio Neto Extendido de los articulos" }, // 92
			{ "", "Numero ID Factura" }, // 93
			{ "", "Numero Documento" }, // 94
			{ "", "Tipo de Pago" }, // 95
			{ "", "Tipo de pago ofrecido" }, // 96
			{ "", "Moneda" }, // 97
			{ "", "Tipo de moneda" }, // 98
			{ "", "Cantidad" }, // 99
			{ "", "Monto del Pago" }, // 100
			{ "", "Nombre" }, // 101
			{ "", "Nombre de la tarjeta de Credito o Cheque" }, // 102
			{ "", "Numero" }, // 103
			{ "", "Numero tarjeta de credito o cheque" }, // 104
			{ "", "Autor." }, // 105
			{ "", "Neto" }, // 106
			{ "", "Valor neto del pago" }, // 107
			{ "", "Sub Tipo" }, // 108
			{ "", "Sub Monto" }, // 109
			{ "", "Empleado" }, // 110
			{ "", "Cliente" }, // 111
			{ "", "Enviar A" }, // 112
			{ "", "Producto" }, // 113
			{ "", "Forma" }, // 114
			{ "", "Concen." }, // 115
			{ "", "Presentacion" }, // 116
			{ "", "Opcion 1" }, // 117
			{ "", "Opcion 2" }, // 118
			{ "", "INFORMACION TARJETA CREDITO" }, // 119
			{ "", "Escoja la moneda" }, // 120
			{ "", "El cliente tiene menos saldo disponible que el total" }, // 121
			{ "", " C R E D I T O   D I S P O N I B L E   I N S U F I C I E N T E" }, // 122
			{ "", "No escogistes el tipo de Factura" }, // 123
			{ "", "Sin Tipo de Factura" }, // 124
			{ "", "No escogio el vendedor!" }, // 125
			{ "", "No se especifico Vendedor" }, // 126
			{ "", "La fecha de la factura no esta permitido dentro del la fecha actual de corte Z" }, // 127
			{ "", "La fecha no esta en el periodo de Corte Z" }, // 128
			{ "", "Esta factura requiere de un Numero Fiscal" }, // 129
			{ "", " S E   R E Q U I E R E   N U M .   F I S C A L" }, // 130
			{ "", "La factura no contiene ni artículos ni total!" }, // 131
			{ "", " F A C T U R A   V A C I A" }, // 132
			{ "", "Hay un renglon con cero cantidad" }, // 133
			{ "", " R E N G L O N   C E R O   C A N T I D A D" }, // 134
			{ "", "El pago esta incompleto, Entendido?" }, // 135
			{ "", " E R R O R   E N   P A G O" }, // 136
			{ "", "El pago es demasiado grande, Entendido?" }, // 137
			{ "", "No se especifico Monto de Pago CxC. Entendido?" }, // 138
			{ "", " E R R O R   F A L T A   P A G O   C x C" }, // 139
			{ "", "Tipo de Cargo/Aboono equivocado para Pago de CxC. Entendido?" }, // 140
			{ "", " T I P O    C A R G O / A B O N O   E Q U I V O C A D O" }, // 141
			{ "", "El cliente no tiene tanto saldo de devolucion" }, // 142
			{ "", " S A L D O   D E V O L U C I O N   I N S U F I C I E N T E" }, // 143
			{ "", "El cliente no tiene tanto saldo pedido especial" }, // 144
			{ "", "S A L D O   P E D I D O   E S P E C I A L   I N S U F I C I E N T E" }, // 145
			{ "", "A pagar en efectivo" }, // 146
			{ "", "No esta correcto el monto del pago" }, // 147
			{ "", "Cambio entregado" }, // 148
			{ "", "Error al obtener la Autorizacion de Tarjeta de Credito " }, // 149
			{ "", "Factura Credito desde PDV" }, // 150
			{ "", "Numero referencia: " }, // 151
			{ "", "Factura Abono Devolucion desde PDV" }, // 152
			{ "", "Pago de CxC desde PDV" }, // 153
			{ "", "Dar clic para imprimir ticket para firma Tarjeta Credito" }, // 154
			{ "", "El empleado no esta autorizado para hacer ventas." }, // 155
			{ "", "Debes capturar el numero de orden de venta" }, // 156
			{ "", "Saldo Pedido Especial" }, // 157
			{ "", "No existe tal Orden de Venta en la base" }, // 158
			{ "", "Articulos" }, // 159
			{ "", "Total" }, // 160
			{ "", "Serie Fiscal" }, // 161
			{ "", "Identificacion para esta serie fiscal" }, // 162
			{ "", "Num. Fiscal" }, // 163
			{ "", "Numero factura fiscal" }, // 164
			{ "", "Cambio: " }, // 165
			{ "", "Cient ID" }, // 166
			{ "", "Numero identificacion cliente" }, // 167
			{ "", "Esta factura requiere un numero de identificacion del cliente!" }, // 168
			{ "", " S E   R E Q U I E R E   N U M E R O   I D E N T I F I C A C I O N   C L I E N T E" }, // 169
			{ "", "Esta factura require una bandera de factura!" }, // 170
			{ "", " S E   R E Q U I E R E   B A N D E R A   D E   F A C T U R A" }, // 171
			{ "", "El total de la factura es una cantidad negativa!" }, // 172
			{ "", " M O N T O   N E G A T I V O   E N   F A C T U R A" }, // 173
			{ "", "Precio Articulo" }, // 174
			{ "", "Precio del articulo en el catalogo de articulos" }, // 175
			{ "", "Necesitas especificar el tipo de cargo o abono" }, // 176
			{ "", " N O   S E   E S P E C I F I C A   T I P O   C A R G O    O   A B O N O" }, // 177
			{ "", "# Por favor reporte este error a soporte@helpdesk.example" }, // 178
			{ "", "Se ha escrito una bitacora de error en: " }, // 179
			{ "", "Se va a hechar para atras la transaccion" }, // 180
			{ "", "No se salvo la transaccion" }, // 181
			{ "", "El saldo de devolución no puede ser más que el total!" }, // 182
			{ "", " D E M A S I A D O   S A L D O   D E V O L U C I O N" }, // 183
			{ "", "Asegurado por:" }, // 184
			{ "", "Asegurado por este monto" }, // 185
			{ "", "Tipo Embarque" }, // 186
			{ "", "Tipo de embarque" }, // 187
			{ "", "Envio:" }, // 188
			{ "", "Cargo Embarque" }, // 189
			{ "", "Quieres enviar una copia de la factura por E-Mail?" }, // 190
			{ "", "Enviar Factura por E-Mail" }, // 191
			{ "", "Factura" }, // 192
			{ "", "Copia de Factura" }, // 193
			{ "", "Se anexa una copia de tu factura" }, // 194
			{ "", "Quieres imprimir una remision?" }, // 195
			{ "", "Imprimir Remision" }, // 196
			{ "", "Quieres enviar una copia de la remision por E-Mail?" }, // 197
			{ "", "Enviar Remision por E-Mail" }, // 198
			{ "", "Remision" }, // 199
			{ "", "Copia de la Remision" }, // 200
			{ "", "Se anexa una copia de tu remision" }, // 201
			{ "", "No especificastes el tipo de envio!" }, // 202
			{ "", "No Especifico Tipo Envio" } // 203
	};

	/**
	 * Overrides the superclass's table accessor. It hands back the field itself rather than a
	 * copy, so every call yields the same array object. A caller that writes into a row therefore
	 * changes the text that all later callers on this instance see. Because this is an instance
	 * field, each LABundle_es object builds its own separate table when it is constructed.
	 */
	@Override
	protected Object[][] getContents() {
		// The field is private and never reassigned in this class, so once construction has
		// finished this always returns the 204-row table built by the initializer.
		return spanishContents;
	}
}
