/*
 * Holds a fixed table of label and hint strings for transfer, correction and proposed slip
 * screens, and serves them by position. A single bundle instance is loaded once when the class
 * initialises, using the locale from currentLocale(). Both getLAString overloads read that
 * instance's getContents() table and index it directly by the caller's integer id. Row zero is a
 * placeholder, so valid ids start at 1.
 */
package com.teldelix.trans.OutSlips.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
    /**
     * Public and non-final, so the base name passed to getBundle depends on this field's value
     * when the class is initialised.
     */
    public static String packageName = "com.teldelix.trans.OutSlips.m.";
    /**
     * The cast requires whatever class getBundle picks for the locale to be LABundle or a
     * subclass, otherwise class initialisation fails with a ClassCastException.
     */
    private static LABundle bundle = 
                (LABundle) ResourceBundle.getBundle(packageName+"LABundle", currentLocale());
    
    /**
     * Lookups use only the row's position and its second column, so inserting or removing a row
     * shifts every later id used by callers.
     */
    private Object[][] contents = {
    	{"", "Zero not used"},
			{"", " C O R R E C T I O N   S L I P"},
			{"", "No."},
			{"", "InSlip number"},
			{"", "Date:"},
			{"", "InSlip date"},
			{"", "To Store:"},
			{"", "Store receiving transfer"},
			{"", "Station:"},
			{"", "Station making invoice"},
			{"", "Type:"},
			{"", "Slip type"},
			{"", "Out Slip No."},
			{"", "The out slip number for this transfer"},
			{"", "Transport:"},
			{"", "Mode or means of transport"},
			{"", "From Store:"},
			{"", "Store from which merchandise is received"},
			{"", "Store to which merchandise is sent"},
			{"", "Special Print"},
			{"", "Check if you want to print in special format"},
			{"", "Reference"},
			{"", "Reference number for slip"},
			{"", "Matched"},
			{"", "Matched to Out Slip"},
			{"", "No Errors"},
			{"", "No Errors with Out Slip"},
			{"", "ID:"},
			{"", "Employees ID Number"},
			{"", "Num. Items"},
			{"", "Number of Items on outslip"},
			{"", "Subtotal:"},
			{"", "Receipt Subtotal"},
			{"", "Tax:"},
			{"", "Slip Tax"},
			{"", "Total:"},
			{"", "Receipt Total"},
			{"", "Notes:"},
			{"", "Notes regarding Transfer"},
			{"", "Number #:"},
			{"", "Employee Number:"},
			{"", "Name:"},
			{"", "Employee's name "},
			{"", "Last Name:"},
			{"", "Employee's's last name "},
			{"", "OutSlip_ID"},
			{"", "Document Number"},
			{"", "Line no."},
			{"", "Line number"},
			{"", "Number"},
			{"", "Number scanned"},
			{"", "Item No."},
			{"", "Item Number"},
			{"", "Style"},
			{"", "Zero not used"},
			{"", "Purchase Desc."},
			{"", "Brand"},
			{"", "Code"},
			{"", "Item Code"},
			{"", "Descrip."},
			{"", "Non unique item description"},
			{"", "Manuf. #"}, 
			{"", "The manufacturers number"},
			{"", "Color"},
			{"", "Item's Color"},
			{"", "Size"},
			{"", "Item's size"},
			{"", "SecSize"},
			{"", "Item's Second Size"},
    	{"", "Origin."},
    	{"", "Original Quantity"},
    	{"", "Qty"},
    	{"", "Correct Quantity"},
    	{"", "Change"},
    	{"", "Change Quantity"},
    	{"", "List Price"},
    	{"", "Original list price for Item"},
    	{"", "Net Price"},
    	{"", "Net price after discount for Item"},
    	{"", "Ext Price"},
    	{"", "Extended net price for Item(s)"},
			{"", "Employee"},
			{"", "Product"},
			{"", "Form"},
			{"", "Concen."},
			{"", "Package"},
			{"", "Option 1"},
			{"", "Option 2"}, 
			{"", "Correction of Out Slip #: "},
			{"", "Correction of In Slip #: "}, 
			{"", "Accept"},
			{"", "You did not specify the transfer to store!"},
			{"", " N O   T O   S T O R E"},
			{"", "You cannot transfer to your own store!"},
			{"", " S A M E   S T O R E"},
			{"", "The out slip contains no items or total!"},
			{"", " B L A N K   O U T   S L I P"},
			{"", " O U T   S L I P S"},
			{"", "OutSlip number"},
			{"", "In Slip No."},
			{"", "The in slip number for this transfer"},
			{"", "OutSlip date"},
			{"", "Slip number"},
			{"", "Store making outslip"},
			{"", "Station making Out Slip"},
			{"", "Store Transfered to"},
			{"", "Matched to In Slip"},
			{"", "No Errors with In Slip"}, 
			{"", "Boxes"},
			{"", "Number of Boxes"},
			{"", "Qty Singles"},
			{"", "Quantity of Single units"}, 
			{"", "Quantity"},
			{"", "Num. Prepacks"},
			{"", "Number of Prepacks on Out Slip"}, 
			{"", "Slip Total"},
			{"", "Proposed in slip made by out slip"}, 
			{"", " P R O P O S E D   S L I P S"},
	    {"", "OrgQty"},
	    {"", "Dif"},
			{"", "Proposed Slip No."},
			{"", "The proposed slip number for this transfer"},
			{"", "You must enter the number of the proposed slip."},
			{"", "There is already an Out Slip made for this Proposed Slip!"}
    	};
    
    /**
     * Falls back to defaultRtn when the id is zero or negative, is at or past the table length, or
     * its text is empty. For example, getLAString("x", 1) returns " C O R R E C T I O N   S L I
     * P", and getLAString("x", 0) returns "x".
     */
    public static String getLAString(String defaultRtn, int strId)
    {
    	// The checks run in order, so indexing and the String cast happen only for an id that is
    	// already in range.
    	if(strId > 0)
    		if(bundle.getContents().length > strId)
    			if(((String)(bundle.getContents()[strId][1])).length() > 0)
    				return ((String)(bundle.getContents()[strId][1]));
    			else
    				return defaultRtn;
    		else
    			return defaultRtn;
    	else
    		return defaultRtn;
    }
    
    /**
     * Works like the two-argument overload, but returns a marker instead of a caller default.
     * ERROR(3) means a non-positive id, ERROR(2) an id past the end, and ERROR(1) an empty entry.
     * For example, getLAString(0) yields "LAString:ERROR(3)".
     */
    public static String getLAString(int strId)
    {
    	if(strId > 0)
    		if(bundle.getContents().length > strId)
    			if(((String)(bundle.getContents()[strId][1])).length() > 0)
    				return  ((String)(bundle.getContents()[strId][1]));
    			else
    				return "LAString:ERROR(1)";
    		else
    			return "LAString:ERROR(2)";
    	else
    		return "LAString:ERROR(3)";
    }
    
    /**
     * Returns this instance's own table, and both static lookups index it through the bundle
     * field.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
