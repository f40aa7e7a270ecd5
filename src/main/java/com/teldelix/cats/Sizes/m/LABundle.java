/*
 * Holds the Sizes catalog's display strings as a numbered table and hands them out by position.
 * The static bundle is loaded once for the default locale, so a locale subclass's getContents
 * table takes the place of defaultContents. Column 1 of each row holds the text; the key column
 * stays empty.
 */
package com.teldelix.cats.Sizes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle 
{
 	public static String packageName="com.teldelix.cats.Sizes.m.";

	private static LABundle bundle = 
	(LABundle) ResourceBundle.getBundle(packageName + "LABundle", getDefaultLocale());

	private Object[][] defaultContents = 
	{
		{"", "Zero not used"},	// index 0 is not used
		{"", "Code:"},
		{"", "Sizes Code"},
		{"", "Size:"},
		{"", "Name of the Size"},
		{"", "Notes:"},
		{"", "Notes about the Size"},
		{"", "Sizes Catalog"},
		{"", "Concentrations Catalog"},
		{"", "Concentration:"},
		{"", "Name of the Concentration"},
		{"", "Code of the Concentration"},
		{"", "Notes about the concentration"},
		{"", "There is at least one item and one size matrix that refers to this size."},
		{"", "There is at least one item that refers to this size."},
		{"", "There is at least one size matrix that refers to this size."}
	};

	/**
	 * Falls back to passed when i is zero or less, when i is past the table's end or when the
	 * entry is empty; for example getLAString("Code", 99) returns "Code" with this 16-row table.
	 */
	public static String getLAString(String passed,int i)
	{
		if (i > 0)
		{	if (bundle.getContents().length > i) 
			{	if (((String) bundle.getContents()[i][1]).length() > 0)
				{	return (String) bundle.getContents()[i][1];
				}
			}	
		}
		return passed;
	}

	/**
	 * Same lookup with no fallback: each kind of failure returns its own error string instead.
	 */
	public static String getLAString(int i)
	{
		if (i > 0)
		{	if (bundle.getContents().length > i) 
			{	if (((String) bundle.getContents()[i][1]).length() > 0)
				{	return (String) bundle.getContents()[i][1];
				}
				else
				{
					return "LAString:ERROR(1)";
				}
			}
			else
			{	return "LAString:ERROR(2)";
			}
		}
		else
		{
			return "LAString:ERROR(3)";
		}
	}

	@Override
	protected Object[][] getContents() { return defaultContents; }
}
