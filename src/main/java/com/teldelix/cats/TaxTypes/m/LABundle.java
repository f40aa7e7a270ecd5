package com.teldelix.cats.TaxTypes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	/**
	 * The trailing dot lets "LABundle" be appended directly to form the bundle's base name.
	 */
	public static String packageName = "com.teldelix.cats.TaxTypes.m.";
	
	/**
	 * Rows are indexed by position: slot 0 is a placeholder and slot 1 is the title. The key
	 * column is empty and never read. Valid slots run from 1 to 13.
	 */
	private Object[][] defaultContents =
	{
		{"","Zero not used"},
		{"","Tax Types"},	//title
		{"","ID:"},
		{"","TaxTypes ID Number"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","Code:"},
		{"","TaxTypes Code"},
		{"","Name:"},
		{"","Name of the Tax Type"},
		{"","Notes:"},
		{"","Notes about the Tax Type"},
		{"","Tax Types Catalog"},
		{"","There is at least one style or tax that refers to this tax type."}
	};
	
	/**
	 * Chosen once at class load for currentLocale(); ResourceBundle picks the matching LABundle_xx
	 * subclass by its name suffix.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle(
		LABundle.packageName + "LABundle", 
		currentLocale());
		
	/**
	 * Returns the caller's fallback when the slot is 0 or negative, past the end of the table, or
	 * holds empty text.
	 */
	public static String getLAString(String ifNotAvailable, int slot)
	{
		if (slot > 0)
		{
			if (LABundle.bundle.getContents().length > slot)
			{
				if (((String)LABundle.bundle.getContents()[slot][1]).length() > 0)
				{
					return (String)LABundle.bundle.getContents()[slot][1];
				}
				else
				{
					return ifNotAvailable;
				}
			}
			else
			{
				return ifNotAvailable;
			}
		}
		return ifNotAvailable;
	}

	/**
	 * The suffix tells which check failed: "(1)" means empty text, "(2)" means the slot is past
	 * the table, and "(3)" means the slot is 0 or less. For example, getLAString(14) on the 14-row
	 * default gives "LAString:ERROR(2)".
	 */
	public static String getLAString(int slot)
	{
		String ifNotAvailable = "LAString:ERROR";
		if (slot > 0)
		{
			if (LABundle.bundle.getContents().length > slot)
			{
				if (((String)LABundle.bundle.getContents()[slot][1]).length() > 0)
				{
					return (String)LABundle.bundle.getContents()[slot][1];
				}
				else
				{
					return ifNotAvailable + "(1)";
				}
			}
			else
			{
				return ifNotAvailable + "(2)";
			}
		}
		return ifNotAvailable + "(3)";
	}

	@Override
	protected Object[][] getContents()
	{
		return defaultContents;
	}
}
