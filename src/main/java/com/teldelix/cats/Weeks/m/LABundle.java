package com.teldelix.cats.Weeks.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 *
 * When created, initializes variables that may be changed by the language
 * assistant - the [normally] English language default equivalents are part of
 * the bundle
 * <p>
 *
 */

public class LABundle extends ContentsBundle
{
	public static String packageName = "com.teldelix.cats.Weeks.m.";
	/**
	 * Resolved once, when the class loads, for getBundleLocale. A locale subclass such as
	 * LABundle_de replaces this table through getContents, and every lookup below reads this one
	 * instance.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale());

	/**
	 * Row n holds the text for getLAString(n) in column 1. Row 0 is never returned because lookups
	 * need an index above 0. Every locale table must keep this order.
	 */
	private Object entries[][] =
	{
	{ "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1 WEEKS_ID
	{ "", "Weeks ID Number" }, // 2 WEEKS_ID - helpID
	{ "", "Mod-Date" }, // 3 DLM
	{ "", "Date last modified" }, // 4 DLM - helpID
	{ "", "Code:" }, // 5 CODE			
	{ "", "Weeks Code" }, // 6 CODE - helpID
	{ "", "Name:" }, // 7 WEEK
	{ "", "Name of the Week" }, // 8 WEEK - helpID
	{ "", "Start:" }, // 9 STARTDATE
	{ "", "Weeks start date" }, // 10 STARTDATE - helpID
	{ "", "End:" }, // 11 ENDDATE
	{ "", "Weeks end date" }, // 12 ENDDATE - helpID
	{ "", "Week Number" }, // 13 WEEKNUM
	{ "", "Week number in year" }, // 14 WEEKNUM - helpID
	{ "", "Year" }, // 15 YEAR
	{ "", "Year week belongs to" }, // 16 YEAR - helpID
	{ "", "Notes:" }, // 17 NOTES
	{ "", "Notes about the Week" }, // 18 NOTES - helpID
	{ "", "Weeks" }, // 19 Weeks Catalog
};

/**
 * used to get LA substitutes for Strings used in the software
 * 
 * @param def
 *          String default String if has not LA substitute available
 * @param intLookup
 *          index in table of contents of LA substitute String
 * 
 * @return LA substitute
 **/
public static String getLAString(String def, int intLookup)
{
	// Returns def for an index of 0 or below, an index past the table, or an empty entry. With 20
	// rows, index 20 returns def.
	if (intLookup > 0)
	{
		if (bundle.getContents().length > intLookup)
		{
			if (((String) bundle.getContents()[intLookup][1]).length() > 0)
			{
				return ((String) bundle.getContents()[intLookup][1]);
			}
			else
			{
				return def;
			}
		}
		else
		{
			return def;
		}
	}
	else
	{
		return def;
	}
}

	//	used to get LA substitutes for Strings used in the software

	public static String getLAString(int intLookup)
	{
		// Same checks, but gives a marker instead of a default: ERROR(3) for 0 or below, ERROR(2)
		// past the table, ERROR(1) for an empty entry.
		if (intLookup > 0)
		{
			if (bundle.getContents().length > intLookup)
			{
				if (((String) bundle.getContents()[intLookup][1]).length() > 0)
				{
					return ((String) bundle.getContents()[intLookup][1]);
				}
				else
				{
					return "LAString:ERROR(1)";
				}
			}
			else
			{
				return "LAString:ERROR(2)";
			}
		}
		else
		{
			return "LAString:ERROR(3)";
		}
	}

	@Override
	protected Object[][] getContents()
	{
		return entries;
	}
}
