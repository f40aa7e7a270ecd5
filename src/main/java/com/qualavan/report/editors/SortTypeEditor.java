/*
 * Converts a column sort mode, one of the Column sort constants, to and from its localized label
 * for a property sheet, and offers all three labels as drop-down tags. setAsText ignores text that
 * matches no label, and getAsText needs an Integer value set beforehand.
 */
package com.qualavan.report.editors;

import com.qualavan.db.Column;

import java.beans.PropertyEditorSupport;

public class SortTypeEditor extends java.beans.PropertyEditorSupport {
    /**
     * Position 1 is the same bundle row as ReportFieldTypeEditor.PROP_NONE, so original order is
     * shown with that editor's none label.
     */
    public static final String PROP_ORIGINAL_SORT = LABundle.getLAString(1);
    public static final String PROP_ASCENDING_SORT = LABundle.getLAString(27);
    public static final String PROP_DESCENDING_SORT = LABundle.getLAString(28);

    /**
     * Holds value of property tags.
     */
    private static final String[] tags = { PROP_ORIGINAL_SORT, PROP_ASCENDING_SORT, PROP_DESCENDING_SORT };
    @Override
    public String[] getTags() {
        return tags;
    }
    @Override
    public void setAsText(String s) {
        if (s.equals(PROP_ORIGINAL_SORT)) {
            setValue(new Integer(Column.ORIGINAL_SORT));
        } else if (s.equals(PROP_ASCENDING_SORT)) {
            setValue(new Integer(Column.ASCENDING_SORT));
        } else if (s.equals(PROP_DESCENDING_SORT)) {
            setValue(new Integer(Column.DESCENDING_SORT));
        }
    }
    @Override
    public String getAsText() {
        switch (((Integer) getValue()).intValue()) {
        case Column.ORIGINAL_SORT:
            return PROP_ORIGINAL_SORT;
        case Column.ASCENDING_SORT:
            return PROP_ASCENDING_SORT;
        case Column.DESCENDING_SORT:
            return PROP_DESCENDING_SORT;
        // Any other code reads as original sort, and feeding that label back stores
        // Column.ORIGINAL_SORT.
        default:
            return PROP_ORIGINAL_SORT;
        }
    }
    @Override
    public String getJavaInitializationString() {
        return "???";
    }
}
