package com.qualavan.report.editors;

import java.beans.PropertyEditorSupport;

/**
 * Shows a report field type as a localized label and stores it as an Integer code from 0 to 15.
 * Codes follow the if-chain order, not the positions in tags.
 */
public class ReportFieldTypeEditor extends java.beans.PropertyEditorSupport {
    /**
     * Each label is read from the bundle once, when the class loads. The argument is the bundle
     * row, not the stored code.
     */
    public static final String PROP_NONE = LABundle.getLAString(1);
    public static final String PROP_PAGE_NUMBER = LABundle.getLAString(2);
    public static final String PROP_TOTAL_PAGES = LABundle.getLAString(3);
    public static final String PROP_RECORD_NUMBER = LABundle.getLAString(4);
    public static final String PROP_TOTAL_RECORDS = LABundle.getLAString(5);
    public static final String PROP_GROUP_NUMBER = LABundle.getLAString(6);
    public static final String PROP_TOTAL_GROUPS = LABundle.getLAString(7);
    public static final String PROP_PRINT_DATE = LABundle.getLAString(8);
    public static final String PROP_PRINT_TIME = LABundle.getLAString(9);
    public static final String PROP_SORT_CLAUSE = LABundle.getLAString(10);
    public static final String PROP_SELECT_CLAUSE = LABundle.getLAString(11);
    public static final String PROP_REPORT_DESCRIPTION = LABundle.getLAString(12);
    public static final String PROP_FILE_NAME = LABundle.getLAString(13);
    public static final String PROP_FILE_PATH = LABundle.getLAString(14);
    public static final String PROP_DATABASE_ALIAS = LABundle.getLAString(29);
    public static final String PROP_DATA_TIMESTAMP = LABundle.getLAString(50);

    /**
     * Holds value of property tags.
     */
    private static final String[] tags = { PROP_PAGE_NUMBER,
                                        PROP_TOTAL_PAGES,
                                        PROP_RECORD_NUMBER,
                                        PROP_TOTAL_RECORDS,
                                        PROP_PRINT_DATE,
                                        PROP_PRINT_TIME,
                                        PROP_SORT_CLAUSE,
                                        PROP_SELECT_CLAUSE,
                                        PROP_REPORT_DESCRIPTION,
                                        PROP_FILE_NAME,
                                        PROP_FILE_PATH,
                                        PROP_DATABASE_ALIAS,
                                        PROP_DATA_TIMESTAMP };
    /**
     * Offers thirteen choices: none, group number and total groups are left out, though both text
     * methods still handle them. Every call returns the same array, so changing an element changes
     * the list for all callers.
     */
    @Override
    public String[] getTags() {
        return tags;
    }
    @Override
    public void setAsText(String s) {
        // Text that matches no label leaves the value unchanged, and a null s throws
        // NullPointerException. If two labels translate to the same text, the earlier branch wins.
        if (s.equals(PROP_NONE)) {
            setValue(new Integer(0));
        } else if (s.equals(PROP_PAGE_NUMBER)) {
            setValue(new Integer(1));
        } else if (s.equals(PROP_TOTAL_PAGES)) {
            setValue(new Integer(2));
        } else if (s.equals(PROP_RECORD_NUMBER)) {
            setValue(new Integer(3));
        } else if (s.equals(PROP_TOTAL_RECORDS)) {
            setValue(new Integer(4));
        } else if (s.equals(PROP_GROUP_NUMBER)) {
            setValue(new Integer(5));
        } else if (s.equals(PROP_TOTAL_GROUPS)) {
            setValue(new Integer(6));
        } else if (s.equals(PROP_PRINT_DATE)) {
            setValue(new Integer(7));
        } else if (s.equals(PROP_PRINT_TIME)) {
            setValue(new Integer(8));
        } else if (s.equals(PROP_SORT_CLAUSE)) {
            setValue(new Integer(9));
        } else if (s.equals(PROP_SELECT_CLAUSE)) {
            setValue(new Integer(10));
        } else if (s.equals(PROP_REPORT_DESCRIPTION)) {
            setValue(new Integer(11));
        } else if (s.equals(PROP_FILE_NAME)) {
            setValue(new Integer(12));
        } else if (s.equals(PROP_FILE_PATH)) {
            setValue(new Integer(13));
        } else if (s.equals(PROP_DATABASE_ALIAS)) {
            setValue(new Integer(14));
        } else if (s.equals(PROP_DATA_TIMESTAMP)) {
            setValue(new Integer(15));
        }
    }
    @Override
    public String getAsText() {
        // The value must already be an Integer. A null value throws NullPointerException.
        switch (((Integer) getValue()).intValue()) {
        case 0:
            return PROP_NONE;
        case 1:
            return PROP_PAGE_NUMBER;
        case 2:
            return PROP_TOTAL_PAGES;
        case 3:
            return PROP_RECORD_NUMBER;
        case 4:
            return PROP_TOTAL_RECORDS;
        case 5:
            return PROP_GROUP_NUMBER;
        case 6:
            return PROP_TOTAL_GROUPS;
        case 7:
            return PROP_PRINT_DATE;
        case 8:
            return PROP_PRINT_TIME;
        case 9:
            return PROP_SORT_CLAUSE;
        case 10:
            return PROP_SELECT_CLAUSE;
        case 11:
            return PROP_REPORT_DESCRIPTION;
        case 12:
            return PROP_FILE_NAME;
        case 13:
            return PROP_FILE_PATH;
        case 14:
            return PROP_DATABASE_ALIAS;
        case 15:
            return PROP_DATA_TIMESTAMP;
        // Codes outside 0 to 15 read back as the none label.
        default:
            return PROP_NONE;
        }
    }
    @Override
    public String getJavaInitializationString() {
        return "???";
    }
}
