/*
 * A table of localized labels for the editors, addressed by row position rather than by key. In
 * each row the second element is the text and the first is an empty string. One instance is loaded
 * at class initialization through ResourceBundle.getBundle for the default locale, so a locale
 * subclass supplies its own table through getContents. Both getLAString methods read row key, with
 * row 0 reserved, and differ only in what they return for a missing or empty entry.
 */
package com.qualavan.report.editors;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName = "com.qualavan.report.editors.";
	/**
	 * Resolved once, so a later change of the default locale does not switch tables. The cast
	 * requires that whatever bundle is found is an LABundle.
	 */
	private static LABundle instance = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getLoader());

	/**
	 * Row order is the key: row 0 is a placeholder, key 27 reads ASCENDING, and the last key is
	 * 51. Every translation must keep the same order and row count of 52.
	 */
	private Object[][] defaultContents =
		{
					{"", "Zero not used"},
					{"", "NONE"},
					{"", "PAGE NUMBER"},					
					{"", "TOTAL PAGES"},
					{"", "RECORD NUMBER"},
					{"", "TOTAL RECORDS"},
					{"", "GROUP NUMBER"},
					{"", "TOTAL GROUPS"},
					{"", "PRINT DATE"},
					{"", "PRINT TIME"},
					{"", "SORT CLAUSE"},
					{"", "SELECT CLAUSE"},
					{"", "REPORT DESCRIPTION"},
					{"", "FILE NAME"},
					{"", "FILE PATH"},
					{"", "UNDEFINED"},	
					{"", "VALUE"},	
					{"", "SUMMATORY"},
					{"", "AVERAGE"},	
					{"", "MINIMUM"},
					{"", "MAXIMUM"},
					{"", "COUNT"},
					{"", "BAR CHART"},
					{"", "PIE CHART"},
					{"", "TOTALS ALWAYS"},
					{"", "TOTALS NEVER"},
					{"", "TOTALS AS NEEDED"},
					{"", "ASCENDING"},
					{"", "DESCENDING"},
					{"", "DATABASE ALIAS"},
					{"", "BAR-LINE CHART"},
					{"", "Preview"},
					{"", "Properties"},
					{"", "Show legend"}, 
					{"", "Margin depth"}, 
					{"", "Show 3D"},
					{"", "3D depth"}, 
					{"", "3D rotate"}, 
					{"", "Show values"}, 
					{"", "Values depth"}, 
					{"", "Show rule"}, 
					{"", "Rule depth"}, 
					{"", "Rule division count"}, 
					{"", "Rule color"}, 
					{"", "Show rule lines"}, 
					{"", "Show floor labels"}, 
					{"", "Floor depth"}, 
					{"", "Line color"}, 
					{"", "2 OF 5 INTERLEAVED"}, 
					{"", "CODE 39"},
					{"", "DATA TIMESTAMP"}, 
					{"", "SUM"}
			};


	/**
	 * Returns langString for a key of zero or less, a key past the end, or an empty entry. For
	 * example, key 60 against the 52 rows returns langString.
	 */
	public static String getLAString(String langString, int key)
	{
		if(key > 0)
		{
			if(instance.getContents().length > key)
			{
				if(((String)instance.getContents()[key][1]).length() > 0)
					return (String)instance.getContents()[key][1];
				else
					return langString;
			}
			else
				return langString;
		}
		else
			return langString;
	}

	/**
	 * Instead of a fallback, returns a marker text that tells the cases apart: (1) for an empty
	 * entry, (2) for a key past the end, (3) for a key of zero or less.
	 */
	public static String getLAString(int key)
	{
		if(key > 0)
		{
			if(instance.getContents().length > key)
			{
				if(((String)instance.getContents()[key][1]).length() > 0)
					return (String)instance.getContents()[key][1];
				else
					return "LAString:ERROR(1)";
			}
			else
				return "LAString:ERROR(2)";
		}
		else
			return "LAString:ERROR(3)";
	}
	
	/**
	 * Subclasses override this to swap in their table. Lookups go through instance, so only the
	 * loaded bundle's table is ever read.
	 */
	@Override
	protected Object[][] getContents() {
		return defaultContents;
	}

}
