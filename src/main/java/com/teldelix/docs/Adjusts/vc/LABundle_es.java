package com.teldelix.docs.Adjusts.vc;

public class LABundle_es extends LABundle {

    private Object[][] strings3 = {

// ************************************************* OBJECT TITLES/HEADINGS *********************************************************

{"", "Zero not used" },        // index 0 is never looked up

{"", " A J U S T E" },

{"", " A J U S T E   -   P R E P A C K S" },

{"", " Q U E B R A R   P R E P A C K" },

};

    /**
     * getContents - This is where the strings3 are actually referenced, here
     *
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        return strings3;
    }
}
