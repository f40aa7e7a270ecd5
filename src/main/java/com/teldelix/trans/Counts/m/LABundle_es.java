/*
 * Spanish labels for the count screens, chosen by ResourceBundle as LABundle_es for
 * Spanish-language locales such as es_MX. The class changes only the table returned by
 * getContents, so getLAString keeps its range checks and fallbacks.
 */
package com.teldelix.trans.Counts.m;

public class LABundle_es extends LABundle {


    
    @Override
    protected Object[][] getContents() {
        // Returning this array in place of LABundle's table is what switches lookups to Spanish.
        return spanishContents;
    }


	/**
	 * Rows line up with LABundle by index, so id 11 yields "Fecha:" and id 12 yields "Fecha
	 * Conteo". Id 58 yields " C O N T E O   E N   B L A N C O" with its leading space, just as the
	 * English row keeps one.
	 */
	private Object[][] spanishContents = {
    {"","Zero not used"},
    {"","Num."},
	{"","Numero Conteo"},
	{"","Fecha Modificacion"},
	{"","Fecha Ultima Modificación"},
	{"","Empleado"},
	{"","Numero de Empleado"},
	{"","Tienda"},
	{"","Tienda que hace el conteo"},
	{"","Estacion:"},
	{"","Estacion que hace el conteo"},
	{"","Fecha:"},
	{"","Fecha Conteo"},
	{"","Cant. Arts."},
	{"","Cantidad de articulos en el Conteo"},
	{"","Total:"},
	{"","Total Conteo"},
	{"","Notas:"},
	{"","Notas acerca del Conteo"},
	{"","Tipo Conteo:"},
	{"","Tipo de Conteo"},
	{"","Count_ID"},
	{"","Numero Documento"},
	{"","Numero de linea"},
	{"","Numero Renglon"},
	{"","Numero"},
	{"","Numero escaneado"},
	{"","Num. Art."},
	{"","Numero de Articulo"},
	{"","Estilo"},
	{"","Zero not used"},
	{"","Descripcion Compras"},
	{"","Color"},
	{"","Color del Articulo"},
	{"","Talla"},
	{"","Talla del Articulo"},
	{"","SegundaTalla"},
	{"","Segunda Talla del Articulo"},
	{"","Cant."},
	{"","Cantidad"},
	{"","Precio Lista"},
	{"","Precio Lista original del Articulo"},
	{"","% Desc."},
	{"","Porcentaje descuento para este Articulo"},
	{"","Descuento"},
	{"","Monto de Descuento este Articulo"},
	{"","Precio Neto"},
	{"","Precio neto para un Articulo despues del descuento"},
	{"","Precio Ext"},
	{"","Precio Neto Extendido de los articulos"},
	{""," C O N T E O S"},
	{"","Tipo Conteo"},
	{"","Producto"},
	{"","Forma"},
	{"","Concen."},
	{"","Presentacion"},
	{"","Acepto"},
	{"","El conteo no contiene articulos ni total"},
	{"", " C O N T E O   E N   B L A N C O"},
	{"", "Cajas"},
	{"", "Numero de Cajas"},
	{"", "Cant. Simples"},
	{"", "Cantidad de unidades Simples"},
	{"", "Marca"},
	{"", "Clave"},
	{"", "Clave Articulo"},
	{"", "Descrip."},
	{"", "Descripcion no unico del articulo"},
	{"", "# Fabric."},
	{"", "El numero del fabricante"},
	{"", "Opcion 1"},
	{"", "Opcion 2"}
    };
}
