/*
 * Supplies Spanish text for LABundle: when the current locale resolves to this class, getLAString
 * reads these rows through getContents, at the same positions as the default table.
 */
package com.qualavan.report.crosstab;

public class LABundle_es extends LABundle
{
	/**
	 * Each row must keep the position of its counterpart in the default table. A reordered or
	 * missing row shifts every later label or makes the error markers appear.
	 */
	private Object[][] spanishContents =
	{
		{"", "Zero not used"},
		{"", "Cross Tab"},
		{"", "Columnas"},
		{"", "Renglones"},
		{"", "Sumatoria"},
		{"", "Siempre"},
		{"", "Nunca"},
		{"", "Cuando se require"},
		{"", "Politica de Despliegue de Totales"},
		{"", "Desplegar Totales"},
		{"", "Formato Totales"},
		{"", "Mostrar Matriz"},
		{"", "XpertMatrix (mr)"},
		{"", "SUMA"},
		{"", "PROM"},
		{"", "MAX"},
		{"", "MIN"},
		{"", "CUENTA"},
		{"", "Funcion suma"},
		{"", "en orden original"},
		{"", "en orden ascendiente"},
		{"", "en orden descendiente"},
		{"", "Orden clasificacion"},
		{"", "Mostrar Subtotal"},
		{"", "Agregar Campo"},
		{"", "Move el campo hacia Arriba"},
		{"", "Mover el Campo hacia Abajo"},
		{"", "Quitar Campo"},
		{"", "Escoja Campo"},
		{"", "Mostrar matriz"},
		{"", "Dibujar lineas tramado en matriz"},
		{"", "Gran Totales"},
		{"", "\u00cdmprimir Gran Totales"},
		{"", "Despligue Total"},
		{"", "Politica despliegue totales"},
		{"", "Color"},
		{"", "Color Tabulacion"},
		{"", "Tab"},
		{"", "Columna Tabulacion"},
		{"", "Ordenar"},
		{"", "Orden Tabulacion"},
		{"", "Mostrar Total"},
		{"", "Mostrar Total Tabulacion"},
		{"", "Total"},
		{"", "Total tabulacion"},
		{"", "Formato"},
		{"", "Formato tabulacion"},
		{"", "No se pudo agregar la columna al query"},
		{"", "Actualizacion automatica del query"},
		{"", "Mostrar Leyenda"},
		{"", "Titulo"},
		{"", "Titulo Tabulacion"}
	};

	/**
	 * Overrides the default table, so every lookup under this locale reads from here.
	 */
	protected Object[][] getContents()
	{
		return(spanishContents);
	}
}
