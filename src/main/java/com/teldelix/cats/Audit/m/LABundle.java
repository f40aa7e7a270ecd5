/*
 * Gives the audit screens numbered, localized strings. A static bundle is loaded once through
 * ResourceBundle, which picks LABundle_de, _es, _it or _ja by locale or falls back to this class.
 * The two static getLAString methods index into whatever table that instance's getContents
 * returns. Each row is {"", text}, and a row number must mean the same entry in every language.
 */
package com.teldelix.cats.Audit.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    /**
     * Must stay above bundle, because static initializers run in text order; moving it below would
     * build the bundle name as "nullLABundle".
     */
    public static String packageName = "com.teldelix.cats.Audit.m.";
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", getBundleLocale());
    /**
     * Returns the text of row nr, or the caller's str when nr is 0 or negative, when nr is at or
     * past the end of the table, or when the row text is empty. With 30 rows, nr 29 yields row
     * 29's text and nr 30 yields str.
     */
    public static String getLAString(String str,int nr) {
        if (nr>0)
            if (bundle.getContents().length>nr)
                if (((String)bundle.getContents()[nr][1]).length()>0)
                    return (String)bundle.getContents()[nr][1];
                else return str;
            else return str;
        else return str;
    }
    /**
     * Same checks without a fallback: an empty row gives ERROR(1), an index at or past the length
     * gives ERROR(2), and nr of 0 or less gives ERROR(3), so row 0 is never returned.
     */
    public static String getLAString(int nr) {
        if (nr>0)
            if (bundle.getContents().length>nr)
                if (((String)bundle.getContents()[nr][1]).length()>0)
                    return (String)bundle.getContents()[nr][1];
                else return "LAString:ERROR(1)";
            else return "LAString:ERROR(2)";
        else return "LAString:ERROR(3)";
    }
    /**
     * Default English table, used when no language subclass matches the locale.
     */
    private Object[][] englishContents = {
        { "","Zero not used" },
        { "","Audit" },
        { "","Store" },
        { "","Store Number" },
        { "","Item" },
        { "","Item Number" },
        { "","Audit Date" },
        { "","Date inventory was affected" },
        { "","Initial Quantity" },
        { "","Quantity on hand before applying change" },
        { "","Document Type:" },
        { "","Type of document that changed inventory" },
        { "","Document Subtype:" },
        { "","Subtype of document that changed inventory" },
        { "","Quantity Changed" },
        { "","Quantity changed in stock" },
        { "","Document Num:" },
        { "","The number of the document that changed inventory" },
        { "","End Quantity" },
        { "","Quantity in stock after change" },
        { "" ,"Store's Code " },
        { "","Document" },
        { "","The type of document" },
        { "" ,"Number" },
        { "","Init.Qty" },
        { "","Qty.Chng." },
        { "","End.Qty" },
        { "","Item's Audit Table" },
        { "","Line Number" },
        { "","Line number on the document" },
    };
    @Override
    protected Object[][] getContents() {
        return englishContents;
    }
}
