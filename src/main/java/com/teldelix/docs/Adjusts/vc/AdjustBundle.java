package com.teldelix.docs.Adjusts.vc;

public class AdjustBundle extends LABundle {

/////////////////////// WARNING -- AdjustBundle and LABundle must be kept in sync ////////////////////////

    private Object[][] strings6 = {

// ************************************************* OBJECT TITLES/HEADINGS *********************************************************

{"", "Zero not used" },        // index 0 is never looked up

{"", "調整" },                // [1]

{"", " A D J U S T M E N T   -   P R E P A C K S" },           // [2]

{"", " P R E P A C K   B R E A K" },       // [3]

};


    @Override
    protected Object[][] getContents() {
        return strings6;
    }
}
