/*
 * Spanish rows of the seasons catalog. With this bundle loaded, getLAString(13) returns row 13,
 * the notice that a style still refers to the season. An array shorter than 14 rows would instead
 * yield the default text or LAString:ERROR(2).
 */
package com.teldelix.cats.Seasons.m;

public class LABundle_es extends LABundle{
	private Object[][] rows={
		{"","Zero not used"},
		{"","Temporadas"},
		{"","ID:"},
		{"","Numero ID de Temporadas"},
		{"","Fecha Modificacion"},
		{"","Fecha Ultima Modificaci\u00f3n"},
		{"","Clave:"},
		{"","Clave Temporada"},
		{"","Nombre:"},
		{"","Nombre del Tipo"},
		{"","Notas:"},
		{"","Notas acerca de la Linea"},
		{"","Catalogo de Temporadas"},
		{"","Hay por lo menos un estilo que se refiere a esta temporada"},
		{"","Fechado:"},
		{"","Marcar si la temporada dura ciertas fechas"},
		{"","Fecha Inicio"},
		{"","Fecha inicio temporada"},
		{"","Fecha Final"},
		{"","Fecha final temporada"}
	};
	@Override
	protected Object [][] getContents()	{
		return rows;
	}
}
//end of LABundle_es.java
