/*
 * Serves the catalog's display strings by row index through two static lookups. Both read column 1
 * of the table of the locale's variant, which ResourceBundle loads once when the class loads.
 */
package com.teldelix.cats.ItemsToPrePack.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName="com.teldelix.cats.ItemsToPrePack.m.";
	private static LABundle bundle=(LABundle)ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","Items To Prepack Catalog"}
	};
	/**
	 * An index of 0 or less, an index past the table, or empty text all return defaultString.
	 */
	public static  String getLAString(String defaultString,int index)
	{
		if (index>0)
			{
			if (bundle.getContents().length>index)
				if (((String) bundle.getContents()[index][1]).length()>0)
					return (String) bundle.getContents()[index][1];
				else return defaultString;
			else return defaultString;
			}
		else
			return defaultString;
	}
	/**
	 * Returns coded errors instead of a default: ERROR(3) for an index of 0 or less, ERROR(2) for
	 * an index past the table, ERROR(1) for empty text. getLAString(1) returns row 1, the title.
	 */
	public static  String getLAString(int index)
	{
	     if (index>0)
	     {
	            if (bundle.getContents().length> index)
	            {
				if (((String) bundle.getContents()[index][1]).length()>0)
					return (String) bundle.getContents()[index][1];
				else return "LAString:ERROR(1)";
	            }
			else return "LAString:ERROR(2)";
	     }
		else
			return "LAString:ERROR(3)";
	}
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
