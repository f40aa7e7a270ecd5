package com.qualavan.ptComm;

/**
 * Manage resources for the com/qualavan/ptComm package.
 */
public class LABundle_it extends LABundle {

    /** The Italian locale resources. */
    private Object[][] italianContents = {
	{"",	"Zero not used"},
	// LOCALIZE THIS STRING
	{"",	" In corso di scaricamento..."},
	// LOCALIZE THIS STRING
	{"",	"Driver per la Comunicazione non trovati!!!"},
	// LOCALIZE THIS STRING
	{"",	"Errore Comunicazione"},
	// LOCALIZE THIS STRING
	{"",	" Scaricamento"},
	// LOCALIZE THIS STRING
	{"",	"Fatto"},
	// LOCALIZE THIS STRING
	{"",	"Dispositivo"},
	// LOCALIZE THIS STRING
	{"",	"Porta Comunicazione"},
	// LOCALIZE THIS STRING
	{"",	"Opzioni Comunicazione"},
        // LOCALIZE THIS STRING
	{"",	"Comunicazione con Symbol 3100"},
	// LOCALIZE THIS STRING
	{"",	"Annulla"},
	// LOCALIZE THIS STRING
	{"",	"Comunicazione con Symbol 360"},
	// LOCALIZE THIS STRING
	{"",	"Interrompi"},
	// LOCALIZE THIS STRING
	{"",	" Elaborazione Articoli"},
	// LOCALIZE THIS STRING
	{"",	"Comunicazione con Tricoder"},
	// LOCALIZE THIS STRING
	{"",	"Comunicazione con Retail PT"},
	// LOCALIZE THIS STRING
	{"",	"In attesa di scaricamento chiave"},
    };

    /** Return the locale-specific resources contents. */
    @Override
    protected Object[][] getContents() {
	// Positions must line up with LABundle's rows. A shifted or missing row makes every later key
	// show the wrong text or fall back to the default.
	return italianContents;
    }
}
