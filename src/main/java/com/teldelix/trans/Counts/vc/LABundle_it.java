/*
 * Italian counts titles, which ResourceBundle.getBundle picks for Italian locales; rows 1 and 2
 * keep LABundle's plain and prepack numbering.
 */
package com.teldelix.trans.Counts.vc;

public class LABundle_it extends LABundle {
    private Object[][] italianContents = {
        {"", "Zero not used"},          //0
        {"", " C O N T E G G I"},			//1
        {"", " C O U N T S   -   P R E P A C K S"},             //2
    };

    protected Object[][] getContents() {
        return italianContents;
    }
}
