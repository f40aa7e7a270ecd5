/*
 * Provides localized UI labels that are looked up by position rather than by key. One static
 * instance is loaded through ResourceBundle.getBundle with the package-qualified base name and the
 * locale from getBundleLocale, so a locale subclass such as LABundle_de is used when it matches.
 * The static getLAString methods index that instance's getContents table by id and read its second
 * column. When the id or the text is unusable, they fall back to a caller default or an error
 * marker.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Read only while building instance, so changing it afterwards does not reload the bundle.
     */
    public static String packageName = "com.qualavan.util.chooser.";
    /**
     * The cast relies on getBundle returning this class or one of its subclasses.
     */
    private static LABundle instance = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

    // setup the default contents
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "Transparent"},
            {"", "More colors..."},
            {"", "Fill effects..."},
            {"", "Color"},
            {"", "Text"},
            {"", " Color "},
            {"", " Background: "},
            {"", " Foreground: "},
            {"", " Box "},
            {"", " No Box: "},
            {"", " Full Box: "},
            {"", " Shadow "},
            {"", " Shadow: "},
            {"", " Shadow Color: "},
            {"", " Border "},
            {"", "Line"},
            {"", "Width:"},
            {"", "Color:"},
            {"", "Width: "},
            {"", "Color: "},
            {"", " x: "},
            {"", " y: "},
            {"", " width: "},
            {"", " height: "},
            {"", "Left"},
            {"", "Center"},
            {"", "Right"},
            {"", "Top"},
            {"", "Bottom"},
            {"", "Horizontal:"},
            {"", "Vertical:"},
            {"", "Gap:"},
            {"", " left: "},
            {"", " top: "},
            {"", " right: "},
            {"", " bottom: "},
            {"", "General"},
            {"", "Number"},
            {"", "Currency"},
            {"", "Percent"},
            {"", "Date"},
            {"", "Time"},
            {"", "Date/Time"},
            {"", "Category:"},
            {"", " Preview "},
            {"", "Use thousands separator (,)"},
            {"", "If value is 0 print: "},
            {"", " Decimal positions: "},
            {"", " Negative numbers: "},
            {"", " Formats: "},
            {"", " Currency symbol: "},
            {"", "Show '%' sign"},
            {"", "Objects that use the General"},
            {"", "format don't use any specific"},
            {"", "formatting"},
            {"", "Week to the date"},
            {"", "Month to the date"},
            {"", "Year to the date"},
            {"", "Week to the date last year"},
            {"", "Month to the date last year"},
            {"", "Year to the date last year"},
            {"", "Today"},
            {"", "Yesterday"},
            {"", "Last 'N' days"},
            {"", "Last 'N' weeks"},
            {"", "Last 'N' months"},
            {"", "'N' days 'X' days ago"},
            {"", "'N' weeks 'X' weeks ago"},
            {"", "'N' months 'X' months ago"},
            {"", "Sunday"},
            {"", "Monday"},
            {"", "Tuesday"},
            {"", "Wednesday"},
            {"", "Thursday"},
            {"", "Friday"},
            {"", "Saturday"},
            {"", "Dynamic"},
            {"", "Date Range"},
            {"", "Start:"},
            {"", "End:"},
            {"", "Numeric Range"},
            {"", "Dynamic Range"},
            {"", "First day of the week"},
            {"", "January"},
            {"", "February"},
            {"", "March"},
            {"", "April"},
            {"", "May"},
            {"", "June"},
            {"", "July"},
            {"", "August"},
            {"", "September"},
            {"", "October"},
            {"", "November"},
            {"", "December"},
            {"", "Today is "},
            {"", "Sun"},
            {"", "Mon"},
            {"", "Tue"},
            {"", "Wed"},
            {"", "Thu"},
            {"", "Fri"},
            {"", "Sat"},
            {"", "Dynamic Options"},
            {"", "XpertDate (tm)"},
            {"", "Dynamic Description "},
            {"", "Dynamic Description and Date Range"},
            {"", "XpertDateTime (tm)"},
            {"", "Time: "},
            {"", "If value is not a number: "},
            {"", "If value is infinity: "},
            {"", "Use parenthesis for negatives"}

    };

    /**
     * Returns defaultLabel when id is 0 or negative, when it is at or past the table length, or
     * when the row's text is empty. Example with the 113-row English table: id 5 gives "Text", and
     * id 113 gives defaultLabel.
     */
    public static String getLAString(String defaultLabel, int id) {
        if (id > 0) {
            if (instance.getContents().length > id) {
                if (((String) instance.getContents()[id][1]).length() > 0) {
                    return (String) instance.getContents()[id][1];
                } else {
                    return defaultLabel;
                }
            } else {
                return defaultLabel;
            }
        } else {
            return defaultLabel;
        }
    }

    /**
     * Makes the same checks as the two-argument form, but each failure returns its own marker:
     * ERROR(3) for an id below 1, ERROR(2) for an id past the table, and ERROR(1) for empty text.
     * Example: id 0 yields "LAString:ERROR(3)".
     */
    public static String getLAString(int id) {
        if (id > 0) {
            if (instance.getContents().length > id) {
                if (((String) instance.getContents()[id][1]).length() > 0) {
                    return (String) instance.getContents()[id][1];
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
     * Subclasses override this to supply their own table, while the static lookup methods stay
     * unchanged.
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
