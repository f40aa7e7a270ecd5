/*
 * Looks up the general ledger journal texts by number, covering field labels, tooltips, validation
 * messages and dialog titles. The static bundle is loaded once by ResourceBundle.getBundle for the
 * getBundleLocale locale. Both lookups read that bundle's getContents, so a locale subclass
 * replaces the whole table. Row 0 is a placeholder because ids start at 1.
 */
package com.teldelix.trans.GLJournal.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.GLJournal.m.";
    /**
     * Loaded when the class initializes. The result is cast to LABundle, so every locale table
     * must live in a class extending LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getBundleLocale());

    /**
     * Fifty-nine rows, 0 to 58. Callers ask by row index, so the order must match in every locale
     * table and new texts go at the end. Only the second column is read.
     */
    private Object[][] defaultContents = {
		{"", "Zero not used"},
/*1*/	{"", " GENERAL LEDGER JOURNAL ENTRIES"},
/*2*/	{"", "No."},
/*3*/	{"", "GLJournal number"},
/*4*/	{"", "Employee"},
/*5*/	{"", "Employee's Number"},
/*6*/	{"", "Store:"},
/*7*/	{"", "Store making glJournal"},
/*8*/	{"", "Station:"},
/*9*/	{"", "Station making glJournal"},
/*10*/	{"", "Date:"},
/*11*/	{"", "GLJournal date"},
/*12*/	{"", "Description:"},
/*13*/	{"", "Journal Entry Description"},
/*14*/	{"", "Reference:"},
/*15*/	{"", "Journal Entry Reference" },
/*16*/	{"", "Total Debit:"},
/*17*/	{"", "Total sum of debits"},
/*18*/	{"", "Total Credit:"},
/*19*/	{"", "Total sum of credits"},
/*20*/	{"", "Difference:"},
/*21*/	{"", "Difference between Debits and Credits"},
/*22*/	{"", "Notes:"},
/*23*/	{"", "Notes about the Journal Entry"},
/*24*/	{"", "Journal Type:"},
/*25*/	{"", "Type of Journal Entry"},

/*26*/	{"", "GLJournal_ID"},
/*27*/	{"", "Document Number"},
/*28*/	{"", "Line no."},
/*29*/	{"", "Line number"},
/*30*/	{"", "Account Number"},
/*31*/	{"", "Account"},
/*32*/	{"", "General Ledger Account Name"},
/*33*/	{"", "Description"},
/*34*/	{"", "Description of entry line" },
/*35*/	{"", "Debit"},
/*36*/	{"", "Debit Amount"},
/*37*/	{"", "Credit"},
/*38*/	{"", "Credit Amount"},
/*39*/	{"", "Journal Type"},

// other stuff
/*40*/	{"", "General Ledger Account Number not found "},
/*41*/	{"", "Accept"},
/*42*/	{"", "The glJournal contains no items or total!"},
/*43*/	{"", " B L A N K   C O U N T"},
/*44*/	{"", "Choose which item you want "},
/*45*/	{"", "You do not have permision to use the GLAccounts Catalog "},
/*46*/	{"", "You cannot have both credit and debit amounts on the same line "},
/*47*/	{"", "You cannot have negative debit amounts"},
/*48*/	{"", "You cannot have negative credit amounts"},
/*49*/	{"", "The debit and credit amounts are not equal!"},
/*50*/	{"", " U N B A L A N C E D   J O U R N A L"},
/*51*/	{"", "The General Ledger Journal contains less than two lines!" },
/*52*/	{"", " I N C O M P L E T E   J O U R N A L"},
/*53*/	{"", "*Test*"},
/*54*/	{"", "Exported" },
/*55*/	{"", "This document has been Exported"},
/*56*/  {"", "Company:"},
/*57*/	{"", "GL company the Journal is from"},
/*58*/	{"", "You have not set the GL Account number for rounding errors!"},
	}; 

    /**
     * Falls back to defaultValue for an id of zero or below, an id of 59 or more with this table,
     * or empty text; otherwise it returns the bundle's text.
     */
    public static String getLAString(String defaultValue, int id) {
        if (id > 0) 
			if( bundle.getContents().length > id ) 
				if (((String)(bundle.getContents() [id][1])).length() > 0 )
					return (String)(bundle.getContents() [id][1]);
				else
					return defaultValue;
			else
				return defaultValue;
		else
			return defaultValue;
	}
	
    /**
     * Returns the text or a marker: ERROR(1) for empty text, ERROR(2) past the last row, ERROR(3)
     * for an id not above zero. For example, id 58 gives the rounding-account message and id 59
     * gives ERROR(2).
     */
    public static String getLAString(int id) {
        if( id > 0 ) 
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

    public LABundle() {
        super();
    }

    /**
     * Overridden by each locale class; the lookups call it on the loaded bundle rather than
     * reading this table directly.
     */
    protected Object[][] getContents() {
        return defaultContents;
    }
}
