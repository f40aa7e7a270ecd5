/*
 * Japanese-locale table for LABundle, holding only the unused index-zero placeholder row.
 */
package com.qualavan.gridPlus;

public class LABundle_ja extends LABundle {
    private Object[][] contents = {
        { "", "Zero not used" }
    };
    public LABundle_ja() {}
    protected Object[][] getContents() { return contents; }
}
