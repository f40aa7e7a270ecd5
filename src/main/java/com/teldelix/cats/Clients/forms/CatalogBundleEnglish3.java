/*
 * Overrides getContents with a separate two-row table that gives "Affiliates Catalog" at index 1.
 */
package com.teldelix.cats.Clients.forms;

public class CatalogBundleEnglish3 extends CatalogBundle {
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "Affiliates Catalog"}
    };

    protected Object[][] getContents() {
        return contents;
    }

    public CatalogBundleEnglish3() {
    }
}
