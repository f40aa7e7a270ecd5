/*
 * Holds the same 13 rows as LABundle_ja for the States catalog.
 */
package com.teldelix.cats.States.m;

/**
 *
 * General Translated Messages Bundle
 */

public class LABundle_ja_alt extends LABundle {

    private Object[][] contents = {
            {"","Zero not used"}, // 0
            {"","国:"}, // 1
            {"","Country the State is in"}, // 2
            {"", "州:"}, // 3
            {"", "State"}, // 4
            {"", "Country State is in"}, // 5
            {"","States"},  // 6
            {"","Country"},  // 7
            {"","Abbreviation:"},  // 8
            {"","State Abbreviation"},  // 9
            {"","税区分:"}, // 10
            {"","税区分\u3000この税は適用されます: "}, // 11
            {"","税区分"}  // 12
    };

    @Override
    protected Object[][] getContents() {
        // This class only swaps in its row array through getContents. The static lookups in
        // LABundle are unchanged and still read column 1 of the requested row.
        return contents;
    }

}
