/*
 * Maps integer indexes to receipt label texts: the contents table holds one row per index with the
 * text in column 1, and the two static getLAString methods read that column from a bundle resolved
 * once, at class initialization, through ResourceBundle for the current locale. A locale subclass
 * that overrides getContents swaps in its own table while the index checks stay the same. Lookups
 * are positional, so inserting or removing a row shifts every later index; rows should only be
 * appended or edited in place.
 */
package com.teldelix.trans.Receipts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

    /**
     * Public and non-final, but its value is read only when the class initializes to build the
     * getBundle base name, so changing it later does not reload the bundle.
     */
    public static String packageName = "com.teldelix.trans.Receipts.m.";
    /**
     * Resolved once during class initialization, with this base class as the last candidate
     * getBundle can match; the cast requires whatever is found to be an LABundle, otherwise class
     * initialization fails and every later lookup is unusable.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle( packageName + "LABundle", currentLocale());


    /**
     * Column 0 is empty in every row and getLAString never reads it; column 1 is the text. The row
     * position is the key and blank lines in the initializer add no rows, so getLAString(1) gives
     * "No.", getLAString(3) gives "Pur. Ord.#:" and getLAString(9) gives "Date:". Position 0 is a
     * placeholder that the index check never lets through.
     */
    private Object[][] contents =
            {
                    {"", "Zero not used"},
                    {"", "No."},
                    {"", "Receipt number"},
                    {"", "Pur. Ord.#:"},
                    {"", "Purchase order number"},
                    {"", "Store:"},
                    {"", "Store making receipt"},
                    {"", "Station:"},
                    {"", "Station making Receipt"},
                    {"", "Date:"},
                    {"", "Receipt date"},
                    {"", "ID:"},
                    {"", "Employees ID Number"},
                    {"", "Vendors Invoice #:"},
                    {"", "The vendors invoice number for this receipt"},
                    {"", "Invoice Date:"},
                    {"", "Date of Vendor's invoice"},
                    {"", "Type Payment:"},
                    {"", "Type of payment for vendor"},
                    {"", "Days Credit"},
                    {"", "Days that of credit on Vendor's invoice"},
                    {"", "Notes:"},
                    {"", "Notes about the Receipt"},
                    {"", "Num. Items"},
                    {"", "Number of Items on receipt"},
                    {"", "Subtotal:"},
                    {"", "Subtotal of Items"},
                    {"", "% Disc.:"},
                    {"", "Global discount percentage"},
                    {"", "Discount:"},
                    {"", "Global discount"},
                    {"", "% Disc. 2:"},
                    {"", "Second Global discount percentage"},
                    {"", "Discount 2:"},
                    {"", "Second Global discount"},
                    {"", "% Disc. 3:"},
                    {"", "Third Global discount percentage"},
                    {"", "Discount 3:"},
                    {"", "Third Global discount"},
                    {"", "Net:"},
                    {"", "Net total before tax"},
                    {"", "Tax:"},
                    {"", "Receipt Tax"},
                    {"", "Price:"},
                    {"", "Receipt Price with Tax"},
                    {"", "Total:"},
                    {"", "Receipt Total"},
                    {"", "Account #:"},
                    {"", "Our account number:"},
                    {"", "Zero not used"},
                    {"", "Name:"},
                    {"", "Customer's name "},
                    {"", "Address 1:"},
                    {"", "First line of Address"},
                    {"", "Address 2:"},
                    {"", "Second line of Address"},
                    {"", "Address 3:"},
                    {"", "Third line of Address"},
                    {"", "Phone:"},
                    {"", "Customer's phone number"},
                    {"", "Client's name "},
                    {"", "Number #:"},
                    {"", "Employee Number:"},
                    {"", "Employee's name "},
                    {"", "Last Name:"},
                    {"", "Employee's's last name "},
                    {"", "Item No."},
                    {"", "Item's Number"},
                    {"", "Receipt_ID"},
                    {"", "Document Number"},
                    {"", "Line no."},
                    {"", "Line number"},
                    {"", "Number"},
                    {"", "Number scanned"},
                    {"", "Style"},
                    {"", "Purchase Desc."},
                    {"", "Brand"},
                    {"", "Code"},
                    {"", "Item Code"},
                    {"", "Descrip."},
                    {"", "Non unique item description"},
                    {"", "Manuf. #"},
                    {"", "The manufacturers number"},
                    {"", "Color"},
                    {"", "Item's color"},
                    {"", "Size"},
                    {"", "Size of Item"},
                    {"", "Sec. Size"},
                    {"", "Second Size of Item"},
                    {"", "Ord."},
                    {"", "Quantity Ordered"},
                    {"", "Recvd"},
                    {"", "Quantity Received"},
                    {"", "Boxes"},
                    {"", "Number of Boxes"},
                    {"", "Qty Singles"},
                    {"", "Quantity of Single units"},
                    {"", "Qty"},
                    {"", "Quantity"},
                    {"", "Cost"},
                    {"", "Receipt cost for Item"},
                    {"", "Price"},
                    {"", "Receipt price for Item"},
                    {"", "Discount"},
                    {"", "Discount percent for this Item"},
                    {"", "NetCost"},
                    {"", "Net cost after discount for Item"},
                    {"", "NetPrice"},
                    {"", "Net price after discount for Item"},
                    {"", "Ext.Cost "},
                    {"", "Extended net cost for Item(s)"},
                    {"", "Ext.Price"},
                    {"", "Extended net price for Item(s)"},
                    {"", "Employee"},
                    {"", "Vendor"},
                    {"", "Product"},
                    {"", "Form"},
                    {"", "Concen."},
                    {"", "Package"},
                    {"", "Option 1"},
                    {"", "Option 2"},
                    {"", "You can only receive merchandise on a Purchase Order "},
                    {"", "You cannot add items to a receipt of a Purchase Order "},
                    {"", "You cannot receive more items than on Purchase Order."},
                    {"", "You cannot receive less items than on Purchase Order."},
                    {"", "Accept"},
                    {"", "The receipt contains no items or total"},
                    {"", " B L A N K   R E C E I P T"},
                    {"", "No vendor payment terms selected"},
                    {"", " N O   V E N D O R   T E R M S"},
                    {"", "No vendor selected"},
                    {"", " N O   V E N D O R"},
                    {"", "You need to specify the Vendor's invoice number"},
                    {"", " N O   V E N D O R ' S   I N V O I C E   N U M B E R"},
                    {"", "Credit Receipt from Store "},
                    {"", "Reference number: "},
                    {"", "Credit Return Receipt from Store "},
                    {"", "You must enter the number of the purchase order."},

                    {"", "The delivery date for this Purchase Order is future."},
                    {"", "Do you want to receive it early? "},
                    {"", "Date for Purchase Order is future."},
                    {"", "It is past the cancel date for this Purchase Order"},
                    {"", "Do you want to receive it after cancel date? "},
                    {"", "Past Purchase Order cancel date"},
                    {"", "There is no such Purchase Order on file"},
                    {"", "Number of Prepacks on receipt"},
                    {"", "Subtotal of Prepacks"},
                    {"", "Net Cost"},
                    {"", "Ordered"},
                    {"", "Recvd."},
                    {"", "Department"},
                    {"", "Do you want to print labels?"},
                    {"", "Print labels if desired"},

            };


    /**
     * Gets the string for the given index from the bundle loaded for the current locale
     * @param deflabel the default string to use if there is no translation available
     * @param index the integer key for the string
     * @return the bundle's string, or deflabel if it is missing or empty
     */

    public static String getLAString(String deflabel, int index) {
        // Every failed check returns deflabel, so callers always get text to show: an index of 0
        // or below, an index equal to or past the table length, or an empty text. For a table of
        // length n only 1 to n-1 can return bundle text; getLAString("Date", 9) returns "Date:"
        // while getLAString("Date", 0) returns "Date".
        if(index > 0) {
            // getContents is called on the resolved bundle rather than on this class's field, so a
            // locale subclass's table sets the upper limit.
            if (bundle.getContents().length > index) {
                // A row whose text is empty counts as untranslated and falls back; the cast
                // assumes column 1 holds a String.
                if (((String) bundle.getContents()[index][1]).length() > 0)
                    return (String) bundle.getContents()[index][1];
                else
                    return deflabel;
            } else
                return deflabel;
        }  else
            return deflabel;
    }

    /**
     * Gets the string for the given index from the bundle loaded for the current locale
     * @param index the integer key for the string
     * @return the bundle's string, or an error marker if it is missing or empty
     */

    public static String getLAString(int index) {
        // Same three checks as the two-argument form, but each failure returns its own marker:
        // ERROR(3) for index 0 or negative, ERROR(2) for an index at or past the table length,
        // ERROR(1) for an empty text, so a marker seen on screen tells which check failed.
        if(index > 0) {
            if (bundle.getContents().length > index) {
                if (((String) bundle.getContents()[index][1]).length() > 0)
                    return (String) bundle.getContents()[index][1];
                else
                    return "LAString:ERROR(1)";
            } else
                return "LAString:ERROR(2)";
        }  else
            return "LAString:ERROR(3)";
    }


    /**
     * Returned to getLAString through the static bundle; the array is the field itself, so writes
     * into it change later lookups.
     */
    protected Object[][] getContents() {
        return contents;
    }
}
