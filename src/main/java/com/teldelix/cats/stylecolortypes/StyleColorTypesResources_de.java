/*
 * Replaces row 1 with a German text and keeps rows 2 to 4 as in the base table; ResourceBundle
 * picks this class for a German default locale.
 */
package com.teldelix.cats.stylecolortypes;

public class StyleColorTypesResources_de extends StyleColorTypesResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "Kunden Regionen"},
		{"", "Style Color Type:"},
		{"", "The type of the Style Color"},
		{"", "Style Color Types Catalog"},
	};

	public StyleColorTypesResources_de()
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
