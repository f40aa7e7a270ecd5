/*
 * Spanish texts for LABundle, chosen by ResourceBundle.getBundle when the locale's language is
 * Spanish. The subclass replaces only getContents, so the base class's getLAString methods reach
 * this table through the static bundle instance. Rows 0 and 1 keep the same placeholders as the
 * base table.
 */
package com.teldelix.cats.Physical.m;

public class LABundle_es extends LABundle {

	/**
	 * The index is the key: row n here must carry the same meaning as row n in LABundle's
	 * defaultContents, for all 41 rows.
	 */
	private Object[][] spanishContents = {
		{"", "Zero not used"}, //0
		{"", "Zero not used"}, //1
		{"", "Tienda"}, //2
		{"", "Numero de Tienda"}, //3
		{"", "Inicial"}, //4
		{"", "Cantidad inicial de existencia del articulo"},//5
		{"", "Fisico"}, //6
		{"", "Cantidad Fisica del Articulo"}, //7
		{"", "Diferencia"}, //8
		{"", "Diferencia entre cantidad inicial y fisico del articulo"}, //9
		{"", "Estilo"}, //10
		{"", "Nombre del Estilo"}, //11
		{"", "Color:"}, //12
		{"", "Nombre del Color"}, //13
		{"", "Talla:"}, //14
		{"", "Nombre de la Talla"}, //15
		{"", "Segunda Talla:"}, //16
		{"", "Nombre de la segunda Talla"}, //17
		{"", "Inventario Fisico"}, //18
		{"", "Detalles Articulo"}, //19
		{"", "Producto:"}, //20
		{"", "Nombre del Producto"}, //21
		{"", "Forma:"}, //22
		{"", "Forma del Articulo"}, //23
		{"", "Concentracion:"}, //24
		{"", "Concentracion del Articulo"}, //25
		{"", "Presentacion:"}, //26
		{"", "Presentacion Articulo"}, //27
		{"", "Excepcion Empezando Fisico"}, //28
		{"", "Excepcion Aplicando Conteos"}, //29
		{"", "Excepcion poniendo nulos a cero"}, //30
		{"", "Opcion 1:"}, //31
		{"", "Opcion 1 del articulo"}, //32
		{"", "Opcion 2:"}, //33
		{"", "La Opcion 2 del Articulo"}, //34
		{"", "Total"}, //35
		{"", "Cantidad Total Articulos en Existencia"}, //36
		{"", "Prepack"}, //37
		{"", "Cantidad de Articulos en Existencia Prepacks"}, //38
		{"", "Excepcion restando pares de prepacks"}, //39
		{"", "Excepcion Empezando"}, //40
	};

	public LABundle_es() {
		super();
	}

	/**
	 * Because the call dispatches on the runtime class, every getter reads this array whenever the
	 * Spanish bundle is the one loaded.
	 */
	@Override
	protected Object[][] getContents() {
		return spanishContents;
	}

}
