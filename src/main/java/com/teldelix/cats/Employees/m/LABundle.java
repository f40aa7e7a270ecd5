/*
 * Serves the Employees catalog's display texts by numeric id. One static bundle is picked when the
 * class loads, through ResourceBundle.getBundle and the default locale, and it is either this
 * class or a language subclass that overrides getContents with its own table. Both getLAString
 * overloads read column 1 of the row for the given id, so every table must keep this row order.
 */
package com.teldelix.cats.Employees.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Se encarga de crear el lenguaje y los metodos para obtenerlo
 *
 */
public class LABundle extends ContentsBundle {
    /**
     * Set before bundle, because static fields are initialized in textual order and the lookup
     * below reads this prefix.
     */
    static public String packageName = "com.teldelix.cats.Employees.m.";
    /**
     * Shared by all callers. getBundle picks a subclass such as LABundle_es by locale and
     * otherwise falls back to this base class.
     */
    static private LABundle bundle =
	(LABundle)ResourceBundle.getBundle(packageName + "LABundle",
			      getDefaultLocale());
    /**
     * Rows are looked up by position, not by the first column. Row 0 is never returned, so valid
     * ids are 1 to 65.
     */
    private Object contents[][] = {
	{ "" , "Zero not used"},// 0
	{ "" , "Employees Catalog"},// 1
	{ "" , "Photo"},// 2
	{ "" , "Photo of employee"},// 3
	{ "" , "Number #:"},// 4
    { "" , "Employee Number:"},// 5
	{ "" , "Tax ID #:"},// 6
    { "" , "Employee Tax ID Number:"},// 7
	{ "" , "Login:"},// 8
    { "" , "Employee Login Name:"},// 9
	{ "" , "Password:"},// 10
    { "" , "Employee Password"},// 11
	{ "" , "Name:"},// 12
    { "" , "Employee's name "},// 13
	{ "" , "Last Name:"},// 14
    { "" , "Employee's last name "},// 15
	{ "" , "Address 1:"},// 16
    { "" , "First line of Address"},// 17
	{ "" , "Address 2:"},// 18
    { "" , "Second line of Address"},// 19
	{ "" , "Address 3:"},// 20
    { "" , "Third line of Address"},// 21
	{ "" , "City:"},// 22
    { "" , "Employee's City"},// 23
	{ "" , "State:"},// 24
    { "" , "Employee's State"},// 25
	{ "" , "Phone 1:"},// 26
    { "" , "First phone number"},// 27
	{ "" , "Phone 2:"},// 28
    { "" , "Second phone number"},// 29
	{ "" , "E-Mail"},// 30
    { "" , "E-Mail of Employee"},// 31
	{ "" , "Notes:"},// 32
    { "" , "Notes about the Employee"},// 33
    { "" , "Cracked Employees"},// 34
    { "" , "Security Manager"},// 35
    { "" , "Calculating..."},// 36
    { "" , "Loading..."},// 37
    { "" , "Commission Group:"},// 38
    { "" , "Name of Employee Commission Group"},// 39
    { "" , "Discount Group:"},// 40
    { "" , "Name of Employee Discount Group"},// 41
    { "" , "Discount Group"},// 42
    { "" , "Commission Group"},// 43
    { "" , "Country:"},// 44
    { "" , "Employee's country "},// 45
    { "" , "Postal Code:"},// 46
    { "" , "Employee's Postal Code"},// 47
    { "" , "Fax:"},// 48
    { "" , "Fax number"},// 49
    { "" , "Birth Date"},// 50
    { "" , "Employee´s birth Date"},// 51
    { "" , "Active:"},// 52
    { "" , "Check if Employee is Active:"},// 53
    { "" , "Badge #:"},// 54
    { "" , "Employee Badge Number:"},// 55
    { "" , "Employee Login:"},// 56
    { "" , "Employee Badge:"},// 57
    { "" , "Time Clock"},// 58
    { "" , "There is no such employee"},// 59
    { "" , "Hours Scheduled"},// 60
    { "" , "Hours scheduled for Employee"},// 61
    { "" , "Hourly Rate"},// 62
    { "" , "Rate paid per hour worked"},// 63
    { "" , "Hire Date"},// 64
    { "" , "Date employee was hired"}// 65
    };// End of Contents

    /**
     * Falls back to st when i is 0 or less, when i is not below the row count, or when the row is
     * empty, so getLAString("Save", 66) returns "Save". The fallback is st, not the base table.
     */
    static public String getLAString(String st, int i) {
	if (i > 0) {
	    if (bundle.getContents().length > i) {
		if (((String)(bundle.getContents()[i][1])).length() > 0) {
		    return (String)(bundle.getContents()[i][1]);
		} else {
		    return st;
		}// end of if....else
	    } else {
		return st;
	    }// end of bundle.getContents().lenght > i
	}else {
	    return st;
	}// end of if....else
    }// end of getLAString
    /**
     * Returns a marker instead of a default: ERROR(3) for i of 0 or less, ERROR(2) past the end,
     * and ERROR(1) for an empty row. getLAString(36) gives "Calculating..." from the base table.
     */
    static public String getLAString(int i) {
	if (i > 0) {
	    if (bundle.getContents().length > i) {
		if (((String)(bundle.getContents()[i][1])).length() > 0) {
		    return (String)(bundle.getContents()[i][1]);
		} else {
		    return "LAString:ERROR(1)";
		}// end of if....else
	    } else {
		return "LAString:ERROR(2)";
	    }// end of bundle.getContents().lenght
	}else {
	    return "LAString:ERROR(3)";
	}// end of if....else
    }// end of getLAString

    @Override
    protected Object[][] getContents() {
	return contents;
    }
}// End of LABundle
