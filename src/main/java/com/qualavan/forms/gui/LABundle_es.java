/*
 * Spanish table for LABundle; getLAString reads it by row position, so each row must stay at the
 * same index as in the base table.
 */
package com.qualavan.forms.gui;

public class LABundle_es extends LABundle {
	private Object[][] spanishContents = {
		{ "", "Zero not used" },
		{ "", "Editar texto para" },
		{ "", "Los passwords debe ser de 32 caracteres como maximo" },
		{ "", "Clave Invalido" },
		{ "", "Editar..." },
		{ "", "Borrar" },
		{ "", "Editar HTML de" },
		{ "", "Error Hiperviniculo" },
		{ "", "Escribir URL para" },
		{ "", "URL:" },
		{ "", "Escoja directorio" }

	};
	protected Object[][] getContents() { return spanishContents; }
}
