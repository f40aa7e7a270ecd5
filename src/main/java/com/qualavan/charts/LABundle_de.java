package com.qualavan.charts;

/**
 * Rows must keep the order and count of LABundle's default table, because ids are row indexes.
 * Rows still in English are returned unchanged.
 */
public class LABundle_de
    extends LABundle
{
	private Object[][] germanContents =
		{
			{ "", "Zero not used" },
			{ "", "Eigenschaften" },   // Properties
			{ "", "Kreis diagramm" },  // Pie chart
			{ "", "Balken diagramm" }, // Bar chart
			{ "", "Bar and Line chart" },
			{ "", "Sichern" },         // Save
			{ "", "Chart type" },
			{ "", "Datei" },           // File
			{ "", "Ansicht" },         // View
            { "", "Qualit\u00e4t von dem Bild" }, // Quality of the image
			{ "", "Chart image format (*.jpg)" },
			{ "", "Sicherungs Tabelle" },  // Save chart

            { "", "Zeigen legende" }, // Show legend
            { "", "Margin depth" },
            { "", "Zeigen 3D" }, // Show 3D
            { "", "3D tiefe" }, // 3D depth
            { "", "3D rotiert" }, // 3D rotate
            { "", "Zeigen werte" }, // Show values
            { "", "Werte tiefe" }, // Values depth
            { "", "Zeigen regel" }, // Show rule
            { "", "Vorschrift Tiefe" }, // Rule depth
            { "", "Rule division count" },
            { "", "Vorschrift farbe" }, // Rule color
            { "", "Zeigen regel linien" }, // Show rule lines
            { "", "Show floor labels" },
            { "", "Etagen tiefe" }, // Floor depth
            { "", "Zeile farbe" }, // Line color
            { "", "Andere (negativ)" }, // Other (negative)
            { "", "Andere (positiv)" }, // Other (positive)
		};

	/**
    * Return the contents of this bundle.
    */
	protected Object[][] getContents()
	{
		// Replaces the default table, so lookups through the static bundle read these rows when
		// the German bundle is chosen.
		return germanContents;
	}

}
