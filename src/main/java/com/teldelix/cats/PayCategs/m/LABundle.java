/*
 * Supplies the PayCategs catalog's label strings by row number. The static bundle is loaded once
 * through ResourceBundle.getBundle, so a locale-suffixed subclass can replace the table via
 * getContents. Both getLAString overloads read column 1 of row ref and differ only in what they
 * return for a bad row.
 */
package com.teldelix.cats.PayCategs.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName= "com.teldelix.cats.PayCategs.m.";

	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", 
		getBundleLocale() );
	/**
	 * Returns the entry at ref, or the given fallback when it is missing or empty.
	 */
	public static String getLAString(String string, int ref) {
		if (ref > 0) {
			if (bundle.getContents().length > ref) {
				if (((String) bundle.getContents()[ref][1]).length() > 0) {
					return (String) bundle.getContents()[ref][1];
				}
				else
					return string;
			}
			else
				return string;
		}
		else
			return string;
	}
	/**
	 * Returns ERROR(3) for ref 0 or below, ERROR(2) past the table end (ref 10 here, with rows 0
	 * to 9), and ERROR(1) for an empty entry.
	 */
	public static String getLAString(int ref) {
		if (ref > 0) {
			if (bundle.getContents().length > ref) {
				if (((String) bundle.getContents()[ref][1]).length() > 0) {
					return (String) bundle.getContents()[ref][1];
				}
				else
					return "LAString:ERROR(1)";
			}
			else
				return "LAString:ERROR(2)";
		}
		else
			return "LAString:ERROR(3)";
	}
	private Object[][] defaultContents =
	{
		{ "", "Zero not used"}, // 0
		{ "", "ID:"}, // 1
		{ "", "PayCategs ID Number"}, // 2
		{ "", "Mod-Date"}, // 3
		{ "", "Date last modified"}, // 4
		{ "", "Payment Type:"}, // 5
		{ "", "Type of payment"}, // 6
		{ "", "Notes:"}, // 7
		{ "", "Notes about the Line"}, // 8
		{ "", "Payment Categories"}, // 9
	};
	@Override
	protected Object[][] getContents()
	{
		return defaultContents;
	}
}
