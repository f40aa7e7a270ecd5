/*
 * Looks up transport catalog captions by row number from a table chosen by locale. The static
 * bundle is loaded once through ResourceBundle with currentLocale() and resolves to the matching
 * LABundle_xx subclass or to this English table; each subclass's getContents replaces this one.
 * Both getLAString variants read column 1 only and treat empty text as missing. They differ only
 * in what they return for a row they cannot use.
 */
package com.teldelix.cats.Transport.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle { 
    static public String packageName = "com.teldelix.cats.Transport.m.";
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle
	(packageName + "LABundle",currentLocale());
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Transport ID Number"},
        {"", "Mod-Date"},
        {"", "Date last modified"},
        {"", "Code:"},
        {"", "Transport Code"},
        {"", "Transport:"},
        {"", "Name of the Transport"},
        {"", "Notes:"},
        {"", "Notes about the Transport"},
	    {"", "Transport for Transfers"},
    };
    
    static public String getLAString( String english, int index) {
	// Returns english for an index of 0 or below, an index past the table, or an empty entry. In
	// the English table, rows run 0 to 11, so index 11 gives the Transfers title and index 12
	// gives english.
	return (index<=0?english:index<bundle.getContents().length?(((String)(bundle.getContents()[index][1])).length()>0?(String)(bundle.getContents()[index][1]):english):english);
    }
    
    static public String getLAString(int index) { 
	// Reports which case failed instead: ERROR(3) for an index of 0 or below, ERROR(2) past the
	// end, and ERROR(1) for empty text.
	return (index<=0?"LAString:ERROR(3)":index<bundle.getContents().length?(((String)(bundle.getContents()[index][1])).length()>0?(String)(bundle.getContents()[index][1]):"LAString:ERROR(1)"):"LAString:ERROR(2)");
    }
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
