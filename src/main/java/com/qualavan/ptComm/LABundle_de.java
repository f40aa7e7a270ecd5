package com.qualavan.ptComm;

/**
 * Manage resources for the com/qualavan/ptComm package.
 */
public class LABundle_de extends LABundle {

    /** The German locale resources. */
    private Object[][] germanContents = {
	{"",	"Zero not used"},
	// LOCALIZE THIS STRING
	{"",	"W A R T E N D   A U F   H E R U N T E R L A D E N..."},
	// LOCALIZE THIS STRING
	{"",	"Communication drivers not found!!!"},
	// LOCALIZE THIS STRING
	{"",	"Mitteilungs Fehler"},
	// LOCALIZE THIS STRING
	{"",	"Herunterladen"},
	// LOCALIZE THIS STRING
	{"",	"Erledigt"},
	// LOCALIZE THIS STRING
	{"",	"Vorrichtungen"},
	// LOCALIZE THIS STRING
	{"",	"Communication port"},
	// LOCALIZE THIS STRING
	{"",	"Mitteilungs Optionen"},
        // LOCALIZE THIS STRING
	{"",	"Mitteilung mit Symbol 3100"},
	// LOCALIZE THIS STRING
	{"",	"L\u00F6schen"},
	// LOCALIZE THIS STRING
	{"",	"Mitteilung mit Symbol 360"},
	// LOCALIZE THIS STRING
	{"",	"Finish"},
	// LOCALIZE THIS STRING
	{"",	"St\u00FCck Abwicklung"},
	// LOCALIZE THIS STRING
	{"",	"Communication with Tricoder"},
	// LOCALIZE THIS STRING
	{"",	"Mitteilung mit Einzelverkauf PT"},
	// LOCALIZE THIS STRING
	{"",	"erwartende Tastatur herunterladend "},
    };

    /** Return the locale-specific resources contents. */
    @Override
    protected Object[][] getContents() {
	// Rows must stay in the same order and count as LABundle's rows, because lookups are by
	// position. Untranslated rows keep the English text, and an empty row falls back to the
	// caller's default.
	return germanContents;
    }
}
