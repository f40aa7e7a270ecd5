/*
 * German-locale table for LABundle, holding only the unused index-zero placeholder row.
 */
package com.qualavan.gridPlus;

public class LABundle_de extends LABundle {
    private Object[][] contents = {
        { "", "Zero not used" }
    };
    public LABundle_de() {}
    protected Object[][] getContents() { return contents; }
}
