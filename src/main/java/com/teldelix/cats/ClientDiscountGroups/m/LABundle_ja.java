/*
 * Holds the same eight texts as LABundleJapanese: English labels with only the notes label in
 * Japanese.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

public class LABundle_ja extends LABundle {
	private Object[][] japaneseContents = {
		{"", "Zero not used"},
		{"", "Client Discount Group:"},
				{"", "Type of Client Discount Group"},
				{"", "注釈："},
				{"", "Notes about the Client Discount Group"},
				{"", "Client Discount Groups"},
				{"", "Global Disc. %"},
				{"", "Global discount this group receives"}
	};

	@Override
	protected Object[][] getContents() {
        // Replaces the base table with this one.
        return japaneseContents;
    }
}
