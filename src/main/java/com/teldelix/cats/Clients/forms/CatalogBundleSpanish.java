/*
 * Spanish table: with this bundle loaded, CatalogBundle.getString(1) returns "Catalogo Afiliados".
 */
package com.teldelix.cats.Clients.forms;

public class CatalogBundleSpanish extends CatalogBundle {
	private Object[][] contents = { 
		{ "", "Zero not used" }, 
		{ "", "Catalogo Afiliados" }
	};

	protected Object[][] getContents() {
		return contents;
	}

	public CatalogBundleSpanish() {
	}
}
