package com.qualavan.util.chooser;

import com.qualavan.util.DateRange;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a DateRange as text.
 *
 */
public class DateRangeFormat extends Format {
    static final long serialVersionUID = 1;

    /**
     * Only the dynamic description of the date range is displayed
     */
    public static final int DESCRIPTION = 1;
    /**
     * Only the range label is displayed
     */
    public static final int VALUES = 2;
    /**
     * Both the dynamic description and the range label are displayed,
     * separated by a colon
     */
    public static final int DESCRIPTION_VALUES = 3;
    /**
     * Defaults to VALUES, the same mode the no-argument constructor passes.
     */
    private int mode = VALUES;

    public DateRangeFormat() {
        this(VALUES);
    }

    /**
     * Create a DateRangeFormat using one of the pre-defined formatting modes.
     * <ul>
     * <li><b>DESCRIPTION</b> Only the dynamic description of the date range
     * is displayed
     * <li><b>VALUES</b> Only the range label is displayed
     * <li><b>DESCRIPTION_VALUES</b> Both the dynamic description and the
     * range label are displayed, separated by a colon
     * </ul>
     * Ranges that are not dynamic are always shown by their toString().
     */
    public DateRangeFormat(int mode) {
        // The value is not checked; any int is accepted.
        this.mode = mode;
    }

    public String format(DateRange obj) {
        StringBuffer buf = new StringBuffer();

        // A null range formats as an empty string.
        if (obj != null) {
            if (obj.isDynamic()) {
                // A mode other than the three constants matches no case, so a dynamic range then
                // formats as an empty string.
                switch (mode) {
                    case DESCRIPTION:
                        buf.append(obj.getDynamicDescription());
                        break;
                    case VALUES:
                        buf.append(obj.getRangeLabel());
                        break;
                    case DESCRIPTION_VALUES:
                        buf.append(obj.getDynamicDescription());
                        buf.append(": ");
                        buf.append(obj.getRangeLabel());
                        break;
                }
            } else {
                // Mode is ignored for ranges that are not dynamic.
                buf.append(obj.toString());
            }
        }

        return buf.toString();
    }

    /**
     * Objects that are not a DateRange append nothing and dest comes back unchanged. fieldPosition
     * is never used.
     */
    public StringBuffer format(Object obj, StringBuffer dest, FieldPosition fieldPosition) {
        if (obj instanceof DateRange) {
            dest.append(format((DateRange) obj));
        }

        return dest;
    }

    // Parsing is not supported; always returns null
    public Object parseObject(String source, ParsePosition status) {
        return null;
    }

    /**
     * Two formats are equal when their modes match.
     */
    public boolean equals(Object obj) {
        boolean x = false;

        if (obj instanceof DateRangeFormat) {
            x = ((DateRangeFormat) obj).mode == mode;
        }

        return x;
    }
}
