/*
 * German row table for LABundle, picked by ResourceBundle.getBundle for German locales. Only
 * getContents is overridden, so the inherited getters read this array. Several rows still hold
 * English text, and the getters return it as written because they fall back only on empty entries.
 */
package com.teldelix.cats.Physical.m;

public class LABundle_de extends LABundle {
	/**
	 * Must stay aligned row for row with LABundle's base table, 0 through 40, because callers
	 * index by position.
	 */
	private Object[][] germanContents = {
		{"", "Zero not used"}, //0
		{"", "Zero not used"}, //1
		{"", "Laden"}, //2
		{"", "Laden Nummer"}, //3
		{"", "Initial"}, //4
		{"", "Initial quantity of Item on hand"},//5
		{"", "Physisch"}, //6
		{"", "Physische Stück Menge"}, //7
		{"", "Differenz"}, //8
		{"", "Difference between initial and physical quantity for Item"}, //9
		{"", "Stil:"}, //10
		{"", "Name of the Style"}, //11
		{"", "Farbe:"}, //12
		{"", "Name von der Farbe"}, //13
		{"", "Grösse:"}, //14
		{"", "Name von dem Format"}, //15
		{"", "Zweite Grösse:"}, //16
		{"", "Name of the Second Size"}, //17
		{"", "Physischer Bestand"}, //18
		{"", "Artikel Einzelheiten"}, //19
		{"", "Produkt:"}, //20
		{"", "Name von dem Produkt"}, //21
		{"", "Form:"}, //22
		{"", "Form of item"}, //23
		{"", "Konzentration:"}, //24
		{"", "Concentration of item"}, //25
		{"", "Packung:"}, //26
		{"", "Artikel Packung"}, //27
		{"", "Exception Starting Physical"}, //28
		{"", "Exception Applying Counts"}, //29
		{"", "Exception Zeroing nulls"}, //30
		{"", "Option1:"}, //31
		{"", "Option 1 von Stück"}, //32
		{"", "Option 2:"}, //33
		{"", "Artikel Option 2"}, //34
		{"", "Total"}, //35
		{"", "Total quantity of Item on hand"}, //36
		{"", "Prepack"}, //37
		{"", "Quantities of Item on hand in prepacks"}, //38
		{"", "Exception subtracting prepack pairs"}, //39
		{"", "Exception Starting "}, //40
	};

	public LABundle_de() {
		super();
	}

	/**
	 * Called on the shared static bundle, so its getters read this array instead of the base one.
	 */
	@Override
	protected Object[][] getContents() {
		return germanContents;
	}
}
