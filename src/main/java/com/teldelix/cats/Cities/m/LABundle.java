/*
 * Returns localized labels for the city forms by row index. The static block loads the bundle for
 * getBundleLocale through ResourceBundle. Both getLAString methods then read column 1 of that
 * bundle's own table, so a locale subclass replaces every row.
 */
package com.teldelix.cats.Cities.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
    public static String packageName = "com.teldelix.cats.Cities.m.";
    private static LABundle bundle;

    /**
     * Falls back to deflt when the index is 0 or less, past the table, or names an empty entry;
     * with 12 rows, index 12 returns deflt.
     */
    public static String getLAString(String deflt, int index)
    {
	String defaultVal = deflt;

	if (index > 0)
	{
	    if (bundle.getContents().length > index)
	    {
		if (((String)(bundle.getContents()[index][1])).length() > 0)
		    defaultVal = (String)(bundle.getContents()[index][1]);
	    }
	}
	return defaultVal;
    }


    /**
     * Returns a marker instead of throwing: ERROR(3) for an index of 0 or less, ERROR(2) past the
     * table's end, and ERROR(1) for an empty entry.
     */
    public static String getLAString(int index)
    {
	String defaultVal = "LAString:ERROR(3)";
	if (index > 0)
	{
	    if (bundle.getContents().length > index)
	    {
		if (((String)(bundle.getContents()[index][1])).length() > 0)
		    defaultVal = (String)(bundle.getContents()[index][1]);
		else
		    defaultVal = "LAString:ERROR(1)";
	    }
	    else
		defaultVal = "LAString:ERROR(2)";
	}
	return defaultVal;
    }


    /**
     * Row 0 is never returned, since both lookups need an index above 0.
     */
    private Object[][] defaultContents =
    {
	{ "", "Zero not used" },   // 0
	{ "", "State:" },
	{ "", "State City is in" },
	{ "", "City:" },
	{ "", "City" },
	{ "", "Cities" },
	{ "", "State" },
	{ "", "Count:" },     // 7
	{ "", "Count City is in" },
	{ "", "County:" },
	{ "", "County City is in" },
	{ "", "County" },

    };

    @Override
    protected Object[][] getContents()
    {
	return defaultContents;
    }

    /**
     * Runs when the class loads, before any lookup; the cast needs the located bundle to be an
     * LABundle or a subclass.
     */
    static
    {
	bundle =
	    (LABundle)ResourceBundle.getBundle(LABundle.packageName + "LABundle", getBundleLocale() );
    }
}
