/*
 * German counts titles, which ResourceBundle.getBundle picks for German locales; rows 1 and 2 keep
 * LABundle's numbering.
 */
package com.teldelix.trans.Counts.vc;

public class LABundle_de extends LABundle {
    private Object[][] germanContents = {
        {"", "Zero not used"},          //0
        {"", "Z A H L E N"},			//1
        {"", " C O U N T S   -   P R E P A C K S"},             //2
    };

    protected Object[][] getContents() {
        return germanContents;
    }
}
