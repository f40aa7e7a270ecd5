/*
 * Supplies the German label texts for the import procedures as a table of pairs held in one
 * private array, which getContents hands to the label lookup in the parent class. The first value
 * of every pair is an empty string, and the text sits in the second value. The first row reads as
 * not used, and several rows are still English text.
 */
package com.lorralor.procs;

/**
 * Label texts for the import procedures (German).
 * 
 */
public class GermanBundle extends ImportLabels {

	/**
	 * Label pairs; the first value of each pair is empty.
	 * 
	 */
	private Object[][] contents = {
		{ "", "Zero not used" },
		{ "", "Are you sure you want to pay for this date? " },
		{ "", "Best\u00e4tigen Zahlung der Rechnungen" },
		{ "", "Orakel Datenbank" },
		{ "", "Datenbank Name" },
		{ "", "Treiber" },
		{ "", "Datenbank" },
		{ "", "Benutzername" },
		{ "", "Passwort" },
		{ "", "Sichern passwort" },
		{ "", "Berechnen Minimum" },
		{ "", "\u00d6ffnend Abteilungen Kataloge" },
		{ "", "Import Abteilungen" },
		{ "", "Import Verk\u00e4ufer" },
		{ "", "Importieren Bestand" },
		{ "", "Opening Styles and Items Catalogs" },
		{ "", "Importing Styles and Items" },
		{ "", "Import Kunden" },
		{ "", "Reoganisierend Speicher" },
		{ "", "Synchronisieren Kunden" },
		{ "", "Synchronisieren Bestand?" },
		{ "", "Synchronisieren Preise?" },
		{ "", "Synchronisieren Parameter" },
		{ "", "F A K T U R I E R U N G" },
		{ "", "F\u00fcr welchen monat? " },
		{ "", "Importieren Absatz" },
		{ "", "Removing old stock" },
		{ "", "\u00d6ffnend Lager Katalog" },
		{ "", "Import Lager" },
		{ "", "Importieren Kunden? " },
		{ "", "Importieren Bestand? " },
		{ "", "Importieren Lager? " },
		{ "", "Importieren Preise? " },
		{ "", "Importieren Kenngr\u00f6ssen" },
		{ "", "Synchronisieren Lager?" },
		{ "", "E I N F \u00dc H R U N G  -  A B L A U F" },
		{ "", "Import Einzelheiten" },
		{ "", "Import Rechnungen" },
		{ "", "Importieren Absatz? " },
		{ "", "Import Farben" },
		{ "", "Import Format Matrix" },
		{ "", "Import Formate" },
		{ "", "Import Preise" },
		{ "", "Importieren Preis Listen? " },
		{ "", "Updating Items" }, 
		{ "", "Update Items? " }, 

	};

	/**
	 * Constructor
	 */
	public GermanBundle() {
	}

	/**
	 * Return the label pairs.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the array itself, not a copy, so a caller that changes a row changes what every
		// later call sees.
		return contents;
	}

}
