package com.teldelix.cats.Seasons.m;

import com.qualavan.util.ContentsBundle;

/** <br>
*Localized strings of the seasons catalog.
*
* <br><br><b>Lookup List:</b><br><br>
* 1 Seasons
* 2 ID:
* 3 Seasons ID Number
* 4 Mod-Date
* 5 Date last modified
* 6 Code:
* 7 Seasons Code
* 8 Name:
* 9 Name of the Type
* 10 Notes:
* 11 Notes about the Line
* 12 Seasons Catalog
* 13 There is at least one style that refers to this season.
* 14 Dated:
* 15 Check if the season lasts for certain dates
* 16 Start Date
* 17 Date season starts
* 18 End Date
* 19 Date season ends
*/
public class LABundle extends ContentsBundle{
	private static LABundle bundle;
	/**
	 * Must stay above the static block, because static initializers run in textual order and the
	 * name prefix would otherwise be null.
	 */
	static public String packageName="com.teldelix.cats.Seasons.m.";

	static{
		// Loaded once, for the default locale; the cast requires every locale variant to extend
		// LABundle.
		bundle=(LABundle)(java.util.ResourceBundle.getBundle(packageName+"LABundle", getDefaultLocale()));
	}

	/**
	 * Row 0 is a placeholder that is never returned, and only the second column is read. With 20
	 * rows the valid indices are 1 to 19.
	 */
	private Object[][] rows={
		{"","Zero not used"},
		{"","Seasons"},
		{"","ID:"},
		{"","Seasons ID Number"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","Code:"},
		{"","Seasons Code"},
		{"","Name:"},
		{"","Name of the Type"},
		{"","Notes:"},
		{"","Notes about the Line"},
		{"","Seasons Catalog"},
		{"","There is at least one style that refers to this season."},
		{"","Dated:"},
		{"","Check if the season lasts for certain dates"},
		{"","Start Date"},
		{"","Date season starts"},
		{"","End Date"},
		{"","Date season ends"}
	};

	/**
	 * Returns defaultEnglish for index 0 or below, for an index past the loaded bundle's rows, or
	 * for empty text.
	 */
	public static String getLAString(String defaultEnglish,int index)	{
		String returnable;
		if(index>0)		{
			if(bundle.getContents().length>index)			{
				if(((String)bundle.getContents()[index][1]).length()>0)				{
					returnable=(String)bundle.getContents()[index][1];
					return returnable;				}
				else return defaultEnglish;			}
			else return defaultEnglish;		}
		else return defaultEnglish;
	}

	/**
	 * Returns a marker instead: ERROR(3) for index 0 or below, ERROR(2) past the end, ERROR(1) for
	 * empty text.
	 */
	public static String getLAString(int index)	{
		String returnable;
		if(index>0)		{
			if(bundle.getContents().length>index)			{
				if(((String)bundle.getContents()[index][1]).length()>0)				{
					returnable=(String)bundle.getContents()[index][1];
					return returnable;				}
				else return "LAString:ERROR(1)";			}
			else return "LAString:ERROR(2)";		}
		else return "LAString:ERROR(3)";
	}


/**
 * @return array of String objects to be used for lookup.
 */
@Override
protected Object [][] getContents(){
	return rows;
}

public LABundle(){
}
}
//end of LABundle.java
