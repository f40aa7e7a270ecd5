/*
 * Italian-suffixed table with only the unused zero row, so no positive index finds text in it.
 */
package com.teldelix.trans.Packages.vc;

public class LABundle_it extends LABundle {

    private Object[][] contents232 =
            {
                    {"", "Zero not used"},
                };

    protected Object[][] getContents() {
        return contents232;
    }

}
