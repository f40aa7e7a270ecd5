/*
 * Supplies the cost audit module's labels as a ResourceBundle whose contents are a 31-row table
 * indexed by a fixed number, with the text in each row's second column. One static bundle is
 * loaded for the locale from getUserLocale. ResourceBundle's name lookup then picks a locale
 * subclass, which replaces the table through getContents. Both static getLAString methods read
 * from that single bundle by index; one falls back to a caller's string and the other to an error
 * marker.
 */
package com.teldelix.cats.CostAudit.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{


    /**
     * Base-name prefix: getBundle receives this plus "LABundle" and adds the locale suffix itself,
     * as in LABundle_es.
     */
    public static String packageName="com.teldelix.cats.CostAudit.m.";

    /**
     * Resolved once, during class initialization. The cast holds because every locale class here
     * extends LABundle.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(LABundle.packageName+"LABundle",getUserLocale());

    /**
     * The row position is the lookup key, and only the second column is read; the first is always
     * empty. Row 0 is a placeholder because both lookups reject index 0.
     */
    private Object [][] defaultContents = {
        {"","Zero not used"},//0
        {"","Cost Audit"},

        {"","Item"}, //2
        {"","Item Number"}, //3

        {"","CostAudit Date"}, //4
        {"","Date inventory was affected"}, //5

        {"","Initial Quantity"}, //6
        {"","Quantity on hand before applying change"}, //7

        {"","Original Cost"}, //8
        {"","Original Cost of the item"}, //9

        {"","Quantity received"}, //10
        {"","Quantity received into stock"}, //11

        {"","Received Cost"}, //12
        {"","Cost of the items that were received."}, //13

        {"","New Cost"}, //14
        {"","New Cost of the item"}, //15

        {"","Document Type:"},//16
        {"","Type of document that changed inventory"}, //17

        {"","Document Subtype:"}, //18
        {"","Subtype of document that changed inventory"}, //19

        {"","Document Num:"}, //20
        {"","The number of the document that changed inventory"}, //21

        {"","Cost Audit Catalog"}, //22

        {"","View Cost Kardex"}, //23

        {"","Date"}, //24
        {"","Document #"}, //25
        {"","Initial Qty"}, //26
        {"","Orig. Cost"}, //27
        {"","Qty Received"}, //28
        {"","Recv. Cost"}, //29
        {"","Item's Cost Audit Table"} //30


    };

    /**
     * Returns the text of row index, or coreString when index is 0 or negative, when it lies past
     * the table, or when the row's text is empty. For example, index 31 on a 31-row table returns
     * coreString.
     */
    public static String getLAString(String coreString, int index) {
        if (index>0) {
            if (bundle.getContents().length>index) {
                if (((String)bundle.getContents()[index][1]).length()>0) {
                    return((String)bundle.getContents()[index][1]);
                } else {
                    return(coreString);
                }
            } else {
                return(coreString);
            }
        } else {
            return(coreString);
        }

    }

    /**
     * Applies the same checks as the overload above but answers with distinct markers: ERROR(3)
     * for an index of 0 or below, ERROR(2) past the table, and ERROR(1) for empty text.
     */
    public static String getLAString(int index) {
        if (index>0) {
            if (bundle.getContents().length>index) {
                if (((String)bundle.getContents()[index][1]).length()>0) {
                    return((String)bundle.getContents()[index][1]);
                } else {
                    return("LAString:ERROR(1)");
                }
            } else {
                return("LAString:ERROR(2)");
            }
        } else {
            return("LAString:ERROR(3)");
        }

    }

    /**
     * Locale subclasses override this, so lookups through bundle see only the selected locale's
     * rows.
     */
    @Override
    protected Object[][] getContents() {
        return(defaultContents);
    }
}
