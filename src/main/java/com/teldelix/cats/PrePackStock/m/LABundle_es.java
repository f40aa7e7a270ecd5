/*
 * Spanish text for the prepack stock catalog. ResourceBundle.getBundle picks this class for a
 * Spanish locale when LABundle loads its static bundle. getLAString reads rows by position, so the
 * order must match LABundle row for row.
 */
package com.teldelix.cats.PrePackStock.m;

/** Language file
 */
public class LABundle_es extends LABundle{

	/**
	 * getLAString never checks the text it returns. A row left empty would make getLAString(def,
	 * key) return def and getLAString(key) return an error marker.
	 */
	private Object[][] spanishContents = {
		{"", "Zero not used"}
		,{"", "Catalogo Existencias Prepack"}
		,{"", "ID Prepack"}
		,{"", "ID o numero articulo del prepack"}
		,{"", "Tienda"}
		,{"", "Numero de Tienda"}
		,{"", "Cantidad"}
		,{"", "Cantidad de Prepacks en existencia"}
		,{"", "Minimo"}
		,{"", "Cantidad Minima del Prepack a tener en inventario"}
		,{"", "Maximo"}
		,{"", "Cantidad Maxima del Prepack a tener en inventario"}
		,{"", "Zero not used"}
		,{"", "Prepack:"}
		,{"", "Nombre del Prepack"}
		,{"", "Clave:"}
		,{"", "Clave o abreviatura de Corrida de Tallas"}
		,{"", "Codigo de Barras:"}
		,{"", "Codigo de Barras del prepack"}
		,{"", "Detalles Prepack"}
		,{"", "Mostrar vista matricial"}
		,{"", "Ver kardex"}
		,{"", "No se pueden agregar los registros de Existencia de prepacks, se agregan automaticamente con prepacks"}
		,{"", "No se pueden borrar los registros de Existencia de prepacks, se borran automaticamente con prepacks"}
		,{"", "ERROR:"}
		,{"", "Error al insertar registro de Existencia para Prepack"}
		,{"", "Excepcion: "}
	};

	/** overrides ContentsBundle
	 */
	@Override
	protected Object[][] getContents(){ return spanishContents; }
}
