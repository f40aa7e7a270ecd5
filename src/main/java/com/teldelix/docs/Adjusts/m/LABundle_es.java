/*
 * Spanish strings for the adjustment document, chosen by ResourceBundle under a Spanish bundle
 * locale. getContents replaces the base table, so the inherited getLAString methods read these
 * rows by the same numbers.
 */
package com.teldelix.docs.Adjusts.m;

public class LABundle_es extends LABundle {

	/**
	 * Keeps the base table's 72 rows in the same order, because callers ask for text by position.
	 * If a row were dropped, every later number would shift onto the wrong label. Row 2 writes its
	 * accented letter as a Unicode escape, so it is read the same under any source encoding. The
	 * other rows leave out accents. Row 71 carries the spaced-out prepack-break title, matching
	 * the letter spacing of the base table.
	 */
	private Object[][] contents184 = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", "Fecha Modificacion"},
/* 2*/		{"", "Fecha Ultima Modificaci\u00f3n"},
/* 3*/		{"", "Num."},
/* 4*/		{"", "Numero Ajuste"},
/* 5*/		{"", "Tienda"},
/* 6*/		{"", "La tienda que hace el ajuste"},
/* 7*/		{"", "Fecha:"},
/* 8*/		{"", "Fecha Ajuste"},
/* 9*/		{"", "ID:"},
/*10*/		{"", "Numero ID Empleado"},
/*11*/		{"", "Cant. Arts."},
/*12*/		{"", "Cantidad de Articulos en la Factura"},
/*13*/		{"", "Total:"},
/*14*/		{"", "Total Ajuste"},
/*15*/		{"", "Notas:"},
/*16*/		{"", "Notas acerca del Ajuste"},
/*17*/		{"", "# Numero:"},
/*18*/		{"", "Numero Empleado:"},
/*19*/		{"", "Tipo Ajuste"},
/*20*/		{"", "Tipo de Ajuste"},
/*21*/		{"", "Numero de linea"},
/*22*/		{"", "Numero Renglon"},
/*23*/		{"", "Numero"},
/*24*/		{"", "Numero escaneado"},
/*25*/		{"", "Num. Art."},
/*26*/		{"", "Numero de Articulo"},
/*27*/		{"", "Estilo"},
/*28*/		{"", "Estilo del Articulo"},
/*29*/		{"", "Color"},
/*30*/		{"", "Color del Articulo"},
/*31*/		{"", "Talla"},
/*32*/		{"", "Talla del Articulo"},
/*33*/		{"", "SegundaTalla"},
/*34*/		{"", "Segunda Talla del Articulo"},
/*35*/		{"", "Cant."},
/*36*/		{"", "Cantidad"},
/*37*/		{"", "Precio Lista"},
/*38*/		{"", "Precio Lista original del Articulo"},
/*39*/		{"", "Precio Neto"},
/*40*/		{"", "Precio neto para un Articulo despues del descuento"},
/*41*/		{"", "Precio Ext"},
/*42*/		{"", "Precio Neto Extendido de los articulos"},
/*43*/		{"", " A J U S T E"},
/*44*/		{"", "Empleado"},
/*45*/		{"", "Tipo Ajuste"},
/*46*/		{"", "Producto"},
/*47*/		{"", "Forma"},
/*48*/		{"", "Concen."},
/*49*/		{"", "Presentacion"},
/*50*/		{"", "Marca"},
/*51*/		{"", "Estacion:"},
/*52*/		{"", "Estacion que hace ajuste"},
/*53*/		{"", "Clave"},
/*54*/		{"", "Clave Articulo"},
/*55*/		{"", "Descrip."},
/*56*/		{"", "Descripcion no unico del articulo"},
/*57*/		{"", "# Fabric."},
/*58*/		{"", "El numero del fabricante"},
/*59*/		{"", "Opcion 1"},
/*60*/		{"", "Opcion 2"},
/*61*/		{"", "Enviado Cont."},
/*62*/		{"", "Se ha enviado este documento a Contabilidad"},
/*63*/		{"", "Total Recibo"},
/*64*/		{"", "Costo"},
/*65*/		{"", "Costo del Articulo"},
/*66*/		{"", "Costo Ext."},
/*67*/		{"", "Costo extendido de l(os) Articulo(s)"},
/*68*/		{"", "Numero de articulos en el Ajuste"},
/*69*/		{"", "Total Ajuste"},
/*70*/		{"", "Descripcion Compras"},
/*71*/		{"", " Q U E B R A R   P R E P A C K"},
	};

	/**
	 * Replacing the table is all this subclass does. The base class's static lookups reach it
	 * through the locale-resolved bundle instance.
	 */
	protected Object[][] getContents() {
		return (contents184);
	}

}
