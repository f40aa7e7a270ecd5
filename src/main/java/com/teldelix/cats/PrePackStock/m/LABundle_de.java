/*
 * German text for the prepack stock catalog. ResourceBundle.getBundle picks this class for a
 * German locale when LABundle loads its static bundle. getLAString reads rows by position, so each
 * row must stay at the same index as its row in LABundle.
 */
package com.teldelix.cats.PrePackStock.m;

/** Language file
 */
public class LABundle_de extends LABundle{

	/**
	 * Untranslated rows keep the English text. For example, index 4 gives "Laden" but index 7
	 * gives "Quantity of Prepack on hand".
	 */
	private Object[][] germanContents = {
		{"", "Zero not used"}
		,{"", "Prepack Stock Catalog"}
		,{"", "Prepack ID"}
		,{"", "ID or item number for prepack"}
		,{"", "Laden"}
		,{"", "Laden Nummer"}
		,{"", "Menge"}
		,{"", "Quantity of Prepack on hand"}
		,{"", "Minimum"}
		,{"", "Minimum Quantity of Prepack to stock"}
		,{"", "Maximum"}
		,{"", "Maximum Quantity of Prepack to stock"}
		,{"", "Zero not used"}
		,{"", "Prepack:"}
		,{"", "Name of the Prepack"}
		,{"", "Code:"}
		,{"", "Code or abreviation of the Sizerun"}
		,{"", "Barcode:"}
		,{"", "Barcode von der Vorverpackung"}
		,{"", "Prepack Details"}
		,{"", "Zeigen matrix ansicht"}
		,{"", "Ansicht kardex"}
		,{"", "Prepack Stock records cannot be added they are added automatically with prepacks."}
		,{"", "PrePackStock records cannot be deleted they are deleted automatically with prepacks."}
		,{"", "FEHLER:"}
		,{"", "Error inserting Prepack Stock register for item "}
		,{"", "Ausnahme:"}
	};

	/** overrides ContentsBundle
	 */
	@Override
	protected Object[][] getContents(){ return germanContents; }
}
