/*
 * Replaces row 1 with an escaped text and keeps rows 2 to 4 unchanged; ResourceBundle chooses this
 * class when the default locale's language is ja.
 */
package com.teldelix.cats.stylecolortypes;

public class StyleColorTypesResources_ja extends StyleColorTypesResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u5730\u533a"},
		{"", "Style Color Type:"},
		{"", "The type of the Style Color"},
		{"", "Style Color Types Catalog"},
	};

	public StyleColorTypesResources_ja()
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
