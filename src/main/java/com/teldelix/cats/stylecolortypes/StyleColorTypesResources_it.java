/*
 * Replaces row 1 with an Italian text and keeps rows 2 to 4 as in the base; ResourceBundle picks
 * this class for an Italian default locale.
 */
package com.teldelix.cats.stylecolortypes;

public class StyleColorTypesResources_it extends StyleColorTypesResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "Regioni Clienti"},
		{"", "Style Color Type:"},
		{"", "The type of the Style Color"},
		{"", "Style Color Types Catalog"},
	};

	public StyleColorTypesResources_it()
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
