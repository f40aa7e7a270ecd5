/*
 * A German label table that ResourceBundle selects for a German default locale. getContents
 * returns it in place of the base table, so LABundle.getLAString reads these strings by row index.
 * Its 52 rows match the base table position by position.
 */
package com.qualavan.report.editors;

public class LABundle_de extends LABundle {

	/**
	 * Some rows keep the English text, such as 17, 34, 42 and 45. Row 27 reads "aufsteigend", so
	 * under this table IconSortTypeEditor.setAsText matches only that exact string for ascending.
	 */
	private Object[][] germanContents =
		{
					{"", "Zero not used"},
					{"", "NICHT"},
					{"", "SEITE NUMMER"},

					{"", "TOTAL SEITEN"},
					{"", "AUFZEICHNUNG NUMMER"},
					{"", "TOTAL AUFZEICHNUNGEN"},
					{"", "GRUPPEN NUMMER"},
					{"", "TOTAL GRUPPEN"},
					{"", "DRUCK DATUM"},
					{"", "DRUCK ZEIT"},
					{"", "SORT CLAUSE"},
					{"", "SELECT CLAUSE"},
					{"", "BERICHT BESCHREIBUNG"},
					{"", "DATEI NAME"},
					{"", "DATEI PFAD"},
					{"", "UNBESTIMMT"},	
					{"", "WERT"},	
					{"", "SUMMATORY"},
					{"", "DURCHSCHNITT"},
					{"", "MINIMUM"},
					{"", "MAXIMUM"},
					{"", "ANZAHL"},
					{"", "BALKEN DIAGRAMM"},
					{"", "KREIS DIAGRAMM"},
					{"", "TOTAL IMMER"},
					{"", "TOTAL NIE"},
					{"", "Total da erforderlich"},
					{"", "aufsteigend"},
					{"", "ABSTEIGEND"},
					{"", "DATENBANK ALIAS"},
					{"", "BAR-LINE TABELLE"},
					{"", "Vorschau"},
					{"", "Eigenschaften"},
					{"", "Zeigen legende"}, 
					{"", "Margin depth"},
					{"", "Zeigen 3D"}, 
					{"", "3D tiefe"},
					{"", "3D rotiert"}, 
					{"", "Zeigen werte"}, 
					{"", "Werte tiefe"}, 
					{"", "Zeigen regel"}, 
					{"", "Vorschrift Tiefe"}, 
					{"", "Rule division count"}, 
					{"", "Vorschrift farbe"}, 
					{"", "Zeigen regel linien"}, 
					{"", "Show floor labels"}, 
					{"", "Etagen tiefe"}, 
					{"", "Zeile farbe"}, 
					{"", "2 von 5 überlappt"}, 
					{"", "Code 39"},
					{"", "DATEN ZEITSTEMPEL"},
					{"", "SUM"}
			};

	/**
	 * Returns the German rows, so the base table is never consulted for lookups while this bundle
	 * is loaded.
	 */
	@Override
	protected Object[][] getContents() {
		return germanContents;
	}

}
