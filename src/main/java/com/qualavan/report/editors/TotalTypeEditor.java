/*
 * Converts a total's aggregate kind, one of the Total constants, to and from a localized label for
 * a property sheet. Two labels share one code, so text maps to code many-to-one, while code maps
 * back to a single label. Text that matches no label leaves the value unchanged, and getAsText
 * needs an Integer value set first.
 */
package com.qualavan.report.editors;

import com.qualavan.report.model.Total;

import java.beans.PropertyEditorSupport;

public class TotalTypeEditor extends java.beans.PropertyEditorSupport {
    public static final String PROP_NONE = LABundle.getLAString(15);
    public static final String PROP_VALUE = LABundle.getLAString(16);
    /**
     * The sum label is read from position 51, at the end of the bundle table, not from row 17,
     * which lies between the value and average labels.
     */
    public static final String PROP_SUM = LABundle.getLAString(51);
    public static final String PROP_AVG = LABundle.getLAString(18);
    public static final String PROP_MIN = LABundle.getLAString(19);
    public static final String PROP_MAX = LABundle.getLAString(20);
    public static final String PROP_COUNT = LABundle.getLAString(21);
    /**
     * Holds value of property tags.
     */
    private static final String[] tags = { PROP_VALUE, PROP_SUM, PROP_AVG, PROP_MIN, PROP_MAX, PROP_COUNT };
    /**
     * The tags leave out PROP_NONE, so a drop-down offers the value label for Total.NONE instead.
     */
    @Override
    public String[] getTags() {
        return tags;
    }
    @Override
    public void setAsText(String s) {
        // PROP_NONE and PROP_VALUE both map to 0
        if (s.equals(PROP_NONE)) {
            // Code 0 reads back as the value label, which is among the tags.
            setValue(new Integer(Total.NONE));
        } else if (s.equals(PROP_VALUE)) {
            setValue(new Integer(Total.NONE));
        } else if (s.equals(PROP_SUM)) {
            setValue(new Integer(Total.SUM));
        } else if (s.equals(PROP_AVG)) {
            setValue(new Integer(Total.AVG));
        } else if (s.equals(PROP_MIN)) {
            setValue(new Integer(Total.MIN));
        } else if (s.equals(PROP_MAX)) {
            setValue(new Integer(Total.MAX));
        } else if (s.equals(PROP_COUNT)) {
            setValue(new Integer(Total.COUNT));
        }
    }
    @Override
    public String getAsText() {
        switch (((Integer) getValue()).intValue()) {
        case Total.NONE:
            return PROP_VALUE;
        case Total.SUM:
            return PROP_SUM;
        case Total.AVG:
            return PROP_AVG;
        case Total.MIN:
            return PROP_MIN;
        case Total.MAX:
            return PROP_MAX;
        case Total.COUNT:
            return PROP_COUNT;
        // Codes without a case read as the none label, which is not among the tags. Setting that
        // label back stores Total.NONE.
        default:
            return PROP_NONE;
        }
    }
    @Override
    public String getJavaInitializationString() {
        return "???";
    }
}
