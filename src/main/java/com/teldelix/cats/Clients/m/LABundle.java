/*
 * Provides the clients catalog texts, looked up by their position in an Object table rather than
 * by key. Both static getLAString overloads read one bundle instance, loaded once for the locale
 * that getBundleLocale() returns. Row 0 is a placeholder, so real texts start at index 1; column 1
 * of each row holds the text and column 0 stays empty. One overload falls back to the caller's own
 * string and the other returns an error marker, so each caller chooses between its default and a
 * visible code.
 */
package com.teldelix.cats.Clients.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Clients catalog bundle, English version
 */

public class LABundle extends ContentsBundle {
    /**
     * Read only once, by the static initializer below; assigning it later does not reload the
     * bundle.
     */
    static public String packageName = "com.teldelix.cats.Clients.m.";
    /**
     * Must stay after packageName: static fields initialize in text order, and a non-final
     * packageName declared later would still be null here, making the base name "nullLABundle".
     * Whatever getBundle returns must be an LABundle, or the cast throws during class
     * initialization.
     */
    static private LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());
    /**
     * Positions are the contract with callers, so inserting or removing a row shifts every later
     * index; add new texts at the end. Many rows run label then description, such as 2 "Client
     * Num:" and 3 "Client's number:", but the pairing breaks at the office and cellphone rows. The
     * last row, 134, is "Client's photo", so the table holds 135 rows.
     */
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "Clients Catalog"},
            {"", "Client Num:"},
            {"", "Client's number:"},
            {"", "Login:"},
            {"", "Customer Login Name:"},
            {"", "Account #:"},
            {"", "Client's account number:"},
            {"", "Password:"},
            {"", "Customer Password"},
            {"", "Company:"},
            {"", "Name of the Company"},
            {"", "Name:"},
            {"", "Client's name "},
            {"", "Last Name:"},
            {"", "Customer's last name "},
            {"", "City:"},
            {"", "Customer's City"},
            {"", "Area Code:"},
            {"", "Home Phone Area Code"},
            {"", "Ext:"},
            {"", "Home Phone Extension"},
            {"", "Office Phone Area Code"},
            {"", "Office Phone Extension"},
            {"", "Cellphone Area Code"},
            {"", "Cellphone Extension"},
            {"", "E-Mail"},
            {"", "E-Mail of Client"},
            {"", "Is Shiping"},
            {"", "Check if this is a shipping customer"},
            {"", "Bill Client"},
            {"", "Client for whom this is a ship to client"},
            {"", "Birth Date"},
            {"", "Client´s birth Date"},
            {"", "Sale Date"},
            {"", "Last sale date"},
            {"", "Tax #:"},
            {"", "Client's tax number:"},
            {"", "Tax Exempt:"},
            {"", "Mark if customer is tax exempt"},
            {"", "Take Checks:"},
            {"", "Mark if customer can pay with check"},
            {"", "Credit Card"},
            {"", "Credit card type on file"},
            {"", "Credit Card #:"},
            {"", "Client's credit card number:"},
            {"", "C.C. Expire:"},
            {"", "Client's credit card expiration date:"},
            {"", "Credit Limit"},
            {"", "Total Credit Limit"},
            {"", "Balance"},
            {"", "Current Credit Balance"},
            {"", "Days Credit"},
            {"", "Days of Credit given this customer"},
            {"", "Days Behind"},
            {"", "Days of delay in payments"},
            {"", "Lay Away"},
            {"", "Lay Away balance"},
            {"", "Return Credit"},
            {"", "Total Credit from Returns"},
            {"", "Special Order"},
            {"", "Special Order Balance"},
            {"", "Sales Person"},
            {"", "Employee who handles this customer's account"},
            {"", "Price List"},
            {"", "Prices List for Customer"},
            {"", "Discount Group"},
            {"", "Discount Group for Customer"},
            {"", "Last Action Date"},
            {"", "Date last action taken"},
            {"", "Last Action"},
            {"", "Last action taken"},
            {"", "Next Action Date"},
            {"", "Date to take next action"},
            {"", "Notes:"},
            {"", "Notes about the Client"},
            {"", "Action Notes:"},
            {"", "Notes about the Action"},
            {"", "Client Type:"},
            {"", "Type of client"},
            {"", "Region:"},
            {"", "Client's Region"},
            {"", "Ship Client:"},
            {"", "Client's shipping info"},
            {"", "Category:"},
            {"", "Client's Category"},
            {"", "Origin:"},
            {"", "Origin of Client"},
            {"", "Status:"},
            {"", "Client's Status"},
            {"", "Next Action:"},
            {"", "Next Action with Client"},
            {"", "State"},
            {"", "Client's Type"},
            {"", "Category of client"},
            {"", "Client's Origin"},
            {"", "Ship Client Information"},
            {"", "Next Client Action"},
            {"", "View Sales"},
            {"", "View AR Kardex"},
            {"", "Store"},
            {"", "Store's Code "},
            {"", "Date:"},
            {"", "Invoice date"},
            {"", "No."},
            {"", "Invoice number"},
            {"", "Style"},
            {"", "Color"},
            {"", "Item's color"},
            {"", "Size"},
            {"", "Item's Size"},
            {"", "SecSize"},
            {"", "Item's Second Size"},
            {"", "Qty"},
            {"", "Quantity"},
            {"", "Net Price"},
            {"", "Net price after discount for Item"},
            {"", "Ext Price"},
            {"", "Extended net price for Item(s)"},
            {"", "Customer Purchase History"},
            {"", "Customers"},
            {"", "Choose a customer"},
            {"", "Website"},
            {"", "Affiliate's website"},
            {"", "Webmaster"},
            {"", "Affiliate's webmaster"},
            {"", "Webmaster Phone:"},
            {"", "Affiliates's webmaster Phone:"},
            {"", "Own Website:"},
            {"", "Affiliate has his own website"},
            {"", "% Comission:"},
            {"", "Percentage of commision for this affiliate"},
            {"", "Choose ship to customer"},
            {"", "Photo"},
            {"", "Client's photo"}
    };

    /**
     * Returns string unchanged when stringIndex is 0 or negative, when it is at or past the table
     * length, or when it points at an empty text. For example, getLAString("Photo", 133) yields
     * the table's "Photo", while index 200 returns the argument "Photo".
     */
    public static String getLAString(String string, int stringIndex) {
        String answer = string;
        if (stringIndex > 0) {
            if (bundle.getContents().length > stringIndex) {
                if (((String) bundle.getContents()[stringIndex][1]).length() > 0) {
                    answer = (String) bundle.getContents()[stringIndex][1];
                }
            }
        }
        return answer;
    }

    /**
     * Unlike the overload above, a failed lookup gives a marker instead of a default: ERROR(3) for
     * index 0 or below, ERROR(2) for an index at or past the length (135 with this table), and
     * ERROR(1) for an empty text. getLAString(1) returns "Clients Catalog".
     */
    public static String getLAString(int stringIndex) {
        String answer = "LAString:ERROR(3)";
        if (stringIndex > 0) {
            if (bundle.getContents().length > stringIndex) {
                // The cast assumes column 1 holds a String; any other type there throws
                // ClassCastException.
                if (((String) bundle.getContents()[stringIndex][1]).length() > 0) {
                    answer = (String) bundle.getContents()[stringIndex][1];
                } else {
                    answer = "LAString:ERROR(1)";
                }
            } else {
                answer = "LAString:ERROR(2)";
            }
        }
        return answer;
    }

    /**
     * The static lookups call this on the loaded bundle, so a subclass that overrides it replaces
     * every text they return.
     */
    protected Object[][] getContents() {
        return contents;
    }

    public LABundle() {
    }
}
