/*
 * Counts title table with row 1 in Japanese and row 2 as the prepack title, keyed like LABundle
 * and returned through getContents.
 */
package com.teldelix.trans.Counts.vc;

public class LABundleJaCounts extends LABundle {
    private Object[][] japaneseCountsContents = {
        {"", "Zero not used"},          //0
        {"", "個数"},			//1
        {"", " C O U N T S   -   P R E P A C K S"},             //2
    };

    protected Object[][] getContents() {
        return japaneseCountsContents;
    }
}
