package com.teldelix.trans.ARTrans.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

	/** Constants in LABundle **/
	public static String packageName = "com.teldelix.trans.ARTrans.vc.";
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
	 * Default (English) titles. Row n is the title ARTransCreator asks for with type n; locale subclasses keep the same rows.
	 */
	private Object[][] strings = {
		{"", "Zero not used"},	//0
		{"", " CHARGE - ACCOUNTS RECEIVABLE"},	//1
		{"", " PAYMENT - ACCOUNTS RECEIVABLE"},	//2
		{"", " DEBIT MEMO - ACCOUNTS RECEIVABLE"},	//3
		{"", " CREDIT MEMO - ACCOUNTS RECEIVABLE"},	//4
	};

	@Override
	protected Object[][] getContents() {
		return strings;
	}
}
