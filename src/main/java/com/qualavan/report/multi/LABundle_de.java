/*
 * German string table for LABundle; the _de suffix lets ResourceBundle.getBundle select it for a
 * German locale. The rows follow the base table's id order.
 */
package com.qualavan.report.multi;

public class LABundle_de extends LABundle {
	/**
	 * Adding or removing a row shifts every later id, so rows must stay aligned with the base
	 * table; an empty text makes getLAString fall back or return an error marker.
	 */
	private Object[][] contents = {
		{"","Zero not used"},						// 0
		{"","Berichte"},
		{"","Bericht beschreibung"},
		{"","XpertReport (tm)"},
		{"","Sicherung wechselt zu"},
		{"","XpertMultiReport"},					// 5
		{"","Xpert MultiReports"},
		{"","Druck"},
		{"","Druckend Fehler"},
		{"","Es sind keine seiten zu drucken"},
		{"","Keine Seiten entwickelt"},				// 10
		{"","existiert bereits"},
		{"","Do you want to replace it?"},
		{"","Sichern Wie"},
		{"","Datei Fehler"},
		{"","schliessen"},							// 15
		{"","Neu"},
		{"","Neuer MultiBericht"},
		{"","Öffnen"},
		{"","Öffnen MultiBericht"},
		{"","Revert"},								// 20
		{"",", "},
		{"","QueryXpert (tm)"},
		{"","Sichern"},
		{"","Sicherungs MultiBericht"},
		{"","Sichern Wie..."},						// 25
		{"","Maximieren"},
		{"","über..."},
		{"","About XpertMultiReports"},
		{"","XpertMultiReports Copyright 1998-2002"},
		{"","Druck Vorschau"},						// 30
		{"","XpertPreview (tm)"},
		{"","Initialisierung"},
		{"","Aufbereitung Multi Bericht"},
		{"","Keine Beschreibung verfügbar"},
		{"","Bearbeiten"},							// 35
		{"","Bericht Bearbeiten"},
		{"","Öffnen Bericht"},
		{"","Neuer Bericht"},
		{"","Ungültiges Passwort"},
		{"","Bericht Eigenschaften"},				// 40
		{"","Druck fehler"},
		{"","Bericht Fehler"},
		{"","Beschreibung..."},
		{"","MultiBericht Beschreibung"},
		{"","Beschreibung"},						// 45
		{"","Wechel Beschreibung"},
	};

	/**
	 * Replaces the inherited table, so getLAString reads these strings.
	 */
	protected Object[][] getContents() {
		return contents;
	}
}
