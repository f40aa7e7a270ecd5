/*
 * Spanish counts titles, which ResourceBundle.getBundle picks for Spanish locales; rows 1 and 2
 * keep LABundle's plain and prepack numbering.
 */
package com.teldelix.trans.Counts.vc;

public class LABundle_es extends LABundle {
    private Object[][] spanishContents = {
        {"", "Zero not used"},          //0
        {"", " C O N T E O S"},			//1
        {"", " C O N T E O S   -   P R E P A C K S"},             //2
    };

    protected Object[][] getContents() {
        return spanishContents;
    }
}
