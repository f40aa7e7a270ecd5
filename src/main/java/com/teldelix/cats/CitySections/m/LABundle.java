/*
 * Returns localized labels for the city section forms by row index. The static block loads the
 * bundle for getBundleLocale through ResourceBundle. Both getLAString methods then read column 1
 * of that bundle's own table, so a locale subclass replaces every row.
 */
package com.teldelix.cats.CitySections.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
    public static String packageName = "com.teldelix.cats.CitySections.m.";
    private static LABundle bundle;

    /**
     * Falls back to deflt when the index is 0 or less, past the table, or names an empty entry;
     * with 13 rows, index 13 returns deflt.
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
     * CitySectionLookup reads rows 1 and 5 for the zip column, 8 and 9 for the section name, 10
     * and 11 for the city, and 6, 7 and 12 for titles.
     */
    private Object[][] defaultContents =
    {
	{ "", "Zero not used" },   // 0
	{ "", "Zip Code:" },
	{ "", "City Section's Zip Code" },
	{ "", "Payment Type:" },
	{ "", "Type of payment" },
	{ "", "City Sections Zip Code" },
	{ "", "City Sections" },
	{ "", "Zip Code" },
	{ "", "City Section:" },
	{ "", "The section of the city" },
	{ "", "City:" },
	{ "", "City section belongs to" },
	{ "", "City" },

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
