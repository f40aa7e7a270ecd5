/*
 * Supplies the German rows for LABundle: ResourceBundle picks this class for German locales by its
 * _de suffix, and the getContents override makes getLAString read germanContents. Lookups are by
 * position, so rows must match the base table one for one; SoundFileField's row 29, for instance,
 * must stay the sound file filter label. Rows still in English are returned as written, since only
 * empty text falls back.
 */
package com.qualavan.component;

public class LABundle_de extends LABundle { 
	private Object[][] germanContents = new Object[][] {
		// LOCALIZE THIS
        // original/use, when only some components are localized
        { "", "Zero not used" },
        { "", "Abbrechen" },
        { "", "Datum Bereich Wählender" },
        { "", "Original size:"},
        { "", "Reduzierte grösse:"},
        { "", "Image reduziert"},
        { "", "Image Format ist: "},
        { "", "Image Format Warnung"},
        { "", "Image Fehler"},
        { "", "JPEG, GIF, PNG & BMP Files"},
        { "", "BMP File nicht unterstützt"},
        { "", "Image Datei Error"},
        { "", "Datei Fehler"},
        { "", "Zwei" },
        { "", "Zwei Fehler"},
        { "", "Öffnen"},
        { "", "Sichern"},
        { "", "Die folgende datei existiert bereits: "},
        { "", "Do you want to replace it?"},
        { "", "Eigenschaften"},
        { "", "Breite:"},
        { "", "bildelemente"},
        { "", "Höhe:"},
        { "", "Bytes"},
        { "", "Properites"},
        { "", "Remove"},
        { "", "zuteilen"},
        { "", "Unassign"},
        { "", "Wählen Datei"},
        { "", "Sound Files"},
        { "", "Finden was:"},
        { "", "Match whole words"},
        { "", "Match case"},
        { "", "Wrap searches"},
        { "", "Finden Nächte"},
        { "", "schliessen"},
		{ "", "Finden" },
		// END OF MATERIAL TO LOCALIZE
		};

    protected Object[][] getContents() {
		return germanContents;
	}
}
