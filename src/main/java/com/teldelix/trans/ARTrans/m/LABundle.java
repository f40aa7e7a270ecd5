package com.teldelix.trans.ARTrans.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

	/** Constants in LABundle **/
	public static String packageName = "com.teldelix.trans.ARTrans.m.";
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
	 * Default (English) texts: 73 rows looked up by position, row 0 a placeholder; every locale table keeps the same order and count.
	 */
	private Object[][] strings = {
		{"", "Zero not used"},	//0
		{"", "Num."},	//1
		{"", "ARTrans number"},	//2
		{"", "Employee"},	//3
		{"", "Employee's Number"},	//4
		{"", "Store"},	//5
		{"", "Store making the journal"},	//6
		{"", "Date:"},	//7
		{"", "ARTrans date"},	//8
		{"", "Document #:"},	//9
		{"", "Number of the document that generated this AR transaction"},	//10
		{"", "Document Date:"},	//11
		{"", "Original document date"},	//12
		{"", "Amount:"},	//13
		{"", "Original accounts receivable amount"},	//14
		{"", "Due Date:"},	//15
		{"", "Document due date"},	//16
		{"", "AR Type"},	//17
		{"", "Accounts receivable transaction type"},	//18
		{"", "Description:"},	//19
		{"", "Journal entry description"},	//20
		{"", "Total Charge:"},	//21
		{"", "Sum of all charges"},	//22
		{"", "Total Credit:"},	//23
		{"", "Sum of all credits"},	//24
		{"", "Balance"},	//25
		{"", "Debit balance or available credit in this transaction"},	//26
		{"", "Notes:"},	//27
		{"", "Notes about the AR transaction"},	//28
		{"", "ARTrans_ID"},	//29
		{"", "Document Number"},	//30
		{"", "Line number"},	//31
		{"", "Line Number"},	//32
		{"", "AR Number"},	//33
		{"", "AR document number of this line"},	//34
		{"", "Document number of this line"},	//35
		{"", "Date"},	//36
		{"", "Applied Date"},	//37
		{"", "Avail. Charge"},	//38
		{"", "Available charge amount"},	//39
		{"", "Charge"},	//40
		{"", "Charge amount"},	//41
		{"", "Avail. Credit"},	//42
		{"", "Available credit amount"},	//43
		{"", "Credit"},	//44
		{"", "Credit amount"},	//45
		{"", "Amount"},	//46
		{"", "Net amount (positive or negative)"},	//47
		{"", "Client"},	//48
		{"", "Automatic"},	//49
		{"", "Manual"},	//50
		{"", "Cancel"},	//51
		{"", "Do you want to apply any open credit automatically or manually?"},	//52
		{"", "Do you want to apply open charges automatically or manually?"},	//53
		{"", "Accept"},	//54
		{"", "No document number was given"},	//55
		{"", " M I S S I N G   D O C U M E N T   N U M B E R"},	//56
		{"", "Apply"},	//57
		{"", "Do Not Apply"},	//58
		{"", "Do you want to apply any open credit or leave this as an open charge?"},	//59
		{"", "Do you want to apply any open charge or leave this as an open credit?"},	//60
		{"", "The amount is zero!"},	//61
		{"", " T R A N S A C T I O N   A M O U N T   I S   Z E R O"},	//62
		{"", "This client has no open credits!"},	//63
		{"", "This client has no open charges!"},	//64
		{"", "Days Late:"},	//65
		{"", "Days past due date"},	//66
		{"", "Aging:"},	//67
		{"", "Aging category"},	//68
		{"", "Company:"},	//69
		{"", "Accounting company of the transaction"},	//70
		{"", "Exported"},	//71
		{"", "This document has been exported"},	//72
	};

	@Override
	protected Object[][] getContents() {
		return strings;
	}
}
