/*
 * Looks up captions for the merchandise types catalog by row number. The static bundle is loaded
 * once through ResourceBundle with currentLocale() and resolves to a LABundle_xx subclass whose
 * getContents replaces this English table, or to this table itself. Only column 1 is read, and
 * empty text counts as missing.
 */
package com.teldelix.cats.Types.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle { 
    static public String packageName = "com.teldelix.cats.Types.m.";
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle
	(packageName + "LABundle",currentLocale());
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "Types of Merchandise"},
        {"", "ID:"},
        {"", "Types ID Number"},
        {"", "Mod-Date"},
        {"", "Date last modified"},
        {"", "Graphic:"},
        {"", "Icon or Picture for Type"},
        {"", "Code:"},
        {"", "Types Code"},
        {"", "Name:"},
        {"", "Name of the Type"},
        {"", "Notes:"},
        {"", "Notes about the Line"},
        {"", "Types of Merchandise Catalog"},
        {"", "There is at least one department that refers to this type."},
    };
    
    static public String getLAString( String english, int index) {
	// Returns english for an index of 0 or below, past the end, or pointing at empty text. In the
	// English table, rows run 0 to 15, so index 15 gives the department-reference warning and
	// index 16 gives english.
	return (index<=0?english:index<bundle.getContents().length?(((String)(bundle.getContents()[index][1])).length()>0?(String)(bundle.getContents()[index][1]):english):english);
    }
    
    static public String getLAString(int index) { 
	// Returns a marker instead of english: ERROR(3) for an index of 0 or below, ERROR(2) past the
	// end, and ERROR(1) for empty text.
	return (index<=0?"LAString:ERROR(3)":index<bundle.getContents().length?(((String)(bundle.getContents()[index][1])).length()>0?(String)(bundle.getContents()[index][1]):"LAString:ERROR(1)"):"LAString:ERROR(2)");
    }
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
