/*
 * Supplies Spanish texts for the competitors catalog; getContents returns this table instead of
 * the base one, so every row must stay at the same index as in CompetitorsResources, since callers
 * look texts up by number.
 */
package com.teldelix.cats.competitors;

public class CompetitorsResourcesEs extends CompetitorsResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "ID:"},
		{"", "Numero ID Competidores"},
		{"", "Fecha Modificacion"},
		{"", "Fecha Ultima Modificaci\u00f3n"},
		{"", "Clave:"},
		{"", "Clave Competidor"},
		{"", "Nombre:"},
		{"", "Nombre del Tipo"},
		{"", "Notas:"},
		{"", "Notas acerca de la Linea"},
		{"", "Competidores"},
	};

	public CompetitorsResourcesEs()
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
