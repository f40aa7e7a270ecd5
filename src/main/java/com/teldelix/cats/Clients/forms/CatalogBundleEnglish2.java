/*
 * Supplies its own copy of the two-row table, whose index 1 reads "Affiliates Catalog".
 */
package com.teldelix.cats.Clients.forms;

public class CatalogBundleEnglish2 extends CatalogBundle {
	private Object[][] contents = { 
		{ "", "Zero not used" }, 
		{ "", "Affiliates Catalog" }
	};

	protected Object[][] getContents() {
		return contents;
	}

	public CatalogBundleEnglish2() {
	}
}
