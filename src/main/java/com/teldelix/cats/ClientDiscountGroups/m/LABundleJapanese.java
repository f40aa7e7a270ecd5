/*
 * Supplies the base English labels unchanged except entry 3, the notes label, which is in
 * Japanese.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

public class LABundleJapanese extends LABundle {
	private Object[][] contentsContentsBundleJapanese = {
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
        return contentsContentsBundleJapanese;
    }
}
