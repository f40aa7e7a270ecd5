/*
 * A Spanish label table that ResourceBundle selects for a Spanish default locale. getContents
 * returns it in place of the base table, so LABundle.getLAString reads these strings by row index.
 * Its 52 rows match the base table position by position.
 */
package com.qualavan.report.editors;

public class LABundle_es extends LABundle {

	/**
	 * Rows 27 and 28 read ASCENDENTE and DESCENDENTE, which become the labels IconSortTypeEditor
	 * compares in setAsText. Row 0 stays a placeholder because getLAString never reads key 0.
	 */
	private Object[][] spanishContents =
		{
					{"", "Zero not used"},
					{"", "NINGUNO"},
					{"", "NUMERO PAGINA"},					

					{"", "TOTAL PAGINAS"},
					{"", "NUMERO REGISTRO"},
					{"", "REGISTROS TOTALES"},
					{"", "NUMERO GRUPO"},
					{"", "TOTAL GRUPOS"},
					{"", "FECHA IMPRESION"},
					{"", "HORA IMPRESION"},
					{"", "CLAUSULA ORDEN"},
					{"", "CLAUSULA ESCOGER"},
					{"", "DESCRIPCION REPORTE"},
					{"", "NOMBRE ARCHIVO"},
					{"", "UBICACION ARCHIVO"},
					{"", "NO-DEFINIDO"},	
					{"", "VALOR"},	
					{"", "SUMATORIA"},
					{"", "PROMEDIO"},	
					{"", "MINIMO"},
					{"", "MAXIMO"},
					{"", "CUENTA"},
					{"", "GRAFICA BARRAS"},
					{"", "GRAFICA PIE"},
					{"", "SIEMPRE TOTALES"},
					{"", "NUNCA TOTALES"},
					{"", "TOTALES SEGUN SEA NECESARIO"},
					{"", "ASCENDENTE"},
					{"", "DESCENDENTE"},
					{"", "ALIAS BASE DE DATOS"},
					{"", "GRAFICA BARRA-LINEA"},
					{"", "Prevista"},
					{"", "Propiedades"},
					{"", "Mostrar Leyenda"}, 
					{"", "Profundidad Margen"}, 
					{"", "Mostrar 3D"},
					{"", "Profundidad 3D"}, 
					{"", "Rotacion 3D"}, 
					{"", "Mostrar Valores"}, 
					{"", "Profundidad Valores"}, 
					{"", "Mostrar Regla"}, 
					{"", "Profundidad Regla"}, 
					{"", "Cuenta divisiones regla"}, 
					{"", "Color Regla"}, 
					{"", "Mostrar lineas regla"}, 
					{"", "Mostrar etiquetas piso"}, 
					{"", "Profundidad Piso"}, 
					{"", "Color Linea"}, 
					{"", "2 de 5 Interlazado"}, 
					{"", "CODE 39"},
					{"", "FECHA HORA DATOS"},
					{"", "SUMA"}
			};

	/**
	 * Returns the Spanish rows, so the base table is never consulted for lookups while this bundle
	 * is loaded.
	 */
	@Override
	protected Object[][] getContents() {
		return spanishContents;
	}

}
