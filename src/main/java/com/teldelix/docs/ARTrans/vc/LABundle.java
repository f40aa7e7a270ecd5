/*
 * Supplies numbered, localized strings for the transaction form. The static bundle is resolved
 * once through ResourceBundle for the bundle locale. getLAString reads column 1 of that locale's
 * contents table, and falls back to a default or an error marker when the index is out of range or
 * the text is empty.
 */
package com.teldelix.docs.ARTrans.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName= "com.teldelix.docs.ARTrans.vc.";
	
	/**
	 * Initialized with the class, so the locale in effect at first use fixes the table for the
	 * rest of the run.
	 */
	static private LABundle bundle= (LABundle)
	ResourceBundle.getBundle(LABundle.packageName+"LABundle", getBundleLocale());
	
	private Object[][] contents = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", " ACCOUNTS RECEIVABLE TRANSACTIONS"},	
	};

	public static String getLAString(String DefaultStr, int StrNo)
	{
		if (StrNo > 0)
		{
			Object ob[][] = bundle.getContents();
			if (ob.length >  StrNo) {
				if (((String)bundle.getContents()[StrNo][1]).length() > 0)
					return ((String)bundle.getContents()[StrNo][1]);
				else
					return DefaultStr;
			}
			else
				return DefaultStr;
		}
		else
			return DefaultStr;
	}
	
	/**
	 * Example with this two-row table: 1 returns the title, 2 returns ERROR(2), and 0 returns
	 * ERROR(3).
	 */
	public static String getLAString(int StrNo)
	{
		if (StrNo > 0)
		{
			Object ob[][] = bundle.getContents();
			if (ob.length >  StrNo) {
				if (((String)bundle.getContents()[StrNo][1]).length() > 0)
					return ((String)bundle.getContents()[StrNo][1]);
				else
					return "LAString:ERROR(1)";
			}
			else
				return "LAString:ERROR(2)";
		}
		else
			return "LAString:ERROR(3)";
	}

	protected Object[][] getContents() {
		return contents;
	}

}
