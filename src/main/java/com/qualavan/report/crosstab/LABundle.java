/*
 * Supplies the cross tab's user-interface text by position for the current locale. At class load,
 * ResourceBundle.getBundle picks this class or a locale subclass, and each subclass overrides
 * getContents with its own table. The two getLAString methods read column 1 of the chosen table at
 * a given index, and row 0 is never read.
 */
package com.qualavan.report.crosstab;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName = "com.qualavan.report.crosstab.";

	/**
	 * Loaded once, when the class is first used. The cast holds because each candidate bundle
	 * class shown extends LABundle.
	 */
	private static LABundle bundle =
		(LABundle)ResourceBundle.getBundle
		(
			packageName + "LABundle",
			ContentsBundle.currentLocale()
		);

	/**
	 * Lookups go by row position, so locale tables must keep the same order.
	 */
	private Object[][] defaultContents =
	{
		{"", "Zero not used"},
		{"", "Cross Tab"},
		{"", "Columns"},
		{"", "Rows"},
		{"", "Summary"},
		{"", "Always"},
		{"", "Never"},
		{"", "As needed"},
		{"", "Total Display Policy"},
		{"", "Display Totals"},
		{"", "Totals Layout"},
		{"", "Show Grid"},
		{"", "XpertMatrix (tm)"},
		{"", "SUM"},
		{"", "AVG"},
		{"", "MAX"},
		{"", "MIN"},
		{"", "COUNT"},
		{"", "Summary function"},
		{"", "in original order"},
		{"", "in ascending order"},
		{"", "in descending order"},
		{"", "Sort order"},
		{"", "Show Subtotal"},
		{"", "Add field"},
		{"", "Move field up"},
		{"", "Move field down"},
		{"", "Remove field"},
		{"", "Choose Field"},
		{"", "Show grid"},
		{"", "Draw grid lines in cross tab"},
		{"", "Grand totals"},
		{"", "Print grand totals"},
		{"", "Total display"},
		{"", "Total display policy"},
		{"", "Color"},
		{"", "Tab color"},
		{"", "Tab"},
		{"", "Tab column"},
		{"", "Sort"},
		{"", "Tab order"},
		{"", "Show Total"},
		{"", "Show Tab total"},
		{"", "Total"},
		{"", "Tab total"},
		{"", "Format"},
		{"", "Tab format"},
		{"", "The column could not be added to the query"},
		{"", "Automatic query update"},
		{"", "Show Legend"},
		{"", "Caption"},
		{"", "Tab caption"}
	};

	/**
	 * Returns defaultString when the index is 0 or less, past the table, or on an empty entry; in
	 * this table index 2 gives "Columns".
	 */
	public static String getLAString(String defaultString, int index)
	{
		if(index > 0)
		{
			if(bundle.getContents().length > index)
			{
				if(((String)bundle.getContents()[index][1]).length() > 0)
				{
					return((String)bundle.getContents()[index][1]);
				}
				else
				{
					return(defaultString);
				}
			}
			else
			{
				return(defaultString);
			}
		}
		else
		{
			return(defaultString);
		}
	}

	/**
	 * Instead of a fallback, it returns a marker: ERROR(3) for an index of 0 or less, ERROR(2)
	 * past the table, ERROR(1) for an empty entry.
	 */
	public static String getLAString(int index)
	{
		if(index > 0)
		{
			if(bundle.getContents().length > index)
			{
				if(((String)bundle.getContents()[index][1]).length() > 0)
				{
					return((String)bundle.getContents()[index][1]);
				}
				else
				{
					return("LAString:ERROR(1)");
				}
			}
			else
			{
				return("LAString:ERROR(2)");
			}
		}
		else
		{
			return("LAString:ERROR(3)");
		}
	}

	/**
	 * Subclasses override this, and getLAString reads whichever table the loaded bundle returns.
	 */
	protected Object[][] getContents()
	{
    	return defaultContents;
	}
}
