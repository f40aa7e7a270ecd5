/*
 * Spanish table for the index-based lookups in LABundle. ResourceBundle.getBundle chooses this
 * class when the requested locale's language is Spanish, and its getContents override then answers
 * every getLAString call.
 */
package com.qualavan.report.action;

/**
 * Extends LABundle, so the cast on the result of getBundle succeeds; the implicit public
 * no-argument constructor lets getBundle create it.
 */
public class LABundle_es extends LABundle {

	/**
	 * Row numbers must match the English table one for one, because actions ask for fixed indices:
	 * 42 and 43 for the chart action, 23 for the group editor, 59 and 60 for Update and Close. A
	 * row left empty would make getLAString(int) return an "(1)" error marker and the two-argument
	 * form return its fallback.
	 */
	private Object[][] spanishStrings =
	{
		{"","Zero not used"},
		{"","Insertar Campo"},                                      //1
		{"","Query"},
		{"","Cambiar Query"},
		{"","Deseas usar un MultiQuery"},
		{"","para este reporte?"},
		{"","Escoja Tipo Query/MultiQuery"},
		{"","XpertMultiQuery (mr)"},
		{"","XpertQuery (mr)"},
		{"","XpertReport (mr)"},
		{"","Numero de Pagina"},                                    //10
		{"","Total de Paginas"},
		{"","Numero Registro"},
		{"","Registros Totales"},
		{"","Grupo Numero"},
		{"","Grupos Totales"},
		{"","Clausula Ordenar"},
		{"","Clausula Seleccionar"},
		{"","Imprimir Fecha"},
		{"","Hora Impresion"},
		{"","Descripcion"},                                         //20
		{"","Nombre Archivo"},
		{"","Ubicacion Archivo"},
		{"","Editor Grupos"},
		{"","Resumen"},
		{"","Insertar Sumatoria"},
		{"","Insertar Columna"},
		{"","Insertar Parametro"},
		{"","Insertar/Editar Resumen"},
		{"","Editar Resumen"},
		{"","XpertMatrix (mr)"},                                    //30
		{"","Cambiar XpertMatrix (mr)"},
		{"","Editor de XpertMatrix (mr)"},
		{"","Editar Matriz"},
		{"","Insertar/Editar Matriz"},
		{"","Insertar Formula"},
		{"","Convertir a MultiQuery"},
		{"","Acerca de..."},
		{"","Acerca de XpertReports"},
		{"","XpertReports Derechos Reservados 2001"},
		{"","Insertar/Editar Codigo de Barra"},                     //40
		{"","Editor Códigos Barra"},
		{"","Insertar/Editar Grafica"},
		{"","Editor Graficas"},
		{"","Multi Reporte..."},
		{"","Xpert MultiReports"},
		{"","alias Base de Datos"},
		{"","No se pueden aceptar valores sumarios repetidos"},
		{"","Por favor modifica valores sumatorios"},
		{"","Error XpertMatrix (mr)"},
		{"","Imprimir HTML"},                                       //50
		{"","Exportar a HTML"},
		{"","archivos HTML"},
		{"","Unir el reporte en una pagina"},
		{"","Fecha Hora Datos"},
		{"","Imprimir Texto"},
		{"","Exportar a Texto"},
		{"","Imprimir al Driver de Texto"},
		{"","Exportar a Archivo de Texto"},
		{"","Actualizar"},
		{"","Cerrar"}                                               //60
	};

	/**
	 * Returning this array instead of englishStrings is what makes the shared static lookups read
	 * Spanish text.
	 */
	@Override
	protected Object[][] getContents() {
		return spanishStrings;
	}
}
