/*
 * Maps row numbers to localized texts for the price list catalog. The static bundle is loaded once
 * through ResourceBundle for the current locale, so it may be one of the LABundle_ locale
 * subclasses. Both getLAString methods read column 1 of that bundle's getContents table.
 */
package com.teldelix.cats.PriceLists.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Default definitions for the Price Lists catalog form.
 */
public class LABundle extends ContentsBundle {

    public static String packageName =
        "com.teldelix.cats.PriceLists.m." ;
    /**
     * Initialized with the class, so a later locale change does not reach either lookup.
     */
    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getCurrentLocale());

    /**
     * Returns defaultString for an id below 1, an id past the end of the table, or an id naming an
     * empty text. With the 21-row base table, id 21 gets the default.
     */
    public static String getLAString(String defaultString, int stringId){
        return (stringId>0 && bundle.getContents().length>stringId)?
            (((String)bundle.getContents()[stringId][1]).length()>0?
             (String)bundle.getContents()[stringId][1]:defaultString):
            defaultString;
    }        

    /**
     * Returns an error marker naming the failed check instead: (3) for an id below 1, (2) for an
     * id past the table, (1) for an empty text.
     */
    public static String getLAString(int stringId){
        if ((stringId>0)) {
            if (bundle.getContents().length>stringId) {
                if (((String)bundle.getContents()[stringId][1]).length()>0)
                    return (String)bundle.getContents()[stringId][1];
                else
                    return "LAString:ERROR(1)";
            } else {
                return "LAString:ERROR(2)";
            }
        } else {
            return "LAString:ERROR(3)";
        }
    }

    /**
     * Row positions are the ids PriceListCatalog asks for, such as 9 for the form title.
     */
    private Object[][] contents = {

        {"", "Zero not used"},

        {"", "Price List:"},
        {"", "Name of the Price List"},
        {"", "Use Price with Vat:"},
        {"", "Check if want to enter prices with VAT"},

        {"", "Notes:"},
        {"", "Notes about the Line"},

        {"", "Tax Zone:"},
        {"", "Tax Zone this Price list belongs to"},

        {"", "Price Lists"},
        {"", "Tax Zone"},

        {"", "ID:"},
        {"", "Price List ID number"},
        
        {"", "Synchronize:"},
        {"", "Check if you wish to synchronize this price list."},

        {"", "FTP Date"},
        {"", "Last date price list was sent or taken from FTP"},

        {"", "Process Date"},
        {"", "Last date Price List was processed"},

        {"", "Price list records cannot be added."},
        {"", "Price list records cannot be deleted."},

    };

    @Override
    protected Object[][] getContents() {
        return contents;
    }

}
