/*
 * Spanish label table for the Payments catalog, used when ResourceBundle picks this class; it has
 * the same 27 rows as the default table, in the same order, because getLAString reads by position.
 */
package com.teldelix.cats.Payments.m;

public class LABundle_es extends LABundle {

	/**
	 * Rows 14 to 17, the delete-refusal messages, have no index comment but must stay between rows
	 * 13 and 18; a missing or extra row would shift every later label.
	 */
	private Object[][] spanishContents = { { "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1
	{ "", "Numero ID Pagos" }, // 2
	{ "", "Fecha Modificacion" }, // 3
	{ "", "Fecha Ultima Modificaci\u00f3n" }, // 4
	{ "", "Categoria" }, // 5
	{ "", "Categorias de Pagos" }, // 6
	{ "", "Tipo de Pago:" }, // 7
	{ "", "Tipo de Pago" }, // 8
	{ "", "Notas:" }, // 9
	{ "", "Notas acerca de la Linea" }, // 10
	{ "", "Pagos" }, // 11
	{ "", "Categoria de Tipo de Pago" }, // 12
	{ "", "Tipos de Pago" }, // 13
	{ "", "No puedes eliminar este tipo de pago, se usa para efectivo" }, 
	{ "", "No puedes eliminar este tipo de pago, se usa para tarjetas de credito" }, 
	{ "", "No puedes borrar este tipo de pago, se usa para saldo a favor" }, 
	{ "", "No puedes eliminar este tipo de pago, se usa para saldos apartados" }, 
	{ "", "Numero Cuenta:" }, // 18
	{ "", "Numero Cuenta Contable" }, // 19
	{ "", "Cuenta:" }, // 20
	{ "", "Nombre Cuenta Contable" }, // 21
	{ "", "Cuenta Contable" }, // 22
	{ "", "Tienda Internet" }, // 23
	{ "", "Se puede usar este tipo de pago en la tienda internet" }, // 24
	{ "", "Manual:" }, // 25
	{ "", "Permita la seleccion manual de este tipo de pago" }, // 26
	};

	@Override
	protected Object[][] getContents() {
		return spanishContents;
	}
}
