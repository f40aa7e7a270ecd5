/*
 * Holds only the unused zero row, so index 0 is the sole position in the array getContents
 * returns.
 */
package com.teldelix.trans.Packages.vc;

public class PackagesFallbackBundle extends LABundle {


    private Object[][] contents234 =
            {
                    {"", "Zero not used"},
                };

    protected Object[][] getContents() {
        return contents234;
    }

}
