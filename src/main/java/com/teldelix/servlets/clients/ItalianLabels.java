/*
 * Holds a fixed table of label rows, some texts Italian and some English, and hands it to the
 * parent class through getContents.
 */
package com.teldelix.servlets.clients;

public class ItalianLabels extends LabelBundle {
	private Object[][] labels = {
		{"", "Zero not used"},
		{"", "Confirm Account"},
		{"", "Edit Account"},
		{"", "Annulla"},
		{"", "Update Account"},
		{"", "Register Account"},
		{"", "First Name"},
		{"", "Last Name"},
		{"", "Città"},
		{"", "Stato"},
		{"", "Required field"},
		{"", "Reset Password"}
	};

	@Override
	protected Object[][] getContents() {
		// Returns the shared array itself, not a copy.
		return labels;
	}
}
