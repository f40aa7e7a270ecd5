/*
 * Supplies German texts for the competitors catalog; getContents returns this table in place of
 * the base one, so its rows must keep the base order and count for getString(1) to getString(11)
 * to resolve.
 */
package com.teldelix.cats.competitors;

public class CompetitorsResourcesDe extends CompetitorsResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "ID:"},
		{"", "Konkurrenten ID Nummer"},
		{"", "Mod-Datum"},
		{"", "Datum zuletzt ver\u00e4ndert"},
		{"", "Code:"},
		{"", "Konkurrenten Code"},
		{"", "Name:"},
		{"", "Name von der Art"},
		{"", "Notizen:"},
		{"", "Notizen \u00fcber die Linie"},
		{"", "Konkurrenten"},
	};

	public CompetitorsResourcesDe()
		{
		super();
		}

	/**
		* EXTERNAL WORDS TO TRANSLATE
		*/
	@Override
	protected Object[][] getContents()
		{
		return contents;
		}
	}
