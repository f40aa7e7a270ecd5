/*
 * Japanese table for LABundle, picked by ResourceBundle for Japanese locales; row order must match
 * the base table because getLAString indexes rows by position.
 */
package com.qualavan.forms.gui;

public class LABundle_ja extends LABundle {
	private Object[][] japaneseContents = {
		{ "", "Zero not used" },
		{ "", "Edit text for" },
		{ "", "Passwords must be 32 characters maximum" },
		{ "", "Invalid Password" },
		{ "", "\u7de8\u96c6..." },
		{ "", "\u30af\u30ea\u30a2" },
		{ "", "Edit HTML for" },
		{ "", "Hyperlink Error" },
		{ "", "Enter URL for" },
		{ "", "URL:" },
		{ "", "Choose directory" }

	};

	protected Object[][] getContents() { return japaneseContents; }
	
}
