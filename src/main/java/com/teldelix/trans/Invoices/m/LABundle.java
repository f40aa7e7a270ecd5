/*
 * Holds the invoice form's visible text as one indexed table and returns entries by number through
 * two static lookups. The text covers field labels, their descriptions, column headings, prompts,
 * and validation messages with their headings. The table comes from a single bundle instance
 * loaded once for the ContentsBundle default locale. A locale subclass that overrides getContents
 * therefore replaces the whole table and must keep the same row order. Callers pass fixed indices,
 * so inserting or removing a row shifts the number of every later entry.
 */
package com.teldelix.trans.Invoices.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * <p>Title: Invoice Form Language Bundle</p>
 *
 * <p>Description: The default class of the Invoice Form Language Bundle, all
 * Language Bundles (LABundle) extend this </p>
 */
public class LABundle extends com.qualavan.util.ContentsBundle {
    /**
     * Prefix for the bundle's base name. It is declared above bundle because static fields
     * initialize in source order, and the name passed to getBundle reads it. Assigning a new value
     * later does not reload the bundle that was already loaded.
     */
    public static String packageName = "com.teldelix.trans.Invoices.m.";

    /**
     * Loaded once when the class initializes. ResourceBundle resolves the class for the default
     * locale and falls back to this base class. The result is cast to LABundle, so any localized
     * variant must extend it. Every lookup reads this one instance, so the language cannot change
     * per call.
     */
    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
                                            ContentsBundle.getDefaultLocale());

    /**
     * Row n's second element is the text for index n; the first element is not read by the
     * lookups. Row 0 is a placeholder because both lookups reject n below 1. Counting on from
     * there: 1 is "Accept", 2 "No.", 3 "Invoice number", 4 "Store:" and 5 its description "Store
     * making invoice". Many labels are followed directly by their description row, and most
     * validation messages by a spaced-letter heading. A second "Zero not used" row sits mid-table
     * and takes an index like any other, so it counts toward every later entry's number.
     */
    private Object[][] defaultContents = {
                              {"", "Zero not used"},
                              {"", "Accept"},
                              {"", "No."},
                              {"", "Invoice number"},
                              {"", "Store:"},
                              {"", "Store making invoice"},
                              {"", "Station:"},
                              {"", "Station making invoice"},
                              {"", "Date:"},
                              {"", "Invoice date"},
                              {"", "ID:"},
                              {"", "Employees ID Number"},
                              {"", "Sales Person"},
                              {"", "Employee making sale"},
                              {"", "Invoice Type:"},
                              {"", "Type of Invoice"},
                              {"", "Price List:"},
                              {"", "Price list being used"},
                              {"", "Photo:"},
                              {"", "Photo of Style"},
                              {"", "Num. Items"},
                              {"", "Number of Items on invoice"},
                              {"", "Notes:"},
                              {"", "Invoice Notes:"},
                              {"", "Total Payment"},
                              {"", "Total amount of listed payments"},
                              {"", "Unpaid Amount"},
                              {"", "Amount not paid"},
                              {"", "Subtotal:"},
                              {"", "Subtotal of Items"},
                              {"", "Reference:"},
                              {"", "Reference number:"},
                              {"", "Invoice Flag:"},
                              {"", "Invoice Flag to indicate certain conditions of sale"},
                              {"", "Cr/Ch Type"},
                              {"", "Type of Credit or Charge"},
                              {"", "Credit/Charge:"},
                              {"", "Other credit or charge"},
                              {"", "% Disc.:"},
                              {"", "Global discount percentage"},
                              {"", "Discount:"},
                              {"", "Global discount"},
                              {"", "Total:"},
                              {"", "Receipt Total"},
                              {"", "Tax:"},
                              {"", "Invoice Tax"},
                              {"", "Dual Currency:"},
                              {"", "Total in dual currency"},
                              {"", "Number:"},
                              {"", "Employee Number:"},
                              {"", "Name:"},
                              {"", "Employee's name "},
                              {"", "Last Name:"},
                              {"", "Employee's's last name "},
                              {"", "Line no."},
                              {"", "Line number"},
                              {"", "Scan/Entry"},
                              {"", "Number scanned"},
                              {"", "Item No."},
                              {"", "Item Number"},
                              {"", "Style"},
                              {"", "Purchase Desc."},
                              {"", "Zero not used"},
                              {"", "Brand"},
                              {"", "Code"},
                              {"", "Item Code"},
                              {"", "Descrip."},
                              {"", "Non unique item description"},
                              {"", "Manuf. #"},
                              {"", "The manufacturers number"},
                              {"", "Department"},
                              {"", "Color"},
                              {"", "Item's color"},
                              {"", "Size"},
                              {"", "Item's Size"},
                              {"", "SecSize"},
                              {"", "Item's Second Size"},
                              {"", "Boxes"},
                              {"", "Number of Boxes"},
                              {"", "Qty Singles"},
                              {"", "Quantity of Single units"},
                              {"", "Qty"},
                              {"", "Quantity"},
                              {"", "List Price"},
                              {"", "Original list price for Item"},
                              {"", "% Disc."},
                              {"", "Discount percent for this Item"},
                              {"", "Discount"},
                              {"", "Discount amount for this Item"},
                              {"", "Net Price"},
                              {"", "Net price after discount for Item"},
                              {"", "Ext Price"},
                              {"", "Extended net price for Item(s)"},
                              {"", "Invoice_ID"},
                              {"", "Document Number"},
                              {"", "Tender Type"},
                              {"", "Type of payment tendered"},
                              {"", "Currency"},
                              {"", "Type of currency"},
                              {"", "Amount"},
                              {"", "Amount of the Payment"},
                              {"", "Name"},
                              {"", "Credit Card or Check name"},
                              {"", "Number"},
                              {"", "Credit Card or Check number"},
                              {"", "Auth."},
                              {"", "Net"},
                              {"", "Net value of the Payment"},
                              {"", "Sub Type"},
                              {"", "Sub Amount"},
                              {"", "Employee"},
                              {"", "Client"},
                              {"", "Ship To"},
                              {"", "Product"},
                              {"", "Form"},
                              {"", "Concen."},
                              {"", "Package"},
                              {"", "Option 1"},
                              {"", "Option 2"},
                              {"", "CREDIT CARD INFORMATION"},
                              {"", "Choose currency "},
                              {"", "The customer has less available credit than the total"},
                              {"", " I N S U F I C I E N T   A V A I L A B L E   C R E D I T"},
                              {"", "You did not select the type of Invoice!"},
                              {"", "No Invoice Type"},
                              {"", "You did not select the sales clerk!"},
                              {"", "No Sales Clerk"},
                              {"", "The invoice date is not permited in the current Z Out date"},
                              {"", "Date not in Z-Out period"},
                              {"", "This invoice requires a tax number!"},
                              {"", " T A X   N U M B E R   R E Q U I R E D"},
                              {"", "The invoice contains no items or total!"},
                              {"", " B L A N K   I N V O I C E"},
                              {"", "There is a line with zero quantity!"},
                              {"", " Z E R O   Q U A N T I T Y   L I N E"},
                              {"", "Payment is incomplete, Understand?"},
                              {"", " P A Y M E N T   E R R O R"},
                              {"", "Payment is too large, Understand?"},
                              {"", "No Amount Specified as AR Payment. Understand?"},
                              {"", " N O   A R    P A Y M E N T   E R R O R"},
                              {"", "Wrong Credit Charge type for AR Payment. Understand?"},
                              {"", " W R O N G   C R E D I T / C H A R G E   T Y P E"},
                              {"", "The customer does not have that much return balance"},
                              {"", " I N S U F I C I E N T   R E T U R N   B A L A N C E"},
                              {"", "The customer does not have that much special order balance"},
                              {"", " I N S U F I C I E N T   S P E C I A L   O R D E R   B A L A N C E"},
                              {"", "To pay in cash"},
                              {"", "The payment amount isn't correct"},
                              {"", "Change given"},
                              {"", "Error getting Credit Card Authorization "},
                              {"", "Credit Invoice from POS "},
                              {"", "Reference number: "},
                              {"", "Return Credit Invoice from POS "},
                              {"", "AR Payment from POS "},
                              {"", "Click to print Credit Card signature slip"},
                              {"", "Employee not authorized to make sales."},
                              {"", "You must enter the number of the sales order."},
                              {"", "Special Order Balance"},
                              {"", "There is no such Sales Order on file"},
                              {"", "Items"},
                              {"", "Total"},
                              {"", "Fiscal Series"},
                              {"", "Identification of this Fiscal Series"},
                              {"", "Fiscal No."},
                              {"", "Fiscal invoice number"},
                              {"", "Change: "},
                              {"", "Cient ID"},
                              {"", "Clients Identification Number"},
                              {"", "This invoice requires a customer identification number!"},
                              {"", " C U S T O M E R   I D   N U M B E R   R E Q U I R E D"},
                              {"", "This invoice requires an invoice flag!"},
                              {"", " I N V O I C E   F L A G   R E Q U I R E D"},
                              {"", "The invoice total is a negative quantity!"},
                              {"", " N E G A T I V E   I N V O I C E   Q U A N T I T Y"},
                              {"", "Item Price"},
                              {"", "Price for Item in items catalog"},
                              {"", "You need to specify the credit or charge type"},
                              {"", " C R E D I T  /  C H A R G E   T Y P E   N O T   S P E C I F I E D"},
                              {"", "# Please report this error to support@pos-vendor.example"},
                              {"", "An error log has been created at: "},
                              {"", "Going to rollback transaction"},
                              {"", "Transaction was not saved!"},
                              {"", "The store credit cannot be for more than the total"},
                              {"", " T O O   M U C H   S T O R E   C R E D I T"},
                              {"", "Insured for:"},
                              {"", "Insured for amount"},
                              {"", "Ship Type"},
                              {"", "Type of shipping"},
                              {"", "Shipping:"},
                              {"", "Shipping charge"},
                              {"", "Do you want to e-Mail a copy of the invoice? "},
                              {"", "E-Mail Invoice"},
                              {"", "Invoice"},
                              {"", "Copy of Invoice"},
                              {"", "A copy of your Invoice is attached."},
                              {"", "Do you want to print a packing slip? "},
                              {"", "Print Packing Slip"},
                              {"", "Do you want to e-Mail a copy of the packing slip? "},
                              {"", "E-Mail Packing Slip"},
                              {"", "Packing-Slip"},
                              {"", "Copy of Packing Slip"},
                              {"", "A copy of your packing slip is attached."},
                              {"", "You did not select the shipping type!"},
                              {"", "No Shipping Type"},
                              };

    /**
     * Returns the text at index n, or defaultString in three cases: n is 0 or negative, n is not
     * below the table length, or the row's text is empty. Valid indices therefore run from 1 to
     * length minus 1. For example, n = 3 returns "Invoice number" and n = 0 returns defaultString.
     * The text element is cast to String and its length read, so every row must hold a non-null
     * String.
     */
    public static String getLAString(String defaultString, int n) {
        String str = "";
        if (n > 0) {
            if (bundle.getContents().length > n) {
                if ( ((String)bundle.getContents()[n][1]).length() > 0) {
                    str = (String)bundle.getContents()[n][1];

                } else str = defaultString;
            } else str = defaultString;
        } else str = defaultString;


        return str;
    }


    /**
     * Makes the same checks as the overload above, but each failure returns its own marker instead
     * of a caller default. It returns ERROR(3) when n is below 1, ERROR(2) when n is at or past
     * the table length, and ERROR(1) when the row's text is empty. Nothing is thrown, so a bad
     * index surfaces as the marker text wherever the result is used.
     */
    public static String getLAString(int n) {
        String str = "";
        if (n > 0) {
            if (bundle.getContents().length > n) {
                if ( ((String)bundle.getContents()[n][1]).length() > 0) {
                    str = (String)bundle.getContents()[n][1];

                } else str = "LAString:ERROR(1)";
            } else str = "LAString:ERROR(2)";
        } else str = "LAString:ERROR(3)";


        return str;
    }

    /**
     * Both lookups read this on every call. An override must return a table with the same row
     * order and at least as many rows, or indices past its end fall back to defaults or markers.
     */
    protected Object[][] getContents() {
        return defaultContents;
    }

}
