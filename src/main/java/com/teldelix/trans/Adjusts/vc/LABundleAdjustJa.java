package com.teldelix.trans.Adjusts.vc;

/**
 * Japanese titles for the adjustment transactions.
 * 
 */
public class LABundleAdjustJa extends LABundle
{
    /**
     * This class has no locale suffix in its name, so getBundle on the base name LABundle does not
     * select it.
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
