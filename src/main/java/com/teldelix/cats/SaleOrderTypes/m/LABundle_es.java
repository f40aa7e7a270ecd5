/*
 * Spanish rows returned by getContents in place of the base rows. Each row must keep its index,
 * since getLAString(4) reads row 4, here "Fecha Modificacion".
 */
package com.teldelix.cats.SaleOrderTypes.m;

public class LABundle_es extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","Tipos de Ordenes de Venta"},
		{"","ID:"},
		{"","SaleOrderTypes ID Number"},
		{"","Fecha Modificacion"},
		{"","Fecha Ultima Modificaci\u00f3n"},
		{"","Tipo Orden Venta"},
		{"","El tipo de orden de venta"},
		{"","Catalogo Tipos Ordenes de Ventas"},
		{"","Numero ID del Tipo Ordenes de Venta"},
		{"","Tipo de Orden de Venta"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_es.java
