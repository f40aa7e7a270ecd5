/*
 * Looks up label and message text by row index for the current locale. ResourceBundle.getBundle
 * loads one static bundle, choosing the subclass whose suffix matches the locale (LABundle_de for
 * German, for example) or this base class. Both getLAString methods then read column 1 of that
 * class's getContents table.
 */
package com.teldelix.cats.Physical.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

	public static String packageName = "com.teldelix.cats.Physical.m.";

	/**
	 * The locale is read only at class initialization, so a later locale change does not switch
	 * the bundle.
	 */
	private static LABundle bundle =
		(LABundle)ResourceBundle.getBundle(packageName + "LABundle",getCurrentLocale());

	/**
	 * Rows are found by position and only column 1 is read; rows 0 and 1 are placeholders.
	 */
	private Object[][] defaultContents = {
		{"", "Zero not used"}, //0
		{"", "Zero not used"}, //1
		{"", "Store"}, //2
		{"", "Store Number"}, //3
		{"", "Initial"}, //4
		{"", "Initial quantity of Item on hand"},//5
		{"", "Physical"}, //6
		{"", "Physical quantity of Item"}, //7
		{"", "Difference"}, //8
		{"", "Difference between initial and physical quantity for Item"}, //9
		{"", "Style:"}, //10
		{"", "Name of the Style"}, //11
		{"", "Color:"}, //12
		{"", "Name of the Color"}, //13
		{"", "Size:"}, //14
		{"", "Name of the Size"}, //15
		{"", "Second Size:"}, //16
		{"", "Name of the Second Size"}, //17
		{"", "Physical Inventory"}, //18
		{"", "Item Details"}, //19
		{"", "Product:"}, //20
		{"", "Name of the Product"}, //21
		{"", "Form:"}, //22
		{"", "Form of item"}, //23
		{"", "Concentration:"}, //24
		{"", "Concentration of item"}, //25
		{"", "Package:"}, //26
		{"", "Item's package"}, //27
		{"", "Exception Starting Physical"}, //28
		{"", "Exception Applying Counts"}, //29
		{"", "Exception Zeroing nulls"}, //30
		{"", "Option 1:"}, //31
		{"", "Option 1 of item"}, //32
		{"", "Option 2:"}, //33
		{"", "Item's Option 2"}, //34
		{"", "Total"}, //35
		{"", "Total quantity of Item on hand"}, //36
		{"", "Prepack"}, //37
		{"", "Quantities of Item on hand in prepacks"}, //38
		{"", "Exception subtracting prepack pairs"}, //39
		{"", "Exception Starting "}, //40
		};

	public LABundle() {
		super();
	}

	/**
	 * Gives defaultString for an index of 0 or less, an index at or past the row count, or an
	 * empty entry. For example, with 41 rows, index 41 falls back and index 2 returns "Store" from
	 * the base table.
	 */
	public static String getLAString(String defaultString, int index) {
		if(index<=0) return defaultString;
		if(bundle.getContents().length <= index) return defaultString;
		if(((String)(bundle.getContents()[index][1])).length()>0) return (String)(bundle.getContents()[index][1]);
		return defaultString;
	}

	/**
	 * Runs the same checks but marks the result: ERROR(3) for an index of 0 or less, ERROR(2) past
	 * the table, ERROR(1) for an empty entry.
	 */
	public static String getLAString(int index) {
		if(index<=0) return "LAString:ERROR(3)";
		if(bundle.getContents().length <= index) return "LAString:ERROR(2)";
		if(((String)(bundle.getContents()[index][1])).length()>0) return (String)(bundle.getContents()[index][1]);
		return "LAString:ERROR(1)";
	}

	@Override
	protected Object[][] getContents() {
		return defaultContents;
	}

}
