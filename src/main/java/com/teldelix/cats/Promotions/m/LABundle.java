/*
 * Holds the promotions catalog's label texts as 95 indexed rows and serves them through two static
 * lookups by row index. The bundle for the bundle locale is loaded once, when the class
 * initializes. Both lookups read that bundle's getContents, so LABundle_de or LABundle_es can
 * supply its own table. The German and Spanish tables keep the same row order, so an index names
 * the same field in each language.
 */
package com.teldelix.cats.Promotions.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Localized strings for the promotions catalog.
 */
public class LABundle extends ContentsBundle {

    /**
     * Prefix of the base name given to ResourceBundle.getBundle; it must match this package for
     * the lookup to find LABundle and its locale classes.
     */
    public static String packageName = "com.teldelix.cats.Promotions.m.";
    /**
     * Static, so it is resolved once, with the locale getBundleLocale gives at class
     * initialization, and is never reassigned afterward; the cast requires the bundle found to be
     * this class or one of its subclasses.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
   
    /**
     * Row 0 is a placeholder, so real indexes run 1 to 94. Many fields use a label row followed by
     * a description row, for example 5 "Active:" and 6 its hint. Inserting a row shifts every
     * later index for all callers.
     */
    private Object[][] defaultContents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Promotions ID Number"},
        {"", "Promotion:"},
        {"", "Name of the Promotion"},
        {"", "Active:"},
        {"", "Check if Promotion is active"},
        {"", "OK to Combine:"},
        {"", "Promotion can be combined with other promotions"},
        {"", "Limited Dates:"},
        {"", "Promotion is limited to certain dates"},
        {"", "Start Date:"},
        {"", "Promotion start date"},
        {"", "End Date:"},
        {"", "Promotion end date"},
        {"", "Require Quantity:"},
        {"", "Promotion requires quantity of items on invoice"},
        {"", "Quantity Required:"},
        {"", "Quantity required to get promotion"},
        {"", "Require Amount $:"},
        {"", "Promotion requires certain $ amount"},
        {"", "Amount $ Required:"},
        {"", "Amount $ required to get promotion"},
        {"", "Require Coupon"},
        {"", "Require coupon for promotion"},
        {"", "Coupon Code:"},
        {"", "Promotions Coupon Code"},
        {"", "Coupon:"},
        {"", "Copy of coupon"},
        {"", "Certain Brand:"},
        {"", "Promotion is limited to certain brand"},
        {"", "Brand:"},
        {"", "Brand required"},
        {"", "Certain Department:"},
        {"", "Promotion is limited to certain department"},
        {"", "Department:"},
        {"", "Department required"},
        {"", "Certain Style:"},
        {"", "Promotion is limited to certain style"},
        {"", "Style:"},
        {"", "Style required"},
        {"", "Global Discount %"},
        {"", "Global Discount on purchase"},
        {"", "Discount %"},
        {"", "Global Discount percent on purchase"},
        {"", "Global $ Discount"},
        {"", "Discount $"},
        {"", "Global Discount amount on purchase"},
        {"", "Free freight"},
        {"", "Free freight on purchase"},
        {"", "Brand Benefit:"},
        {"", "Promotion is for certain brand"},
        {"", "Brand offered as benefit"},
        {"", "Department Benefit:"},
        {"", "Promotion is for certain department"},
        {"", "Department offered as benefit"},
        {"", "Style Benfit:"},
        {"", "Promotion is for certain style"},
        {"", "Style offered as benefit"},
        {"", "Benefit Certain Qty:"},
        {"", "Benefit is only for certain quantity of items on invoice"},
        {"", "Quantity:"},
        {"", "Quantity of items that benefit is for"},
        {"", "Benefit % Discount"},
        {"", "Benefit Discount percent on items that benefit is for"},
        {"", "Benefit Discount percent  on items that benefit is for"},
        {"", "Distribution:"},
        {"", "Distribution method used for promotion"},
        {"", "Manager:"},
        {"", "Manager in charge of promotion"},
        {"", "Market:"},
        {"", "Target Market for promotion"},
        {"", "Notes:"},
        {"", "Notes about the Promotion"},
        {"", "Promotions"},
        {"", "Rather than deleting the promotion must make it inactive."},
        {"", "Limit per Customer:"},
        {"", "Check if promotion is limited to a certain number per customer"},
        {"", "Limit :"},
        {"", "Limit of promotions per customer"},
        {"", "All price lists:"},
        {"", "Check if promotion is valid for all price lists"},
        {"", "Price List"},
        {"", "The price list this promotion is for"},
        {"", "$ Discount"},
        {"", "Discount on purchase"},
        {"", "Discount amount on purchase"},
        {"", "Discount a percent off items that benefit is for"},
        {"", "Certain Season:"},
        {"", "Promotion is limited to certain season"},
        {"", "Season:"},
        {"", "Season required"},
        {"", "Season Benefit:"},
        {"", "Benefit is for certain season"},
        {"", "Season offered as benefit"},
    
    };
    
    
    

    /**
     * Returns defaultStr instead of failing when the index is 0 or negative, lies past the last
     * row, or names an empty text; index 94 gives "Season offered as benefit", while index 95
     * gives defaultStr because 95 rows span 0 to 94.
     */
    public static String getLAString(String defaultStr, int index) {
        if (index > 0) {
            if (bundle.getContents().length > index) {
                // The cast and the length call expect a non-null String in column 1, which every
                // row here holds.
                if (((String) (bundle.getContents()[index][1])).length() > 0) {
                    return (String) (bundle.getContents()[index][1]);
                } else {
                    return defaultStr;
                }
            } else {
                return defaultStr;
            }
        } else {
            return defaultStr;
        }
    }


    /**
     * Makes the same three checks, each with its own marker: "(3)" for an index of 0 or below,
     * "(2)" for one past the end such as 95, and "(1)" for empty text.
     */
    public static String getLAString(int index) {
        if (index > 0) {
            if (bundle.getContents().length > index) {
                if (((String) (bundle.getContents()[index][1])).length() > 0) {
                    return (String) (bundle.getContents()[index][1]);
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
     * Each locale subclass overrides this, and the lookups call it on the resolved bundle, so they
     * read this table only when the default bundle is the one chosen.
     */
    @Override
    protected Object[][] getContents() {
        return defaultContents;
    }
}
