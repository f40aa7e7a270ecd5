/*
 * Supplies the Payments catalog's label and message strings by row number. The static bundle is
 * loaded once through ResourceBundle.getBundle with packageName plus "LABundle" and the locale
 * from getBundleLocale, so a locale-suffixed subclass can replace the 27-row table via
 * getContents. Both getLAString overloads read column 1 of row ref and differ only in what they
 * return when the row is unusable.
 */
package com.teldelix.cats.Payments.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	
	
	public static String packageName= "com.teldelix.cats.Payments.m.";

	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
			getBundleLocale() );
	/**
	 * Returns the entry at ref, or the given fallback when it is missing or empty.
	 */
	public static String getLAString(String string, int ref) {
		// Row 0 holds a placeholder, so ref must be at least 1; ref 0 returns the fallback.
		if (ref > 0) {
			// With 27 rows, ref 26 passes and ref 27 fails this bound, returning the fallback.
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
	 * Same checks, but failures return markers: ERROR(3) for ref below 1, ERROR(2) past the end,
	 * ERROR(1) for an empty entry.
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
		{ "", "Payments ID Number"}, // 2
		{ "", "Mod-Date"}, // 3
		{ "", "Date last modified"}, // 4
		{ "", "Category:"}, // 5
		{ "", "Payments Category"}, // 6
		{ "", "Payment Type:"}, // 7
		{ "", "Type of payment"}, // 8
		{ "", "Notes:"}, // 9
		{ "", "Notes about the Line"}, // 10
		{ "", "Payments"}, // 11
		{ "", "Payment Type Category"}, // 12
		{ "", "Payment Types"}, // 13
		{ "", "You cannot delete this payment type, it is used for cash."}, // 14
		{ "", "You cannot delete this payment type, it is used for credit cards."}, // 15
		{ "", "You cannot delete this payment type, it is used for store credit."}, // 16
		{ "", "You cannot delete this payment type, it is used for layaway balance."}, // 17
		{ "", "Account Number:"}, // 18
		{ "", "General Ledger Account Number"}, // 19
		{ "", "Account:"}, // 20
		{ "", "General Ledger Account Name"}, // 21
		{ "", "General Ledger Account"}, // 22
		{ "", "Webstore:"}, // 23
		{ "", "This payment type can be used on webstore"}, // 24
		{ "", "Manual:"}, // 25
		{ "", "Allow manual selection of this payment type"}, // 26
	};
	@Override
	protected Object[][] getContents()
	{
		return defaultContents;
	}
}
