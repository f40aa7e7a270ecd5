/*
 * Supplies the labels and messages for the client-category catalog, looked up by row index rather
 * than by key string. The static bundle is loaded once through ResourceBundle.getBundle for the
 * current locale, which picks a language subclass such as LABundle_de when one matches. Each
 * subclass overrides getContents, so getLAString reads whichever table was loaded.
 */
package com.teldelix.cats.ClientCategs.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.ClientCategs.m.";
    
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", currentLocale());
    private Object[][] defaultContents ={
        {"","Zero not used"},
        {"","ID:"},
        {"","ClientCategs ID Number"},
        {"","Mod-Date"},
        {"","Date last modified"},
        {"","Code:"},
        {"","ClientCategs Code"},
        {"","Name:"},
        {"","Name of the Type"},
        {"","Notes:"},
        {"","Notes about the Line"},
        {"","Client Categories Catalog"},
        {"","There is at least one client that refers to this client category."}
    };    
    public LABundle() {
        super();
    }

    /**
     * Returns DefaultStr when key is 0 or less, lies past the end of the table, or names an empty
     * entry.
     */
    public static String getLAString(String DefaultStr,int key) {
       if (key>0) {
           if (bundle.getContents().length>key)
               if (((String)bundle.getContents()[key][1]).length()>0)    		
               return ((String)bundle.getContents()[key][1]);
       
       
               else    			
               return DefaultStr;
           else 
               return DefaultStr;
        } else return DefaultStr;
    }
    /**
     * Returns a distinct marker instead of a default: ERROR(3) for a key of 0 or less, ERROR(2)
     * for a key of 13 or more with 13-row tables, and ERROR(1) for an empty entry. Row 0 is never
     * returned.
     */
    public static String getLAString(int key) {
       if (key>0) {
           if (bundle.getContents().length>key)
               if (((String)bundle.getContents()[key][1]).length()>0)    		
               return ((String)bundle.getContents()[key][1]);
       
       
               else    			
               return "LAString:ERROR(1)";
           else 
               return "LAString:ERROR(2)";
       } else return "LAString:ERROR(3)";
    }    
    protected Object[][] getContents() {
        return defaultContents;
    }
    
}
