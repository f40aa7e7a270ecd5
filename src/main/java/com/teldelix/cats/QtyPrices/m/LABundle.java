/*
 * Supplies the display labels and help texts of the quantity-prices screens as a table of text
 * rows picked by position. One bundle is resolved when the class initializes, through
 * ResourceBundle.getBundle for the locale that currentLocale() returns. That bundle may be this
 * class or a locale subclass. Both getLAString methods read whichever array that bundle's
 * getContents returns, so every locale array must keep the same row order and count. The
 * label-taking variant falls back to the caller's label, while the index-only variant returns an
 * error marker.
 */
package com.teldelix.cats.QtyPrices.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName = "com.teldelix.cats.QtyPrices.m.";
	/**
	 * Built once during static initialization, so the locale stays fixed for the life of the
	 * class. The cast holds because every locale variant extends LABundle; for example, a Spanish
	 * locale makes getBundle load LABundle_es.
	 */
	private static LABundle bundle = (LABundle)ResourceBundle.getBundle( packageName + "LABundle", currentLocale() );

	/**
	 * 82 rows, indexes 0 to 81, and getLAString reads only the second column. Inserting or
	 * removing a row shifts every later index for all callers and all locales.
	 */
	private Object[][] englishContents = {
		{"" , "Zero not used"},
		{"" , "Mod-Date"},
		{"" , "Date last modified"},
        {"", "Use List:"},
        {"", "Check if this price is the same as list price"},
		{"" , "Price:"},
		{"" , "Price for the Item"},
		{"" , "Price with VAT:"},
		{"" , "Price with VAT for the Item"},
        {"", "Asign Price:"},
        {"", "Check if this price is to be keyed in"},
		{"" , "Discount Price:"},
		{"" , "Check if this price is to be discounted from list"},
		{"" , "Discount %:"},
		{"" , "Percentage to discount from list price"},
        {"", "From Cost:"},
        {"", "Check if this price is to be calculated from cost"},
		{"" , "Cost Multiple:"},
		{"" , "Factor to multiply cost for price"},
		{"" , "Discount"},
		{"" , "Discount amount on Item"},
		{"" , "% Discount:"},
		{"" , "Percentage discounted from list price"},
		{"" , "Margin:"},
		{"" , "Margin amount on Item"},
		{"" , "% Margin:"},
		{"" , "Margin percentage on Item"},
		{"" , "VAT:"},
		{"" , "VAT on Price for the Item"},
		{"" , "VAT %:"},
		{"" , "Percentage VAT tax for this pricelist "},
		{"" , "Round to:"},
		{"" , "Amount to round to"},
		{"" , "Round Adjust:"},
		{"" , "Amount to adjust rounded price"},
		{"" , "ID:"},
		{"" , "QtyPrices ID Number"},
		{"" , "Order Cost::"},
		{"" , "Order cost per unit of the Item"},
		{"" , "Style:"},
		{"" , "Name of the Style"},
		{"" , "Purchase Description"},
		{"" , "Code or name of the Style on Purchase order"},
		{"" , "Color:"},
		{"" , "Name of the Color"},
		{"" , "Size:"},
		{"" , "Name of the Size"},
		{"" , "List Price:"},
		{"" , "List price for the Item"},
		{"" , "Margin amount between List Price and Cost"},
		{"" , "Margin percent between List Price and Cost"},
		{"" , "Zero not used"},
		{"" , "QtyPrices"},
		{"" , "Item Details"},		
		{"" , "Product:"},
		{"" , "Name of the Product"},
		{"" , "Code or name of the Product on Purchase order"},
		{"" , "Form:"},
		{"" , "Form of item"},
		{"" , "Concentration:"},
		{"" , "Concentration of item"},
		{"" , "Price records cannot be added they are added automatically with items."},
		{"" , "Price records cannot be deleted they are deleted automatically with items."},
		{"" , "Item Number"},
		{"" , "This items item number"},
		{"" , "Price List"},
		{"" , "The price list this price is from"},
		{"" , "Sec.Size:"},
		{"" , "Name of the Second Size"},
		{"" , "Presentation:"},
		{"" , "Presentation of item"},
        {"" , "ERROR:"},
        {"" , "Unable to connect to the database. Check the configuration."},
        {"" , "Quantity Prices"},
        {"" , "Quantity From:"},
        {"" , "Beginning of Quantity Range"},
        {"" , "To Quantity:"},
        {"" , "End of Quantity Range"},
		{"" , "Option 1:"},
		{"" , "Option 1 of item"},
		{"" , "Option 2:"},
		{"" , "Item's Option 2"}
	};
	// Falls back to the given label when the index is unused, out of range or has an empty text.
	public static String getLAString( String labelName, int n1 ) {
		String string1;
		
		if ( n1 > 0 ) {
			// Example: index 5 gives "Price:" in English, while index 82 equals the row count,
			// fails this test and returns labelName.
			if ( bundle.getContents().length > n1 ) {
				if ((( string1 = (String)bundle.getContents()[n1][1] ).length()) > 0 ) {
					return string1;
				}
				else {
					return labelName;
				}
			}
			else {
				return labelName;
			}
		}
		else {
			return labelName;
		}
	}
	/**
	 * Runs the same checks as the method above but reports each failure with its own marker.
	 * ERROR(1) is an empty text, ERROR(2) an index at or past the row count, and ERROR(3) zero or
	 * a negative index; getLAString(0) gives "LAString:ERROR(3)".
	 */
	public static String getLAString( int n1 ) {
		String string1;
		
		if ( n1 > 0 ) {
			if ( bundle.getContents().length > n1 ) {
				if ((( string1 = (String)bundle.getContents()[n1][1] ).length()) > 0 ) {
					return string1;
				}
				else {
					return "LAString:ERROR(1)";
				}
			}
			else {
				return "LAString:ERROR(2)";
			}
		}
		else {
			return "LAString:ERROR(3)";
		}
	}
	/**
	 * ResourceBundle.getBundle creates bundle classes through a public no-argument constructor, so
	 * this one must stay.
	 */
	public LABundle() {}
	@Override
	protected Object[][] getContents() { return englishContents; }
}
