package com.teldelix.docs.Adjusts.vc;

public class LABundle_it extends LABundle {

    private Object[][] strings4 = {

// ************************************************* OBJECT TITLES/HEADINGS *********************************************************

{"", "Zero not used" },        // index 0 is never looked up

{"", " A G G I U S T A M E N T O" },

{"", " A D J U S T M E N T   -   P R E P A C K S" },

{"", " P R E P A C K   B R E A K" },

};

    /**
     * getContents - This is where the strings4 are actually referenced, here
     *
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        return strings4;
    }
}
