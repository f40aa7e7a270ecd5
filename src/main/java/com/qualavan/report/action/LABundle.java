/*
 * Supplies UI strings by numeric index rather than by key: every row's key is empty and its text
 * sits in column 1. A static instance chosen by ResourceBundle.getBundle for the locale from
 * getBundleLocale is read through getContents, so the table of the chosen locale class answers
 * every lookup. The tables must keep one order, because callers pass fixed indices such as 42 or
 * 43.
 */
package com.qualavan.report.action;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle  extends ContentsBundle {
	public static String packageName = "com.qualavan.report.action.";
	/**
	 * When no locale class matches, getBundle falls back to LABundle itself, which holds the
	 * English table. The cast holds for each locale class here because each one extends LABundle.
	 */
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

    /**
     * Holds 61 rows, indices 0 to 60. Row 0 is a placeholder that neither lookup returns.
     */
    private Object[][] englishStrings =
	{
		{"","Zero not used"},
		{"","Insert Field"},                                        //1
		{"","Query"},
		{"","Change Query"},
		{"","Do you want to use a MultyQuery"},
		{"","for this report?"},
		{"","Choose Query/MultiQuery Type"},
		{"","XpertMultiQuery (tm)"},
		{"","XpertQuery (tm)"},
		{"","XpertReport"},                                         //9
		{"","Page Number"},
		{"","Total Pages"},
		{"","Record Number"},
		{"","Total Records"},
		{"","Group Number"},
		{"","Total Groups"},
		{"","Sort Clause"},
		{"","Select Clause"},
		{"","Print Date"},
		{"","Print Time"},                                          //19
		{"","Description"},
		{"","File name"},
		{"","File path"},
		{"","Group Editor"},
		{"","Sumary"},
		{"","Insert Sumary"},
		{"","Insert Column"},
		{"","Insert Parameter"},
		{"","Insert/Edit Sumary"},
		{"","Edit Sumary"},                                         //29
		{"","XpertMatrix (tm)"},
		{"","Change XpertMatrix (tm)"},
		{"","XpertMatrix (tm) Editor"},
		{"","Edit CrossTab"},
		{"","Insert/Edit CrossTab"},
		{"","Insert Formula"},
		{"","Convert to MultiQuery"},
		{"","About..."},
		{"","About XpertReports"},
		{"","XpertReports Copyright 1998-2001"},                    //39
		{"","Insert/Edit Bar Code"},
		{"","Bar Code Editor"},
		{"","Insert/Edit chart"},
		{"","chart Editor"},
		{"","Multi Report..."},
		{"","Xpert MultiReports"},
		{"","Database alias"},
		{"","Can't accept repeated summary values"},
		{"","Please modify the summary values"},
		{"","XpertMatrix(tm) Error"},                               //49
		{"","Print HTML"},
		{"","Export to HTML"},
		{"","HTML files"},
		{"","Merge report in one page"},
		{"","Data timestamp"},
		{"","Print Text"},
		{"","Export to Text"},
		{"","Print to Text Driver"},
		{"","Export to Text File"},
		{"","Update"},                                              //59
		{"","Close"}
	};
	/**
	 * Returns the fallback s unless i is 1 or more, inside the table, and names a non-empty text.
	 * For example, getLAString("x", 61) returns "x" because a table length of 61 is not greater
	 * than 61.
	 */
	public static String getLAString(String s, int i) {
		String output = s;
		if (i > 0) {
			if (bundle.getContents().length > i) {
				if (((String)bundle.getContents()[i][1]).length() > 0) output = (String) bundle.getContents()[i][1];
			}
		}
		return output;
	}
	/**
	 * Marks failures in the returned text instead of throwing: (3) for an index of 0 or less, (2)
	 * past the end, (1) for an empty entry. In English, getLAString(60) gives "Close" and
	 * getLAString(61) gives "LAString:ERROR(2)".
	 */
	public static String getLAString(int i) {
		String s = "LAString:ERROR";
		if (i > 0) {
			if (bundle.getContents().length <= i) s += "(2)";
			else if (((String)bundle.getContents()[i][1]).length() > 0) s = (String) bundle.getContents()[i][1];
			else s += "(1)";
		} else s += "(3)";
		return s;
	}

	/**
	 * A locale subclass overrides this accessor; the static lookups read whichever table it
	 * returns.
	 */
	@Override
    protected Object[][] getContents() {
		return englishStrings;
	}
}
