package com.teldelix.trans.OutSlips.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

	/** Constants in LABundle **/
	public static String packageName = "com.teldelix.trans.OutSlips.vc.";
	/**
	 * Resolved once at class load, so later locale changes are not picked up.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", currentLocale());
	
	public static String getLAString(String nullString, int index){
		if ((index > 0) && (bundle.getContents().length>index)) {
			if (((String) bundle.getContents()[index][1]).length()>0) {
				return (String) bundle.getContents()[index][1];
			} else {
				return nullString;
			}
		} else {	
			return nullString;
		}
	}
	
	/**
	 * Never returns null: ERROR(3) for an index of 0 or below, ERROR(2) past the end, ERROR(1) for
	 * empty text.
	 */
	public static String getLAString(int index){
		if (index > 0) {
			if (bundle.getContents().length > index) {
				if (((String) bundle.getContents()[index][1]).length() > 0) {
					return (String) bundle.getContents()[index][1];
				} else return "LAString:ERROR(1)";
			} else return "LAString:ERROR(2)";
		} else return "LAString:ERROR(3)";
	}
	
	
	/**
	 * Default (English) texts, same rows and order as the locale bundles; callers fetch rows 1 to 10 by position.
	 */
	private Object[][] strings = {
		{"", "Zero not used"},	//0
		{"", "Options"},	//1
		{"", "Option One, Option Two, Option Three"},	//2
		{"", "Out Slip "},	//3
		{"", "In Slip "},	//4
		{"", "Slip Number "},	//5
		{"", "Correct a Transfer Slip"},	//6
		{"", "There is no such slip."},	//7
		{"", " O U T   S L I P S"},	//8
		{"", " O U T   S L I P S   -   P R E P A C K S"},	//9
		{"", " P R E P A C K   C O R R E C T I O N   S L I P"},	//10
	};

	@Override
	protected Object[][] getContents() {
		return strings;
	}
}
