/*
 * Supplies the German strings for LABundle. When the ResourceBundle lookup in LABundle resolves to
 * this subclass for a German locale, both getLAString methods read this class's table through the
 * overridden getContents and return the text in the second column of row key.
 */
package com.qualavan.design.model;

/** The (german) language bundle for strings.
 *@see LABundle
 */
public class LABundle_de extends LABundle
{
    /**
     * Rows are indexed by key, so they must stay in the same order as the English table: Design
     * asks for 4 for its default description and 68, here feld, as the fallback model name. Valid
     * keys run from 1 to 70, and row 0 is never returned.
     */
    private Object[][] germanContents = {
	{"","Zero not used"},
	{"","Schachtel"},
	{"","Image"},
	{"","Text Linie"},
	{"","Keine Beschreibung verfügbar"},
	{"","Einzelheiten"},
	{"","Text Bereich"},
	{"","Hintergrund"},
	{"","Hintergrund Farbe"},
	{"","Fordergund"},
	{"","Fordergrund farbe"},
	{"","Schrift"},
	{"","Objekt schrift"},
	{"","Innere grenze"},
	{"","Schatten"},
	{"","Outer border"},
	{"","X"},
	{"","Okjekt lage"},
	{"","Y"},
	{"","Breite"},
	{"","Okjekt breite"},
	{"","Höhe"},
	{"","Objekt höhe"},
	{"","Grenzen"},
	{"","Object bounds"},
	{"","Skala Image"},
	{"","Anteilmässige Skala"},
	{"","Reduzieren Bild"},
	{"","Erweitern Image"},
	{"","Horizontale Ausrichtung"},
	{"","Vertikale Anordnung"},
	{"","Multiple Lines"},
	{"","Horizontal Ausrichten"},
	{"","Vertikal Abstimmen"},
	{"","Text"},
	{"","Allgemein"},
	{"","Datei name"},
	{"","Art"},
	{"","Standort"},
	{"","Grösse"},
	{"","Zusamenfassung"},
	{"","Titel"},
	{"","Beschreibung"},
	{"","Autor"},
	{"","Gesellschaft"},
	{"","Kategorien"},
	{"","Schlüsselwörter"},
	{"","Befehle"},
	{"","Statistiken"},
	{"","erstellt"},
	{"","Geändert"},
	{"","Zugegriffen"},
	{"","Last saved by"},
	{"","Revisions nummer"},
	{"","Seiten"},
	{"","Gruppen"},
	{"","Aufzeichnungen"},
	{"","Sicherheit"},
	{"","Passwort Bearbeiten"},
	{"","Druck passwort"},
	{"","Druck wenn"},
	{"","Druck Bedingungs Formel"},
	{"","Bericht Dateikopf"},
	{"","Bericht Fusszeile"},
	{"","Seite Kennsatz"},
	{"","Seite Fusszeile"},
	{"","Gruppen Kennsatz"},
	{"","Gruppen Fusszeile"},
	{"","feld"},
	{"","Name"},
	{"","Feld name"}
        };
    

    /** Returns the contents of the gui bundle.
     */
    @Override
    protected Object[][] getContents() {
	// Overriding this method is what swaps the table in; the inherited English array still exists
	// on this instance but is not read.
	return germanContents;
    }
}
