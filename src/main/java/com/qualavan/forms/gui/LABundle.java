/*
 * Supplies localized UI strings by index. The static bundle is loaded for the default locale, so a
 * subclass such as LABundle_de can replace the table through getContents. Both getLAString methods
 * read column 1 of the row at the given position.
 */
package com.qualavan.forms.gui;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName = "com."+"qualavan.forms.gui.";
	private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
		packageName+"LABundle", getDefaultLocale());
	private Object[][] contents = {
		{ "", "Zero not used" },
		{ "", "Edit text for" },
		{ "", "Passwords must be 32 characters maximum" },
		{ "", "Invalid Password" },
		{ "", "Edit..." },
		{ "", "Clear" },
		{ "", "Edit HTML for" },
		{ "", "Hyperlink Error" },
		{ "", "Enter URL for" },
		{ "", "URL:" },
		{ "", "Choose directory" }
	};
	/**
	 * Falls back to def_ when the index is 0 or less, past the table, or names an empty text;
	 * index 11 on the 11-row table returns def_.
	 */
	public static String getLAString(String def_, int i_) {
		if (i_ > 0) {
			if (bundle.getContents().length > i_) {
				if (((String) bundle.getContents()[i_][1]).length() > 0) {
					return (String) bundle.getContents()[i_][1];
				}
				else return def_;
			}
			else return def_;
		}
		else return def_;
	}
	/**
	 * Returns a marker instead: ERROR(3) for index 0 or less, ERROR(2) past the table, ERROR(1)
	 * for empty text.
	 */
	public static String getLAString(int i_) {
		if (i_ > 0) {
			if (bundle.getContents().length > i_) {
				if (((String) bundle.getContents()[i_][1]).length() > 0) {
					return (String) bundle.getContents()[i_][1];
				}
				else return "LAString:ERROR(1)";
			}
			else return "LAString:ERROR(2)";
		}
		else return "LAString:ERROR(3)";
	}
	protected Object[][] getContents() {
		return contents;
	}
}
