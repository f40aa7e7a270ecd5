/*
 * Spanish string table for LABundle; the _es suffix lets ResourceBundle.getBundle select it for a
 * Spanish locale. The rows follow the base table's id order.
 */
package com.qualavan.report.multi;

public class LABundle_es extends LABundle {
	/**
	 * Adding or removing a row shifts every later id, so rows must stay aligned with the base
	 * table; an empty text makes getLAString fall back or return an error marker.
	 */
	private Object[][] contents = {
		{"","Zero not used"},						// 0
		{"","Reportes"},
		{"","Descripcion del reporte"},
		{"","XpertReport (mr)"},
		{"","Salvar Cambios a"},
		{"","XpertMultiReport"},					// 5
		{"","Xpert MultiReports"},
		{"","Imprimir"},
		{"","Error Impresion"},
		{"","No hay paginas a imprimir"},
		{"","No se generaron Paginas"},				// 10
		{"","ya existe"},
		{"","Quieres sobreescribirlo?"},
		{"","Salvar Como"},
		{"","Error Archivo"},
		{"","Cerrar"},								// 15
		{"","Nuevo"},
		{"","Nuevo MultiReporte"},
		{"","Abrir"},
		{"","Abrir MultiReporte"},
		{"","Volver a abrir"},						// 20
		{"",", "},
		{"","QueryXpert (mr)"},
		{"","Salvar"},
		{"","Salvar MuliReporte"},
		{"","Salvar Como..."},						// 25
		{"","Maximizar"},
		{"","Acerca de..."},
		{"","Acerca de XpertMultiReports"},
		{"","XpertMultiReports Copyright 1998-2002"},
		{"","Prevista Impresion"},					// 30
		{"","XpertPreview (mr)"},
		{"","Inicializando"},
		{"","Preparando Multi Reporte"},
		{"","No existe una descripcion"},
		{"","Editar"},								// 35
		{"","Editar Reporte"},
		{"","Abrir Reporte"},
		{"","Nuevo Reporte"},
		{"","Clave Invalido"},
		{"","Propiedades del Reporte"},				// 40
		{"","Error impresion"},
		{"","Error Reporte"},
		{"","Descripcion..."},
		{"","Descripcion Multi Reporte"},
		{"","Descripcion"},							// 45
		{"","Cambiar descripcion"},
	};

	/**
	 * Replaces the inherited table, so getLAString reads these strings.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
