/*
 * Supplies a label table for LabelBundle, each row pairing an empty key with display text, and
 * getContents returns that table for index-based lookups.
 */
package com.teldelix.servlets.clients;

public class EnglishLabels extends LabelBundle {
	private Object[][] labels ={
		{"", "Zero not used"},
		{"", "Confirm Account"},
		{"", "Edit Account"},
		{"", "\u30ad\u30e3\u30f3\u30bb\u30eb"},
		{"", "Update Account"},
		{"", "Register Account"},
		{"", "First Name"},
		{"", "Last Name"},
		{"", "City"},
		{"", "State"},
		{"", "Required field"},
		{"", "Reset Password"}
	};

	@Override
	protected Object[][] getContents() {
		return labels;
	}
}
