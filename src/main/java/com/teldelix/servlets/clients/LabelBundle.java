/*
 * Holds the default label table and the shared bundle that this package's servlets query by
 * integer index. The bundle is loaded once, at class initialisation, for the locale that
 * currentLocale returns. Both static lookups read its getContents rows, taking column 1 as the
 * text.
 */
package com.teldelix.servlets.clients;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LabelBundle extends ContentsBundle {
	

	public static String bundlePrefix = "com.teldelix.servlets.clients.";	
	private static LabelBundle bundle = (LabelBundle) ResourceBundle.getBundle( bundlePrefix +  "LabelBundle", currentLocale() );

	private Object[][] labels = {
		{"", "Zero not used"},
		{"", "Confirm Account"},
		{"", "Edit Account"},
		{"", "Cancel"},
		{"", "Update Account"},
		{"", "Register Account"},
		{"", "First Name"},
		{"", "Last Name"},
		{"", "City"},
		{"", "State"},
		{"", "Required field"},
		{"", "Reset Password"}
	};

	/**
	 * Returns the label at the given index, or the default string when there is none.
	 */
	public static String labelOrDefault(String defaultString, int index ) {
		String output;
		
		// Row 0 is a placeholder, so only an index from 1 to one below the row count with
		// non-empty text yields a label; every other case falls back to defaultString.
		if ( index > 0) {
			if(bundle.getContents().length > index){
				if(((String)bundle.getContents()[index][1]).length() > 0 ) {
					output = (String)bundle.getContents()[index][1];
				} 
				else {
					output = defaultString;
				}
			}
			else {
				output = defaultString;
			}
		}
		else {
			output = defaultString;
		}

		return output;
	}

	/**
	 * Returns the label at the given index, or an error marker when there is none.
	 */
	public static String label( int index ) {
		// The failure codes tell the cases apart: ERROR(1) for an empty entry, ERROR(2) for an
		// index at or past the row count, and ERROR(3) for zero or a negative index. Example: with
		// the twelve rows here, label(12) gives ERROR(2).
		String output;
		
		if(index > 0) {
			if (bundle.getContents().length > index) {
				if (((String)bundle.getContents()[index][1]).length() > 0 ) {
					output = (String)bundle.getContents()[index][1];
				} 
				else {
					output = "LAString:ERROR(1)";
				}
			}
			else {
				output = "LAString:ERROR(2)";
			}
		}
		else {
			output = "LAString:ERROR(3)";
		}

		return output;
	}

	@Override
	protected Object[][] getContents() {
		return labels;
	}
}
