package com.qualavan.gridPlus;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.qualavan.gridPlus.";
    /**
     * Loaded once when the class initializes, for the default locale; ResourceBundle picks a
     * suffixed subclass such as LABundle_de when one matches, else this class.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getDefaultLocale());
    /**
     * Row 0 is a placeholder so real entries start at index 1; each row is key then text, and only
     * the text column is read.
     */
    private Object[][] defaultContents = {
        { "", "Zero not used" }
    };
    /**
     * Looks up a string in the loaded bundle by its index.
     * @param _default A default string returned when the index is out of range or the entry is empty.
     * @param _ind The index of the resource to get.
     * @return The string at the index position in the bundle, or the default.
     */
    public static String getLAString(String _default, int _ind) {
        String _out = _default;
        if(_ind > 0) { // Zero not used
            if((bundle.getContents().length) > _ind) {
                // Column 1 must hold a String or the cast throws.
                if(((String)bundle.getContents()[_ind][1]).length() > 0) {
                    _out = (String)bundle.getContents()[_ind][1];
                }
            }
        }
        return _out;
    }
    /**
     * Looks up a string in the loaded bundle by its index.
     * @param _ind The index of the resource to get.
     * @return The string at the index position in the bundle, or an error marker.
     */
    public static String getLAString( int _ind) {
        // Markers tell the failure apart: (3) index zero or below, (2) index past the end, (1)
        // entry present but empty.
        String _out = "LAString:ERROR(1)";
        if(_ind > 0) { // Zero not used
            if((bundle.getContents().length) > _ind) {
                if(((String)bundle.getContents()[_ind][1]).length() > 0) {
                    _out = (String)bundle.getContents()[_ind][1];
                }
            }
            else {
                _out = "LAString:ERROR(2)";
            }
        }
        else {
            _out = "LAString:ERROR(3)";
        }
        return _out;
    }
    /**
     * Contains a hard coded object resource for the locale. This is overridden by the other locales.
     * @return An object bundle resource for the current locale.
     */
    protected Object[][] getContents() { return defaultContents; }
}
