/*
 * Converts a report field's integer type code, one of the PReportField constants, to and from the
 * localized label shown in a property sheet. Each label is fetched once from LABundle when the
 * class loads and kept in a public constant. setAsText matches incoming text against those
 * constants and stores the boxed code, getAsText switches on the stored code to return the
 * matching constant, and getTags supplies the choices for a drop-down. Matching is by text, so the
 * labels must stay distinct for each code to be reachable.
 */
package com.qualavan.report.editors;

import com.qualavan.report.model.PReportField;

import java.beans.PropertyEditorSupport;

public class ReportFieldTypeEditor extends java.beans.PropertyEditorSupport {
    /**
     * Each number is a row position in ReportEditorBundle. Position 1 is also read by
     * SortTypeEditor for its original-sort label, so both editors show the same text.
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
    /**
     * Positions 29 and 50 lie apart from this editor's other labels in the bundle table, so the
     * numbers here do not run in order.
     */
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
     * The tags leave out PROP_NONE, PROP_GROUP_NUMBER and PROP_TOTAL_GROUPS, so a drop-down built
     * from them cannot pick those types. setAsText still accepts those three labels, and getAsText
     * still returns them.
     */
    @Override
    public String[] getTags() {
        return tags;
    }
    /**
     * Text is compared with equals against each label in turn, so it must match the localized
     * label exactly. Text matching no label leaves the current value untouched and raises no
     * error, while a null argument throws NullPointerException at the first comparison.
     */
    @Override
    public void setAsText(String s) {
        if (s.equals(PROP_NONE)) {
            setValue(new Integer(PReportField.NONE));
        } else if (s.equals(PROP_PAGE_NUMBER)) {
            setValue(new Integer(PReportField.PAGE_NUMBER));
        } else if (s.equals(PROP_TOTAL_PAGES)) {
            setValue(new Integer(PReportField.TOTAL_PAGES));
        } else if (s.equals(PROP_RECORD_NUMBER)) {
            setValue(new Integer(PReportField.RECORD_NUMBER));
        } else if (s.equals(PROP_TOTAL_RECORDS)) {
            setValue(new Integer(PReportField.TOTAL_RECORDS));
        } else if (s.equals(PROP_GROUP_NUMBER)) {
            setValue(new Integer(PReportField.GROUP_NUMBER));
        } else if (s.equals(PROP_TOTAL_GROUPS)) {
            setValue(new Integer(PReportField.TOTAL_GROUPS));
        } else if (s.equals(PROP_PRINT_DATE)) {
            setValue(new Integer(PReportField.PRINT_DATE));
        } else if (s.equals(PROP_PRINT_TIME)) {
            setValue(new Integer(PReportField.PRINT_TIME));
        } else if (s.equals(PROP_SORT_CLAUSE)) {
            setValue(new Integer(PReportField.SORT_CLAUSE));
        } else if (s.equals(PROP_SELECT_CLAUSE)) {
            setValue(new Integer(PReportField.SELECT_CLAUSE));
        } else if (s.equals(PROP_REPORT_DESCRIPTION)) {
            setValue(new Integer(PReportField.REPORT_DESCRIPTION));
        } else if (s.equals(PROP_FILE_NAME)) {
            setValue(new Integer(PReportField.FILE_NAME));
        } else if (s.equals(PROP_FILE_PATH)) {
            setValue(new Integer(PReportField.FILE_PATH));
        } else if (s.equals(PROP_DATABASE_ALIAS)) {
            setValue(new Integer(PReportField.DATABASE_ALIAS));
        } else if (s.equals(PROP_DATA_TIMESTAMP)) {
            setValue(new Integer(PReportField.DATA_TIMESTAMP));
        }
    }
    @Override
    public String getAsText() {
        // The stored value is cast to Integer and unboxed, so a value must be set first. A null
        // value throws NullPointerException, and a value of any other type throws
        // ClassCastException.
        switch (((Integer) getValue()).intValue()) {
        case PReportField.NONE:
            return PROP_NONE;
        case PReportField.PAGE_NUMBER:
            return PROP_PAGE_NUMBER;
        case PReportField.TOTAL_PAGES:
            return PROP_TOTAL_PAGES;
        case PReportField.RECORD_NUMBER:
            return PROP_RECORD_NUMBER;
        case PReportField.TOTAL_RECORDS:
            return PROP_TOTAL_RECORDS;
        case PReportField.GROUP_NUMBER:
            return PROP_GROUP_NUMBER;
        case PReportField.TOTAL_GROUPS:
            return PROP_TOTAL_GROUPS;
        case PReportField.PRINT_DATE:
            return PROP_PRINT_DATE;
        case PReportField.PRINT_TIME:
            return PROP_PRINT_TIME;
        case PReportField.SORT_CLAUSE:
            return PROP_SORT_CLAUSE;
        case PReportField.SELECT_CLAUSE:
            return PROP_SELECT_CLAUSE;
        case PReportField.REPORT_DESCRIPTION:
            return PROP_REPORT_DESCRIPTION;
        case PReportField.FILE_NAME:
            return PROP_FILE_NAME;
        case PReportField.FILE_PATH:
            return PROP_FILE_PATH;
        case PReportField.DATABASE_ALIAS:
            return PROP_DATABASE_ALIAS;
        case PReportField.DATA_TIMESTAMP:
            return PROP_DATA_TIMESTAMP;
        // A code with no case reads as the none label. Passing that label back to setAsText stores
        // PReportField.NONE, so an unknown code becomes NONE after one round trip.
        default:
            return PROP_NONE;
        }
    }
    @Override
    public String getJavaInitializationString() {
        return "???";
    }
}
