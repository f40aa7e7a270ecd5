/*
 * Serves the Lines editor's labels and messages by row index. From 1 to 12, rows alternate between
 * a short label and its longer description. Row 13 is the catalog title and row 14 is a message
 * about departments that refer to the line. The static bundle is chosen once by default locale.
 */
package com.teldelix.cats.Lines.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName="com.teldelix.cats.Lines.m.";
	private static LABundle bundle=(LABundle)ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","ID:"},
		{"","Lines ID Number"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","Graphic:"},
		{"","Icon or Picture for Line"},
		{"","Code:"},
		{"","Lines Code"},
		{"","Line:"},
		{"","Name of the Line"},
		{"","Notes:"},
		{"","Notes about the Line"},
		{"","Lines of Merchandise"},
		{"","There is at least one department that refers to this line."}
	};
	/**
	 * An index of 0 or less, an index past the table, or empty text returns defaultString. For
	 * example, getLAString("x", 15) gives "x" because the table stops at 14.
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
	 * Returns coded errors instead: ERROR(3) for an index of 0 or less, ERROR(2) for 15 or more,
	 * ERROR(1) for empty text.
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
