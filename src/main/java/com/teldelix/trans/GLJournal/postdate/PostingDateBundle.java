/*
 * Holds the posting-date dialog texts by number: the field label, the dialog title and the period
 * messages. The static bundle is chosen once by ResourceBundle.getBundle for the getBundleLocale
 * locale, and both lookups read its getContents.
 */
package com.teldelix.trans.GLJournal.postdate;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class PostingDateBundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.GLJournal.postdate.";
    private static PostingDateBundle bundle = (PostingDateBundle) ResourceBundle.getBundle(
	packageName+"PostingDateBundle", getBundleLocale());

    /**
     * Six rows, with row 0 unused so ids run from 1 to 5.
     */
    private Object[][] defaultContents = {
/*0*/	{"", "Zero not used"},
/*1*/	{"", "Posting Date: "},
/*2*/	{"", "Posting Date for Journal Entries"},
/*3*/	{"", "This month has not been opened yet for posting."},
/*4*/	{"", "This month has not yet been created for posting."},
/*5*/	{"", "This month is not open for posting."},
    };

    public static String getPostingString(String defaultValue, int id) {
        // Returns defaultValue unless 0 < id < 6 for this table and the text is non-empty.
        if( id > 0 ) 
			if( bundle.getContents().length > id ) 
				if (((String)(bundle.getContents()[id][1])).length() > 0 )
					return (String)(bundle.getContents()[id][1]);
				else
					return defaultValue;
			else
				return defaultValue;
		else
			return defaultValue;
    }
	
    public static String getPostingStringById(int id) {
        // Same checks, with markers instead: ERROR(1) for empty text, ERROR(2) past the table,
        // ERROR(3) for an id of zero or below.
        if (id > 0) 
			if( bundle.getContents().length > id ) 
				if (((String)(bundle.getContents()[id][1])).length() > 0 )
					return (String)(bundle.getContents()[id][1]);
				else
					return "LAString:ERROR(1)";
			else
				return "LAString:ERROR(2)";
		else
			return "LAString:ERROR(3)";
    }

    public PostingDateBundle() { super(); }   
    protected Object[][] getContents() { return defaultContents; }
}
