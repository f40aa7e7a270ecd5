/*
 * Supplies Italian texts for the competitors catalog; getContents returns this table instead of
 * the base rows, so the order and count of the twelve rows must match CompetitorsResources for the
 * numbered lookups.
 */
package com.teldelix.cats.competitors;

public class CompetitorsResourcesIt extends CompetitorsResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "ID:"},
		{"", "Numero ID Concorrenti"},
		{"", "Mod-Data"},
		{"", "Data ultima modifica"},
		{"", "Codice:"},
		{"", "Codice Concorrenti"},
		{"", "Nome:"},
		{"", "Nome Tipo"},
		{"", "Note"},
		{"", "Note su Linea"},
		{"", "Concorrenti"},
	};

	public CompetitorsResourcesIt()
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
