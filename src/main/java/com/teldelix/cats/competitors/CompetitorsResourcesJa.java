/*
 * Supplies a replacement table whose text entries are written as Unicode escapes; getContents
 * returns it instead of the base rows, so the twelve rows must keep the base order for
 * getString(1) to getString(11) to find the matching text.
 */
package com.teldelix.cats.competitors;

public class CompetitorsResourcesJa extends CompetitorsResources
	{

	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "ID:"},
		{"", "\u7af6\u5408ID\u756a\u53f7"},
		{"", "\u5909\u66f4\u65e5"},
		{"", "\u6700\u5f8c\u306e\u4fee\u6b63\u65e5"},
		{"", "\u30b3\u30fc\u30c9:"},
		{"", "\u7af6\u5408\u30b3\u30fc\u30c9"},
		{"", "\u540d\u79f0:"},
		{"", "\u7a2e\u5225\u540d"},
		{"", "\u6ce8\u91c8\uff1a"},
		{"", "\u30e9\u30a4\u30f3\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},
		{"", "\u7af6\u5408"},
	};

	public CompetitorsResourcesJa()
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
