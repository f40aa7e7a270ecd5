/*
 * German string table for the localized bundle. When ResourceBundle resolves the base name
 * com.qualavan.report.LABundle for a German locale, it loads this subclass. The inherited static
 * getLAString methods then read rows from germanContents through the overridden getContents. Each
 * row is a pair whose second element is the displayed text, and the row's index is the code that
 * callers pass. For that reason these rows must stay in the same order as the default table,
 * because inserting or removing one shifts the meaning of every later code. Several rows still
 * hold English text, and the lookup returns them as they are because they are not empty.
 */
package com.qualavan.report;

/**
 * German Version
 */

public class LABundle_de extends LABundle
{

	/**
	 * Content Table
	 */
	private Object [][] germanContents =
	{
	 //   0
		{"", "Zero not used"},
	 //   1			"Summatory"
		{"", "summatory"},
	 //   2			"Average"
		{"", "durchschnitt"},
	 //   3			"Minimun value"
		{"", "Minimum Wert"},
	 //   4			"Maximun value"
		{"", "maximum wert"},
	 //   5			"Count"
		{"", "Anzahl"},
	 //   6			"Insert a field wich calculates the",
		{"", "Insert a field wich calculates the"},
	 //   7			"of "
		{"", "von "},
	 //   8			"When the report is printed, the records"}, 
		{"", "Wenn der bericht gedruckt ist, die berichte"},
	 //   9			"will be sorted and grouped by: "}, 
		{"", "Werden sortier und gruppiert von: "},
	 //  10			"XpertReports (tm)"
		{"", "XpertReports (tm)"},
	 //  11			"XpertReports"
		{"", "XpertReports"},
	 //  12			"Group Header"}, 
		{"", "Bereich Kopfzeile"},
	 //  13			"Group Footer"}, 
		{"", "Bereich Fusszeile"},
	 //  14			"Reuse saved data?"
		{"", "Wiederbenutzen gespeicherte Daten?"},
	 //  15			"Report Data"
		{"", "Bericht Daten"},
	 // 	 16			"Design"
		{"", "Entwerfen"},
	 // 	 17			"Preview"
		{"", "Vorschau"},
	 // 	 18			"There are no pages to print"
		{"", "Es sind keine seiten zu drucken"},
	 // 	 19			"No Pages Generated"
		{"", "Keine Seiten entwickelt"},
	 // 	 20			"File"}, 
		{"", "Datei"},
	 // 	 21			"Edit"}, 
		{"", "Bearbeiten"},
	 // 	 22			"Insert"}, 
		{"", "Einfügen"},
	 // 	 23			"Tools"}, 
		{"", "Geräte"},
	 // 	 24			"Report"}, 
		{"", "Bericht"},
	 // 	 25			"Configure"}, 
		{"", "Gestalten"},
	 // 	 26			"Help"}
		{"", "Hilfe"},
	 // 	 27			"Open"}, 
		{"", "Öffnen"},
	 // 	 28			"Save"}, 
		{"", "Sichern"},
	 // 	 29			"Print"}
		{"", "Druck"},
	 // 	 30			"Query"}, 		
		{"", "Frage"},
	 // 	 31			"File Error"},  
		{"", "Datei Fehler"},
	 //	 32			"XpertQuery (tm)"},
		{"", "XpertQuery (tm)"},
	 //	 33			"Incompatilbe Query"},
		{"", "Incompatilbe Query"},
	 // 	 34			"Report Preview"},
		{"", "Bericht Vorschau"},
	 // 	 35			"File Format Error"},
		{"", "Datei Format Fehler"},
	 // 	 36			"Description:"},
		{"", "Beschreibung:"},
	 // 	 37			"Change Report Description"},
		{"", "Wechsel Bericht Beschreibung"},
	 // 	 38			"XpertReportRunner (tm)"},
		{"", "XpertReportRunner (tm)"},
	 // 	 39			"Close"},
		{"", "schliessen"},
	 // 	 40			"Browse..."},
		{"", "Browse..."},
	 // 	 41			"Insert Fields"},
		{"", "Einfügen Felder"},
	 // 	 42			"Database"},
		{"", "Datenbank"},
		// 43
		{"", "Frage Kolonnen"},
		// 44
		{"", "Parameter"},
		// 45
		{"", "Bericht Parameter"},
		// 46
		{"", "Formel"},
		// 47
		{"", "Bericht Formeln"},
		// 48
		{"", "Formel..."},
		// 49
		{"", "SQL Ausdruck"},
		// 50
		{"", "Eingeben einen Namen"},
		// 51
		{"", "Field wich calculates the"},
		// 52
		{"", "von"},
		// 53
		{"", "XpertReportsRunner (tm)"},
		// 54
		{"", "Bericht Manager"},
		// 55
		{"", "Bearbeiten..."},
		// 56
		{"", "Neu..."},
		// 57
		{"", "Umbenennen..."},
		// 58
		{"", "Löschen"},
		// 59
		{"", "hinzufügen"},
		// 60
		{"", "Abziehen"},
		// 61
		{"", "Multiplizieren"},
		// 62
		{"", "Teilen"},
		// 63
		{"", "Klammern"},
		// 64
		{"", "Name: "},
		// 65
		{"", "Name:"},
		// 66
		{"", "Umbenennen Formel"},
		// 67
		{"", "Move Up"},
		// 68
		{"", "Herunter Bewegen"},
		// 69
		{"", "Gruppe Bearbeiten"},
		// 70
		{"", "Neue Gruppe"},
		// 71
		{"", "Sind Sie sicher dass Sie diese Gruppe löschen möchten?"},
		// 72
		{"", "Lösch Gruppe"},
		// 73
		{"", "Parameter"},
		// 74
		{"", "Konditionen Parameter"},
		// 75
		{"", "Formeln"},
		// 76
		{"", "TOTAL"},
		// 77
		{"", "Bericht Endsummen"},
		// 78
		{"", "in original order"},
		// 79
		{"", "in ascending order"},
		// 80
		{"", "in descending order"},
		// 81
		{"", "Auftrag von Formel"},
		// 82
		{"", "Zeigen Angang/Ende"},
		// 83
		{"", "Gruppenstart auf neuer seite"},
		// 84
		{"", "Gruppe zusammen halten"},
		// 85
		{"", "Wiederholen gruppe dateikopf auf jeder neuen seite"},
		// 86
		{"", "Current record"},
		// 87
		{"", "Ausgewählte Aufzeichnungen"},
		// 88
		{"", "Total aufzeichnungen"},
		// 89
		{"", "Bar Code Column:"},
		// 90
		{"", "WERT"},
		// 91
		{"", "SUM"},
		// 92
		{"", "AVG"},
		// 93
		{"", "MAX"},
		// 94
		{"", "MIN"},
		// 95
		{"", "ANZAHL"},
		// 96
		{"", "Zusammenfassung funktion"},
		// 97
		{"", "Sorte Auftrag"},
		// 98
		{"", "Feld hinzufügen"},
		// 99
		{"", "Move field up"},
		// 100
		{"", "Move field down"},
		// 101
		{"", "Remove field"},
		// 102
		{"", "Gebiet wählen"},
		// 103
		{"", "Wählen Formel"},
		// 104
		{"", "Formel Bearbeiten"},
		// 105
		{"", "Keine Formel"},
		// 106
		{"", "Neue Formel"},
		// 107
		{"", "Zeigen 3D Ansicht"},
		// 108
		{"", "Zeigen legende"},
		// 109
		{"", "Werte ursprung"},
		// 110
		{"", "Balken Diagramm"},
		// 111
		{"", "Kreis Diagramm"},
		// 112
		{"", "Chart Type"},
		// 113
		{"", "Serien quelle"},
		// 114
		{"", "Kategorien Ursprung"},
		// 115
		{"", "XpertMultiReports (tm)"},
		// 116
		{"", "Bericht/Entwurf Daten"},
		// 117
		{"", "XpertPreview"},
		// 118
		{"", "Wechsel BerichtEntwurf Beschreibung"},
		// 119
		{"", "Ungültiges Passwort"},
		// 120
		{"", "Das eingegebene passwort ist ungültig"},
		// 121
		{"", "Falsches Passwort"},
		// 122
		{"", "Die datei:"},
		// 123
		{"", "Kann nicht unbenannt werden."},
		// 124
		{"", "Ursache des Fehlers"},
		// 125
		{"", "Bericht Datei Fehler"},
		// 126
		{"", "ist nicht ein gültier Bericht."},
		// 127
		{"", "Change the extension to rpterr?"},
		// 128
		{"", "Gleich"},
		// 129
		{"", "Nicht Gleich"},
		// 130
		{"", "Weniger als"},
		// 131
		{"", "Weniger oder Gleich als"},
		// 132
		{"", "Grösser als"},
		// 133
		{"", "Grösser oder Gleich als"},
		// 134
		{"", "Logisch UND"},
		// 135
		{"", "Logisch ODER"},
		// 136
		{"", "Logisch NICHT"},
		// 137
		{"", "RICHTIGER wert"},
		// 138
		{"", "FALSCHER wert"},
		// 139
		{"", "NULL wert"},
		// 140
		{"", "Bar and Line Chart"},
		// 141
		{"", "Modell"},
		// 142
		{"", "Chart model configuration"},
		// 143
		{"", "Ansicht"},
		// 144
		{"", "Chart view configuration"},
		// 145
		{"", "Datei kann nicht unbenannt werden"},
		// 146
		{"", "Bericht Fehler"},
		// 147
		{"", "Vorschau Fehler"},
		// 148
		{"", "Auffrischen"},
		// 149
		{"", "Löschen gesicherte Datei?"},
		// 150
		{"", "Auffrischen Bericht Daten"},
		// 151
		{"", "Druck HTML"},
		// 152
		{"", "Exportieren zu HTML"},
		// 153
		{"", "Druck HTML Fehler"},
		// 154
		{"", "HTML Dateien"},
		// 155
		{"", "Merge report in one page"},
		// 156
		{"", "Finden..."},
		// 157
		{"", "Exportieren zu HTML..."},
		// 158
		{"", "Sichern mit Daten..."},
		// 159
		{"", "Bericht/Entwurf Vorschau"},
		// 160
		{"", "Kann den Text nicht finden"},
		// 161
		{"", "Suchen befunde"},
		// 162
		{"", "XpertReport (tm) files"},
		// 163
		{"", "Sicherungs daten mit Bericht"},
		// 164
		{"", "There is no print data available to save with this report"},
		// 165
		{"", "Der bericht wird gesichert ohne druck daten"},
		// 166
		{"", "Kein druck datum verfügbar"},
		// 167
		{"", "exists. Do you want to replace it?"},
		// 168
		{"", "Sichern Wie"},
		// 169
		{"", "Druck Text Fehler"},
		// 170
		{"", "Exportieren zu Text..."},
		// 171
		{"", "Print to Driver..."},
		// 172
		{"", "nicht kompatible Frage"},
		// 173
		{"", "XpertPreview (tm)"},
		// 174
		{"", "There is no character printer driver"},
		// 175
		{"", "Beschaffenheit Treiber"},
		// 176
		{"", "Print to Driver Error"},
		// 177
		{"", "There is no character driver to print"},
		// 178
		{"", "XpertReport files"},
		// 179
		{"", "Print to Driver"},
		// 180
		{"", "Exportieren zu Text"},
		// 181
		{"", "Treat NULL values as Zero"},
		// 182
		{"", "Navigieren"},
	};
	
	/**
	 * Replaces the inherited default table, so every code lookup on a German bundle reads this
	 * array; the inherited defaultContents field still exists but is not returned. The table holds
	 * 183 rows, codes 0 to 182. getLAString(39) returns "schliessen". getLAString(183) fails the
	 * check 183 > 183 and yields "LAString:ERROR(2)", or the supplied default text in the
	 * two-argument form. Code 0 yields the code 3 marker, so row 0 is never read.
	 */
	@Override
	protected Object [][] getContents()
	{
		// The array is an instance field, so each LABundle_de instance returns its own table, but
		// the static lookup uses only the one instance held in the base class's bundle field.
		// Column 0 is an empty string in every row and is not read by the lookup methods. Column 1
		// must be a String, because the lookup casts it before checking its length, and it must
		// not be empty unless the caller should get the fallback.
		return germanContents;
	}
}
