/*
 * Holds the query package's English interface strings and looks them up statically by row index.
 * On class load it fetches one instance through ResourceBundle.getBundle, using this package's
 * name plus "LABundle" and the locale from getBundleLocale. The static lookups read that loaded
 * instance's getContents, which may belong to a locale subclass rather than this class. Each row
 * has an empty key and only its second column is read. Index 0 is a placeholder that the lookups
 * never return. One lookup falls back to a caller-supplied default; the other returns an error
 * marker.
 */
package com.qualavan.query;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Declared before bundle so it is already set when the bundle initialiser below builds the
     * base name from it.
     */
    public static String packageName = "com.qualavan.query.";
    /**
     * The cast requires the loaded bundle to be a LABundle; getBundle throws
     * MissingResourceException when no bundle of that name exists.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
    /**
     * A row's position is its lookup index, so index 1 is "Max rows:" and index 10 is "SUM";
     * inserting a row shifts every later index.
     */
    private Object[][] contents = {
	{"","Zero not used"},
	{"","Max rows:"},
	{"","Description:"},
	{"","Add selection"},
	{"","Remove selection"},
	{"","Move down"},
	{"","Move up"},
	{"","Alias for "},
	{"","Enter New Alias"},
	{"","NONE"},
	{"","SUM"},
	{"","AVG"},
	{"","MAX"},
	{"","MIN"},
	{"","COUNT"},
	{"","Total"},
	{"","Select distinct values"},
	{"","Browse..."},
	{"","Expresion..."},
	{"","Tables Fields"},
	{"","Query Fields"},
	{"","SQL Expression"},
	{"","Enter a name: "},
	{"","Data Base Tables"},
	{"","Query Tables"},
	{"","New Query..."},
	{"","Load Queries..."},
	{"","Edit Query..."},
	{"","Source Queries"},
	{"","Selected Queries"},
	{"","Name "},
	{"","Enter Name"},
	{"","File Format Error"},
	{"","New Query"},
	{"","Edit Query"},
	{"","Name:"},
	{"","Rename Query"},
	{"","Alias for"},
	{"","Options..."},
	{"","Delete"},
	{"","Smart Linking"},
	{"","Link Options"},
	{"","Parameter..."},
	{"","DB Value..."},
	{"","AND"},
	{"","OR"},
	{"","DELETE"},
	{"","Table"},
	{"","Column"},
	{"","Expresion"},
	{"","Parameter"},
	{"","Select Expert"},
	{"","WHERE"},
	{"","END"},
	{"","Tables"},
	{"", " Query Fields: "},
	{"", " Operator "},
	{"", " SQL Expression: "},
	{"", "true"},
	{"", "false"},
	{"", "is"},
	{"", "is not"},
	{"", "equal to"},
	{"", "less than"},
	{"", "less than or equal"},
	{"", "greater than"},
	{"", "greater than or equal"},
	{"", "one of"},
	{"", "between"},
	{"", "contains"},
	{"", "does not contains"},
	{"", "begins with"},
	{"", "ends with"},
	{"", "like"},
	{"", "starting with"},
	{"", "ending with"},
	{"", "From Table: "},
	{"", "To Table: "},
	{"", "Equal [=]"},
	{"", "Left Outer [=(+), =*]"},
	{"", "Right Outer [(+)=, *=]"},
	{"", "Full Outer [(+)=(+), *=*]"},
	{"", "Greater [>]"},
	{"", "Less [<]"},
	{"", "Greater Or Equal [>=]"},
	{"", "Less Or Equal [<=]"},
	{"", "Not Equal [!=]"},
	{"", "SQL Join Type: "},
	{"", "Queries"},
	{"", "User Defined Queries"},
	{"", "Database"},
	{"", "Database Connection"},
	{"", "Query tables"},
	{"", "Link"},
	{"", "Table Links"},
	{"", "Fields"},
	{"", "Select"},
	{"", "Select Conditions"},
	{"", "Sort"},
	{"", "Sort Order"},
	{"", "SQL"},
	{"", "Generated SQL"},
	{"", "Results"},
	{"", "Result Table"},
	{"", "Database Connection Error"},
	{"", "Query executed in"},
	{"", "seconds"},
	{"", "Query Execution Success"},
	{"", "Query Execution Error"},
	{"", "Unknown error"},
	{"", "Can\'t execute Query, there is no connection to the Database"},
	{"", "XpertQuery 2.0 Copyright 1998-2001"},
	{"", "About XpertQuery"},
	{"", "New..."},
	{"", "Rename..."},
	{"", "Edit..."},
	{"", "Description "},
	{"", "Enter Query Description"},
	{"", "in original order" },
	{"", "in ascending order"},
	{"", "in descending order"},
	{"", "Order"},
	{"", "Group Fields"},
	{"", "Table name"},
	{"", "Column name"},
	{"", "Column total"},
	{"", "Expression"},
	{"", "Column expression"},
	{"", "Alias"},
	{"", "Column alias"},
	{"", "Distinct"},
	{"", "Browse"},
	{"", "Browse column..."},
	{"", "Formula"},
	{"", "SQL Formula..."},
	{"", "Name"},
	{"", "Table alias"},
	{"", "Create a new Query"},
	{"", "Load Queries from a directory"},
	{"", "Edit the selected Query"},
	{"", "Equal Inner [=, JOIN]"},
	{"", "Save Changes to "},
	{"", "Sorting"},
	{"", "Column order"},
	{"", "SUMMATORY"},
	{"", "AVERAGE"},
	{"", "MINIMUM"},
	{"", "MAXIMUM"},
	{"", "Folders"},
	{"", "Startup"},
	{"", "ASCENDING"},
	{"", "DESCENDING"},
	{"", "XpertQuery (tm)"},
	{"", "Single database only"},
	{"", "Force subqueries to use one database"},
	{"", "There is no Database connection"},
	{"", "Please connect first"},
	{"", "Reload"},
	{"", "Reload table columns"},
	{"", "Unbalanced Parenthesis"},
	{"", "The conditions are valid"},
	{"", "Connect Error"},
	{"", "Boolean"},
	{"", "Verb"},
	{"", "Condition"},
	{"", "Value"},
	{"", "DB Column..."},
	{"", "Query..."},
	{"", "Query"},
	{"", "existe"},
	{"", "no existe"},
	{"", "exists"},
	{"", "does not exist"},

    };

    /**
     * Returns in when the index is 0 or negative, past the end, or points at empty text; for
     * example ("X", 10) gives "SUM" and ("X", 0) gives "X".
     */
    public static String getLAString(String in,  int index) {
	if (index > 0) {
	    if (bundle.getContents().length > index) {
		// The cast assumes the second column of every row is a String.
		if ( ((String) bundle.getContents()[index][1]).length() > 0) {
    	           return (String) bundle.getContents()[index][1];
    	        } else {
    		    return in;
    		}
    	    } else {
    		return in;
    	    }
    	} else {
    	    return in;
    	}
    }

    /**
     * Each failure gives a different marker: ERROR(3) for an index of 0 or less, ERROR(2) for an
     * index past the end, and ERROR(1) for empty text.
     */
    public static String getLAString(int index) {
	if (index > 0) {
	    if (bundle.getContents().length > index) {
		if ( ((String) bundle.getContents()[index][1]).length() > 0) {
		   return (String) bundle.getContents()[index][1];
		} else {
		    return "LAString:ERROR(1)";
		}
	    } else {
		return "LAString:ERROR(2)";
	    }
	} else {
	    return "LAString:ERROR(3)";
	}
    }

    /**
     * Returns the field itself, not a copy.
     */
    protected Object[][] getContents() {
        return contents;
    }

}
