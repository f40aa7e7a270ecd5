package com.teldelix.cats.stylecolortypes;

public class StyleColorTypesResourcesIt extends StyleColorTypesResources
	{

	/**
	 * Only row 1 differs from the base table. Rows 2-4 keep the English text.
	 */
	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "Regioni Clienti"},
		{"", "Style Color Type:"},
		{"", "The type of the Style Color"},
		{"", "Style Color Types Catalog"},
	};

	public StyleColorTypesResourcesIt()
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
