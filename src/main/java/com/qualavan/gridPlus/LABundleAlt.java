/*
 * Subclass of LABundle whose table holds only the unused index-zero placeholder row.
 */
package com.qualavan.gridPlus;

public class LABundleAlt extends LABundle {
    private Object[][] contents = {
        { "", "Zero not used" }
    };
    public LABundleAlt() {}
    protected Object[][] getContents() { return contents; }
}
