/*
 * Gives the adjustment titles by position from one table chosen at load time for the default
 * locale. The rows here are English, and locale subclasses override getContents. Both lookups read
 * the second column, and index zero is a placeholder.
 */
package com.teldelix.trans.Adjusts.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
	public static String packageName = "com.teldelix.trans.Adjusts.vc.";
    /**
     * Loaded once when the class initializes; the cast needs the bundle found to be LABundle or a
     * subclass.
     */
    private static  LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle",ContentsBundle.getDefaultLocale());
    
    public LABundle()
    {
    }
    
    // Default language is English
    private Object[][] defaultLabels = new Object[][]{
			{"","Zero not used"},                          // Zero not used
			{""," A D J U S T M E N T S"},           // DEFAULT TRANSACTION TITLE
			{""," A D J U S T M E N T S   -   P R E P A C K S"},    // DEFAULT PREPACK TITLE
	};
    
    /**
     * Falls back to s when i <= 0, when i is past the table or when the label is empty; for
     * example, i = 3 against a three-row table returns s.
     */
    static public String getLAString(String s,int i)
    {
    	if(i > 0) {
    		if( bundle.getContents().length > i) {
    			if(((String)(bundle.getContents()[i][1])).length() > 0) {
    				return (String)(bundle.getContents()[i][1]);
    			}
    			return s;
    		}
    		return s;
    	}

    	return s;
    }

    /**
     * Returns a marker instead of a fallback: ERROR(3) for i <= 0, ERROR(2) past the table, and
     * ERROR(1) for an empty label.
     */
    static public String getLAString(int i)
    {
    	if(i > 0) {
    		if( bundle.getContents().length > i) {
    			if(((String)(bundle.getContents()[i][1])).length() > 0) {
    				return (String)(bundle.getContents()[i][1]);
    			}
    			return "LAString:ERROR(1)";
    		}
    		return "LAString:ERROR(2)";
    	}
    	return "LAString:ERROR(3)";
    }

 
    protected Object[][] getContents()
    {
        return defaultLabels;
    }
}
