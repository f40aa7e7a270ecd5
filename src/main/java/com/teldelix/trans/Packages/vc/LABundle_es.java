/*
 * Spanish-suffixed table with only the unused zero row, so no positive index finds text in it.
 */
package com.teldelix.trans.Packages.vc;

public class LABundle_es extends LABundle {

    private Object[][] contents231 =
            {
                    {"", "Zero not used"},
                };

    protected Object[][] getContents() {
        return contents231;
    }

}
