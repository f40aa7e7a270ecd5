/*
 * Replaces the inherited table, so CatalogBundle.getString(1) yields "Affiliates Catalog" when
 * this bundle is loaded.
 */
package com.teldelix.cats.Clients.forms;

public class CatalogBundleEnglish7 extends CatalogBundle {

	private Object[][] contents = { 
		{ "", "Zero not used" }, 
		{ "", "Affiliates Catalog" }
	};

	protected Object[][] getContents() {
		return contents;
	}

	public CatalogBundleEnglish7() {
	}
}
