package com.teldelix.trans.Adjusts.vc;

public class LABundle_de extends LABundle
{
    /**
     * Row 1 is the plain title and row 2 the prepack title, read by index in
     * MakeAdjustTransaction.
     */
    private Object[][] labels = new Object[][]{
    		{"","Zero not used"},                          // Zero not used
    		{"","B E R E I N I G U N G E N"},                                // DEFAULT TRANSACTION TITLE
            {""," A D J U S T M E N T S   -   P R E P A C K S"}// DEFAULT PREPACK TITLE
    };    
    protected Object[][] getContents()
    {
        return labels;
    }
}
