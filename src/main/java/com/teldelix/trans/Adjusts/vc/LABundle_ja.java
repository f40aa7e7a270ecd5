package com.teldelix.trans.Adjusts.vc;

/**
 * Japanese titles for the adjustment transactions.
 * 
 */
public class LABundle_ja extends LABundle
{
    /**
     * Row 1 is translated, while row 2 keeps the English prepack title from LABundle's default
     * table.
     */
    private Object[][] labels = new Object[][]{
    		{"","Zero not used"},                          // Zero not used
            {"","\u8abf\u6574"},                                // DEFAULT TRANSACTION TITLE
            {""," A D J U S T M E N T S   -   P R E P A C K S"}// DEFAULT PREPACK TITLE
    };    
    protected Object[][] getContents()
    {
        return labels;
    }
}
