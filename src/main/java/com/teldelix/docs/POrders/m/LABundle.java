package com.teldelix.docs.POrders.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * <p>Title: LABundle.java </p>
 * <p>Description: Default (English) language bundle with the texts of the
 * POrders documents</p>
 */

public class LABundle
    extends ContentsBundle {

    /**
     * The trailing dot lets packageName + "LABundle" form the fully qualified base name of the
     * bundle.
     */
    public static String packageName = "com.teldelix.docs.POrders.m.";

    /**
     * The bundle is loaded once, when the class is initialised, for the locale current at that
     * time. ResourceBundle picks LABundle_de, _es or _it by locale and otherwise falls back to
     * this class. The cast holds because every locale class extends LABundle.
     */
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName +
        "LABundle", currentLocale());

    /** the English lookup table
     */
    private Object[][] contents = {
        {"", "Zero not used"},
        {"", " MULTISTORE PURCHASE ORDERS"},
        {"", "No."},
        {"", "Multi Purchase Order number"},
        {"", "Store:"},
        {"", "Store making porder"},
        {"", "Station:"},
        {"", "Station making POrder"},
        {"", "Date:"},
        {"", "Purchase Order date"},
        {"", "ID:"},
        {"", "Employees ID Number"},
        {"", "Delivery Date:"},
        {"", "Date the order should be delivered"},
        {"", "Cancel Date:"},
        {"", "Date the order is canceled"},
        {"", "Type Payment:"},
        {"", "Type of payment for vendor"},
        {"", "Days Credit"},
        {"", "Days that of credit on Vendor's invoice"},
        {"", "Notes:"},
        {"", "Notes about the Purchase Order"},
        {"", "Num. Items"},
        {"", "Number of Items on porder"},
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
        {"", "Purchase Order Tax"},
        {"", "Total:"},
        {"", "Purchase Order Total"},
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
        {"", "Item No."},
        {"", "Article Number"},
        {"", "POrder_ID"},
        {"", "Document Number"},
        {"", "Line no."},
        {"", "Line number"},
        {"", "Number"},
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
        {"", "Article Description"},
        {"", "Size"},
        {"", "Size of Item"},
        {"", "Sec. Size"},
        {"", "Second Size of Item"},
        {"", "Qty"},
        {"", "Quantity"},
        {"", "Recvd"},
        {"", "Quantity Received"},
        {"", "Pend"},
        {"", "Quantity Pending"},
        {"", "Purchase Order Cost"},
        {"", "Purchase Order cost for Item"},
        {"", "Discount"},
        {"", "Discount percent for this Item"},
        {"", "Net Cost"},
        {"", "Net cost after discount for Item"},
        {"", "Ext. Cost "},
        {"", "Extended net cost for Item(s)"},
        {"", "Item VAT"},
        {"", "VAT on Net cost"},
        {"", "Employee"},
        {"", "Vendor"},
        {"", "Product"},
        {"", "Form"},
        {"", "Concen."},
        {"", "Package"},
        {"", "Option 1"},
        {"", "Option 2"},
        {"", " PURCHASE ORDERS"},
        {"", "POrder number"},
        {"", "Origin Store:"},
        {"", "Store making Purchase Order"},
        {"", "Multi :"},
        {"", "POrder Cost"},
        {"", "POrder cost for Item"}

    };

    /**
     * gets the text at index c of the bundle for the current locale
     * @param defaultString String returned when there is no text at that index
     * @return String
     */
    public static String getLAString(String defaultString, int c) {
        // Texts are found only by position, since every key is empty. Index 0 and negative indexes
        // return defaultString, so the "Zero not used" first row is never returned.
        if ( c > 0)
        {
            // An index past the end of the table also returns defaultString. A translation shorter than
            // the English table therefore falls back per missing row, not to the English text.
            if ( bundle.getContents().length > c)
            {
                // An empty text counts as missing and returns defaultString. Every second column must
                // hold a String, or the cast throws ClassCastException.
                if ( ((String)bundle.getContents()[c][1]).length() > 0 )
                    return (String) bundle.getContents()[c][1];
                else
                return defaultString;
            }
            else return defaultString;
        }
        else return defaultString;
    }

    /**
     * This has the same checks as the defaultString version, but it returns a marker instead: ERROR(3)
     * for c <= 0, ERROR(2) past the end, and ERROR(1) for an empty text.
     */
    public static String getLAString(int c) {
        if ( c > 0)
        {
            if ( bundle.getContents().length > c)
            {
                if ( ((String)bundle.getContents()[c][1]).length() > 0 )
                    return (String) bundle.getContents()[c][1];
                else
                return "LAString:ERROR(1)";
            }
            else return "LAString:ERROR(2)";
        }
        else return "LAString:ERROR(3)";
    }

    /**
     * gets the contents of the English bundle
     * @return Object[][]
     */
    @Override
    protected Object[][] getContents() {
        // The locale classes override this to supply their own table. bundle.getContents()
        // therefore reads whichever table matches the loaded locale.
        return contents;
    }
}
