/*
 * Japanese counts titles, which ResourceBundle.getBundle picks for Japanese locales, returned
 * through getContents with LABundle's row numbering.
 */
package com.teldelix.trans.Counts.vc;

public class LABundle_ja extends LABundle {
    private Object[][] japaneseContents = {
        {"", "Zero not used"},          //0
        {"", "個数"},			//1
        {"", " C O U N T S   -   P R E P A C K S"},             //2
    };

    protected Object[][] getContents() {
        return japaneseContents;
    }
}
