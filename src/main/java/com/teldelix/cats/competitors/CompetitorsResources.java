/*
 * Holds the default label and tip texts for the competitors catalog as an indexed table, served
 * through static lookups by row number. At class initialization, one bundle is chosen through
 * ResourceBundle for the default locale. Every later lookup reads that bundle's getContents rows,
 * so a language subclass only needs to replace the table.
 */
package com.teldelix.cats.competitors;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class CompetitorsResources extends ContentsBundle
	{
    public static String bundlePrefix = "com.teldelix.cats.Competitors.m.";
	/**
	 * Row 0 is a placeholder that the lookups never return, and only the second element of each
	 * row is read.
	 */
	private Object[][] contents = {
		{"", "Zero not used"},
		{"", "ID:"},
		{"", "Competitors ID Number"},
		{"", "Mod-Date"},
		{"", "Date last modified"},
		{"", "Code:"},
		{"", "Competitors Code"},
		{"", "Name:"},
		{"", "Name of the Type"},
		{"", "Notes:"},
		{"", "Notes about the Line"},
		{"", "Competitors"},
	};

    /**
     * If the loaded bundle is not a CompetitorsResources, the cast fails and class initialization
     * fails with it.
     */
    private static CompetitorsResources bundle = (CompetitorsResources)ResourceBundle.getBundle(bundlePrefix + "LABundle", getDefaultLocale());
	/**
	 * Returns s when i is 0 or below, when i is past the last row, or when the entry is empty.
	 */
	public static String getStringOrDefault(String s, int i)
		{
		if(i > 0) {
			if(bundle.getContents().length > i)
			  return ((String)bundle.getContents()[i][1]).length() > 0 ? (String)bundle.getContents()[i][1] : s;
			else
				return s;
		}
		else
			return s;
		}
	/**
	 * With the twelve rows above, getString(11) returns "Competitors", getString(12) returns
	 * "LAString:ERROR(2)", getString(0) returns "LAString:ERROR(3)", and an empty entry returns
	 * "LAString:ERROR(1)".
	 */
	public static String getString(int i)
		{
		if(i > 0) {
			if(bundle.getContents().length > i)
			  return ((String)bundle.getContents()[i][1]).length() > 0 ? (String)bundle.getContents()[i][1] : "LAString:ERROR(1)";
			else
				return "LAString:ERROR(2)";
		}
		else
			return "LAString:ERROR(3)";

	}
	@Override
	protected Object[][] getContents()
		{
		return contents;
		}
	}
