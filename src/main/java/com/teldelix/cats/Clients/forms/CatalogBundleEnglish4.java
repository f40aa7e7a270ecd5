/*
 * Another English table for CatalogBundle lookups: row 0 is the unused slot and row 1 the title.
 */
package com.teldelix.cats.Clients.forms;

public class CatalogBundleEnglish4 extends CatalogBundle {
	private Object[][] contents = { 
		{ "", "Zero not used" }, 
		{ "", "Affiliates Catalog" }
	};

	protected Object[][] getContents() {
		return contents;
	}

	public CatalogBundleEnglish4() {
	}
}
