/*
 * Spanish-locale table for LABundle, holding only the unused index-zero placeholder row.
 */
package com.qualavan.gridPlus;

public class LABundle_es extends LABundle {
    private Object[][] contents = {
        { "", "Zero not used" }
    };
    public LABundle_es() {}
    protected Object[][] getContents() { return contents; }
}
