/*
 * Looks up the counts window titles by number. The static bundle is loaded once by
 * ResourceBundle.getBundle for the getBundleLocale locale, and each lookup reads that bundle's
 * getContents, so a locale subclass supplies its own rows.
 */
package com.teldelix.trans.Counts.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.Counts.vc.";
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getBundleLocale());

    private Object[][] defaultContents = {
        {"", "Zero not used"},          //0
        {"", " C O U N T S"},			//1
        {"", " C O U N T S   -   P R E P A C K S"},             //2
    };

    public static String getLAString(String defaultValue, int id) {
        // Returns defaultValue unless 0 < id < table length and the text is non-empty; with three
        // rows, id 2 gives the prepack title and id 3 gives defaultValue.
        if( id>0 ) 
			if( bundle.getContents().length>id ) 
				if (((String)(bundle.getContents() [id][1])).length() > 0 )
					return (String)(bundle.getContents() [id][1]);
				else
					return defaultValue;
			else
				return defaultValue;
		else
			return defaultValue;
    }
	
    public static String getLAString(int id) {
        // Same checks, but failures give markers: ERROR(1) for empty text, ERROR(2) past the
        // table, ERROR(3) for id zero or below.
        if( id>0 ) 
			if( bundle.getContents().length>id ) 
				if (((String)(bundle.getContents() [id][1])).length() > 0 )
					return (String)(bundle.getContents() [id][1]);
				else
					return "LAString:ERROR(1)";
			else
				return "LAString:ERROR(2)";
		else
			return "LAString:ERROR(3)";
    }

    public LABundle() {
        super();
    }

    protected Object[][] getContents() {
        return defaultContents;
    }
}
