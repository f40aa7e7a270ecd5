/*
 * Supplies the sale order screens' texts by row number. Each table row holds an empty key and a
 * text, and callers fetch a row's text through the static getLAString methods, which read the
 * shared bundle instance. Locale subclasses override getContents with their own tables, so a row
 * number must mean the same text in every table.
 */
package com.teldelix.trans.SaleOrder.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.trans.SaleOrder.vc.";

    private Object[][] defaultContents = {
        {"","Zero not used"},//reservado
        {""," G I F T   R E G I S T R Y"},//1
        {""," L A Y   A W A Y"},//2
        {""," S P E C I A L   O R D E R"},//3
        {"","Yes"},//4
        {"","No"},//5
        {"","Cancel"},//6
        {"","Apply promotions to gift registry?"},//7
        {"","Apply Promotions"},//8
        {"","Apply promotions to layaways?"},//9
        {"","Apply promotions to special orders?"},//10
        {""," C O R P O R A T E   S A L E   O R D E R"},//11
      };

    /**
     * Loaded once when the class initializes. ResourceBundle.getBundle looks for a class named
     * after the base name plus a locale suffix, such as LABundle_de, and falls back to LABundle
     * itself. The later getContents calls therefore return the chosen subclass's table.
     */
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(LABundle.packageName+"LABundle", getBundleLocale());
    /**
     * Falls back to defVal when index is zero or negative, past the last row, or the row's
     * text is empty.
     */
    public static String getLAString(String defVal, int index) {
        if (index>0) {
            if (bundle.getContents().length>index) {
                if (((String)bundle.getContents()[index][1]).length()>0) {
                    return (String)bundle.getContents()[index][1];
                } else return defVal;
            } else return defVal;
        } else return defVal;
    }
    /**
     * Applies the same checks as the two-argument form, but returns a distinct marker for each
     * failure: ERROR(3) for an index of zero or less, ERROR(2) past the end, and ERROR(1) for
     * empty text. For example, index 12 on a twelve-row table gives ERROR(2).
     */
    public static String getLAString(int index) {
        if (index>0) {
            if (bundle.getContents().length>index) {
                if (((String)bundle.getContents()[index][1]).length()>0) {
                    return (String)bundle.getContents()[index][1];
                } else return "LAString:ERROR(1)";
            } else return "LAString:ERROR(2)";
        } else return "LAString:ERROR(3)";
    }

    protected Object[][] getContents() {
        return defaultContents;
    }
}
