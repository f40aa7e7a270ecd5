/*
 * Supplies German text for LABundle: when the locale resolves to this class, getContents returns
 * this table, and getLAString indexes into it by the same positions as the default table.
 */
package com.qualavan.report.crosstab;

public class LABundle_de extends LABundle
{
	/**
	 * Rows must stay in step with the default table. Entries still in English are not empty, so
	 * they are shown as written and never fall back to a default.
	 */
	private Object[][] germanContents =
	{
		{"", "Zero not used"},
		{"", "Cross Tab"},
		{"", "Columns"},
		{"", "Reihen"},
		{"", "Zusamenfassung"},
		{"", "immer"},
		{"", "Nie"},
		{"", "wie gebraucht"},
		{"", "Total Display Policy"},
		{"", "Anzeige Endsummen"},
		{"", "Total Entwurf"},
		{"", "Zeigen Raster"},
		{"", "XpertMatrix (tm)"},
		{"", "SUM"},
		{"", "AVG"},
		{"", "MAX"},
		{"", "MIN"},
		{"", "ANZAHL"},
		{"", "Zusammenfassung funktion"},
		{"", "in original order"},
		{"", "in ascending order"},
		{"", "in descending order"},
		{"", "Sorte Auftrag"},
		{"", "Zeigen Zwischentotal"},
		{"", "Feld hinzuf\u00fcgen"},
		{"", "Move field up"},
		{"", "Move field down"},
		{"", "Remove field"},
		{"", "Gebiet w\u00e4hlen"},
		{"", "Zeigen raster"},
		{"", "Draw grid lines in cross tab"},
		{"", "Grand totals"},
		{"", "Print grand totals"},
		{"", "Total anzeige"},
		{"", "Total display policy"},
		{"", "Farbe"},
		{"", "Tab farbe"},
		{"", "Tab"},
		{"", "Tab column"},
		{"", "Sorte"},
		{"", "Tab auftrag"},
		{"", "Zeigen Total"},
		{"", "Show Tab total"},
		{"", "Total"},
		{"", "Tab total"},
		{"", "Format"},
		{"", "Tab format"},
		{"", "The column could not be added to the query"},
		{"", "Automatische R\u00fcckfragen aktualisieren"},
		{"", "Zeigen Legende"},
		{"", "\u00dcberschrift"},
		{"", "Tab \u00fcberschrift"}
	};

	/**
	 * Replaces the default table for every positional lookup.
	 */
	protected Object[][] getContents()
	{
		return(germanContents);
	}
}
