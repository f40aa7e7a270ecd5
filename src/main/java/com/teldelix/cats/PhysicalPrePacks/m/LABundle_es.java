/*
 * Spanish table for LABundle, picked by ResourceBundle for a Spanish locale; every row is
 * translated except the two Zero not used placeholders at indexes 0 and 12. Rows are read by
 * position, so they must keep the base order and count of 28.
 */
package com.teldelix.cats.PhysicalPrePacks.m;

public class LABundle_es extends LABundle {

	//idioma espaniol
	private Object[][] contents = {
		{"","Zero not used"},
		{"","Catalogo Inventario Fisico Prepacks"},
		{"","ID Prepack"},
		 {"","ID o numero articulo del prepack"},
		 {"","Tienda"},
		 {"","Numero de Tienda"},
		 {"","Inicial"},
		 {"","Cantidad inicial de existencia del articulo"},
		 {"","Fisico"},
		 {"","Cantidad Fisica del Articulo"},
		 {"","Diferencia"},
		 {"","Diferencia entre cantidad inicial y fisico del articulo"},
		 {"","Zero not used"},
		 {"","Prepack:"},
		 {"","Nombre del Prepack"},
		 {"","Clave:"},
		 {"","Clave o abreviatura de Corrida de Tallas"},
		 {"","Codigo de Barras:"},
		 {"","Codigo de Barras del prepack"},
		 {"","Detalles Prepack"},
		 {"","No se pueden agregar los registros de Existencia de prepacks, se agregan automaticamente con prepacks"},
		 {"","No se pueden eliminar registros de inventario fisico de prepacks"},
		 {"","Excepcion Empezando Fisico"},
		 {"","Excepcion Aplicando Conteos"},
		 {"","Excepcion poniendo nulos a cero"},
		 {"","ERROR:"},
		 {"","Error al insertar registro de Existencia para Prepack"},
		 {"","Excepcion: "}
};
	
	/**
	 * Returning this array is what lets getLAString, called on the base bundle, serve Spanish
	 * text.
	 */
	protected Object[][] getContents() {
		return contents;
	}

}
