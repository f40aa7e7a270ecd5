package com.teldelix.docs.Adjusts.vc;

public class LABundle_ja extends LABundle {

    private Object[][] strings5 = {

// ************************************************* OBJECT TITLES/HEADINGS *********************************************************

{"", "Zero not used" },        // index 0 is never looked up

{"", "調整" },

{"", " A D J U S T M E N T   -   P R E P A C K S" },

{"", " P R E P A C K   B R E A K" },

};


    /**
     * getContents - This is where the strings5 are actually referenced, here
     *
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        return strings5;
    }
}
