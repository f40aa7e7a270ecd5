/*
 * Converts a cross-tab's total display policy, one of the PCrossTab totals constants, to and from
 * the localized labels at bundle positions 24 to 26, and offers all three as drop-down tags.
 * setAsText stores the boxed code only for an exact label match and otherwise leaves the value as
 * it was. getAsText switches on the stored Integer, so a value must be set first.
 */
package com.qualavan.report.editors;

import com.qualavan.report.crosstab.PCrossTab;

import java.beans.PropertyEditorSupport;

public class TotalDisplayPolicyEditor extends java.beans.PropertyEditorSupport {
    public static final String PROP_TOTALS_ALWAYS = LABundle.getLAString(24);
    public static final String PROP_TOTALS_NEVER = LABundle.getLAString(25);
    public static final String PROP_TOTALS_AS_NEEDED = LABundle.getLAString(26);
    /**
     * Holds value of property tags.
     */
    private static final String[] tags = { PROP_TOTALS_ALWAYS, PROP_TOTALS_NEVER, PROP_TOTALS_AS_NEEDED };
    @Override
    public String[] getTags() {
        return tags;
    }
    @Override
    public void setAsText(String s) {
        if (s.equals(PROP_TOTALS_ALWAYS)) {
            setValue(new Integer(PCrossTab.TOTALS_ALWAYS));
        } else if (s.equals(PROP_TOTALS_NEVER)) {
            setValue(new Integer(PCrossTab.TOTALS_NEVER));
        } else if (s.equals(PROP_TOTALS_AS_NEEDED)) {
            setValue(new Integer(PCrossTab.TOTALS_AS_NEEDED));
        }
    }
    @Override
    public String getAsText() {
        switch (((Integer) getValue()).intValue()) {
        case PCrossTab.TOTALS_ALWAYS:
            return PROP_TOTALS_ALWAYS;
        case PCrossTab.TOTALS_NEVER:
            return PROP_TOTALS_NEVER;
        case PCrossTab.TOTALS_AS_NEEDED:
            return PROP_TOTALS_AS_NEEDED;
        // A code outside the three constants reads as the always label, so a round trip through
        // setAsText turns it into PCrossTab.TOTALS_ALWAYS.
        default:
            return PROP_TOTALS_ALWAYS;
        }
    }
    @Override
    public String getJavaInitializationString() {
        return "???";
    }
}
