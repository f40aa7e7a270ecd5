package com.teldelix.cats.SaleOrderTypes.m;

import com.qualavan.util.ContentsBundle;

/** <br>
*Localized strings of the sale order types catalog.
*
* <br><br><b>Lookup List:</b><br><br>
* 1 Sale Order Types
* 2 ID:
* 3 SaleOrderTypes ID Number
* 4 Mod-Date
* 5 Date last modified
* 6 SaleOrder Type:
* 7 The type of sale order
* 8 Sale Order Types Catalog
* 9 Sale Order Types ID Number
* 10 Sale Order Type:
*
*/
public class LABundle extends ContentsBundle{
	private static LABundle bundle;
	/**
	 * Must stay declared above the static block, because static initializers run in textual order
	 * and getBundle would otherwise get a null prefix.
	 */
	static public String packageName="com.teldelix.cats.SaleOrderTypes.m.";
	static{
		// getBundle picks the class whose name carries the locale suffix, such as LABundle_de, so
		// every variant must extend LABundle or this cast fails.
		bundle=(LABundle)(java.util.ResourceBundle.getBundle(packageName+"LABundle", getDefaultLocale()));
	}
	/**
	 * Row 0 is a placeholder that is never returned, and only the second column is read. With 11
	 * rows the valid indices are 1 to 10.
	 */
	private Object[][] rows={
		{"","Zero not used"},
		{"","Sale Order Types"},
		{"","ID:"},
		{"","SaleOrderTypes ID Number"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","SaleOrder Type:"},
		{"","The type of sale order"},
		{"","Sale Order Types Catalog"},
		{"","Sale Order Types ID Number"},
		{"","Sale Order Type:"}
	};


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
	 * Same checks as the other form, but it returns a marker instead: ERROR(3) for index 0 or
	 * below, ERROR(2) past the last row, ERROR(1) for empty text.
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
