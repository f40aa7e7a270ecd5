package com.qualavan.ptComm;

/**
 * Manage resources for the com/qualavan/ptComm package.
 */
public class LABundle_es extends LABundle {

    /** The Spanish locale resources. */
    private  Object[][] spanishContents = {
	{"",	"Zero not used"},
	// LOCALIZE THIS STRING
	{"",	" Esperando Transferencia..."},
	// LOCALIZE THIS STRING
	{"",	"No se encontraron los manejadores de comunicacion"},
	// LOCALIZE THIS STRING
	{"",	"Error de Comunicacion"},
	// LOCALIZE THIS STRING
	{"",	" Recibiendo"},
	// LOCALIZE THIS STRING
	{"",	"Terminado"},
	// LOCALIZE THIS STRING
	{"",	"Dispositivos"},
	// LOCALIZE THIS STRING
	{"",	"Puerto Comunicacion"},
	// LOCALIZE THIS STRING
	{"",	"Opciones de Comunicacion"},
        // LOCALIZE THIS STRING
	{"",	"Comunicacion con el Symbol 3100"},
	// LOCALIZE THIS STRING
	{"",	"Cancelar"},
	// LOCALIZE THIS STRING
	{"",	"Comunicacion con Symbol 360"},
	// LOCALIZE THIS STRING
	{"",	"Terminar"},
	// LOCALIZE THIS STRING
	{"",	" Procesando Articulos "},
	// LOCALIZE THIS STRING
	{"",	"Comunicacion con Tricoder"},
	// LOCALIZE THIS STRING
	{"",	"Comunicacion con Retail PT"},
	// LOCALIZE THIS STRING
	{"",	"Esperando descargo por teclado"},
    };

    /** Return the locale-specific resources contents. */
    @Override
    protected Object[][] getContents() {
	// Row order and count must match LABundle, because getLAString looks rows up by position. A
	// row left empty shows the caller's default or an error marker instead of text.
	return spanishContents;
    }
}
