package com.teldelix.trans.Adjusts.vc;

public class LABundle_es extends LABundle
{
    /**
     * Row 1 is the plain title and row 2 the prepack title, read by index in
     * MakeAdjustTransaction.
     */
    private Object[][] labels = new Object[][]{
    		{"","Zero not used"},                          // Zero not used
            {""," A J U S T E S"},                                // DEFAULT TRANSACTION TITLE
            {""," A J U S T E S   -   P R E P A C K S"}// DEFAULT PREPACK TITLE
    };    
    protected Object[][] getContents()
    {
        return labels;
    }
}
