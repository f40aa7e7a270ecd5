package com.teldelix.cats.Prices.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * The resource bundle with the default (English) strings.
 * <BR>Each other language has its own subclass named by the language.
 */

public class LABundle extends ContentsBundle {

	/**
	 * This is the default table, used for locales without their own subclass. Subclasses override
	 * this method to return their own table, and getLAString reads whichever table the static
	 * bundle resolved to.
	 */
	@Override
	protected Object[][] getContents() {
		return defaultContents;
	}

	/**
	 * For statically generated names, use the following
	 * code to get the appropriate name for the current 
	 * locale.
	 * @param input The default (English) string to use if this locale resource 
	 * is undefined.
	 * @param marker The marker to match a string with in this resource.
	 */
	public static String getLAString(String input, int marker) {
		// Looks a string up by position: the marker is the row index and column 1 holds the text.
		// Column 0 is empty in every row, so there is no key lookup. Falls back to input when the
		// marker is 0 or negative, past the last row, or points at empty text. With the default
		// table, rows run 0 to 97, so marker 5 gives "Price:" and marker 98 gives input.
		String result;
		if (marker > 0) {
			// The bundle is resolved once, when the class loads, from packageName + "LABundle" and
			// getCurrentLocale(). packageName is declared above bundle so it is already set at
			// that point, and it needs its trailing dot. A locale change after loading is not seen
			// here.
			if (bundle.getContents().length > marker) {
				// Placeholder rows 0 and 51 hold non-empty text, so marker 51 returns "Zero not
				// used" rather than input.
				if (((String)bundle.getContents()[marker][1]).length() > 0) {
					result = (String)bundle.getContents()[marker][1];
				} else {
					result = input;
				} //endif
			} else {
				result = input;
			} //endif
		} else {
			result = input;
		} //endif
		return result;
	}

	/**
	 * For LAF names, use the following
	 * code to get the appropriate name for the current 
	 * locale.
	 * @param marker The marker to match a string with in this resource.
	 */
	public static String getLAString(int marker) {
		// Same positional lookup with no fallback string. An empty entry gives ERROR(1), a marker
		// past the last row gives ERROR(2), and a marker of 0 or below gives ERROR(3), so the
		// cause can be told from the returned text alone.
		String result;
		if (marker > 0) {
			if (bundle.getContents().length > marker) {
				if (((String)bundle.getContents()[marker][1]).length() > 0) {
					result = (String)bundle.getContents()[marker][1];
				} else {
					result = "LAString:ERROR(1)";
				} //endif
			} else {
				result = "LAString:ERROR(2)";
			} //endif
		} else {
			result = "LAString:ERROR(3)";
		} //endif
		return result;
	}
	
	/**
	 * The package to find the resources in.
	 */
	public static String packageName =
		"com.teldelix.cats.Prices.m.";
		
	/**
	 * The bundle for the current locale.
	 */
	private static LABundle bundle =
		(LABundle) ResourceBundle.getBundle(
			com.teldelix.cats.Prices.m.LABundle.packageName + "LABundle", 
			getCurrentLocale());
			
	/**
	 * The list. Location 0 is not used.
	 */
	private Object[][] defaultContents = {
		{ "", "Zero not used" },

		/* Location 	1 */
		{ "", "Mod-Date" },

		/* Location 	2 */
		{ "", "Date last modified" },

		/* Location 	3 */
		{ "", "Use List:" },

		/* Location 	4 */
		{
			"",
			 "Check if this price is the same as list price" },

		/* Location 	5 */
		{ "", "Price:" },

		/* Location 	6 */
		{ "", "Price for the Item" },

		/* Location 	7 */
		{ "", "Price with VAT:" },

		/* Location 	8 */
		{ "", "Price with VAT for the Item" },

		/* Location 	9 */
		{ "", "Asign Price:" },

		/* Location 	10 */
		{
			"",
			 "Check if this price is to be keyed in" },

		/* Location 	11 */
		{ "", "Discount Price:" },

		/* Location 	12 */
		{
			"",
			 "Check if this price is to be discounted from list" },

		/* Location 	13 */
		{ "", "Discount %:" },

		/* Location 	14 */
		{
			"",
			 "Percentage to discount from list price" },

		/* Location 	15 */
		{ "", "From Cost:" },

		/* Location 	16 */
		{
			"",
			 "Check if this price is to be calculated from cost" },

		/* Location 	17 */
		{ "", "Cost Multiple:" },

		/* Location 	18 */
		{
			"",
			 "Factor to multiply cost for price" },

		/* Location 	19 */
		{ "", "Discount" },

		/* Location 	20 */
		{ "", "Discount amount on Item" },

		/* Location 	21 */
		{ "", "% Discount:" },

		/* Location 	22 */
		{
			"",
			 "Percentage discounted from list price" },

		/* Location 	23 */
		{ "", "Margin:" },

		/* Location 	24 */
		{ "", "Margin amount on Item" },

		/* Location 	25 */
		{ "", "% Margin:" },

		/* Location 	26 */
		{ "", "Margin percentage on Item" },

		/* Location 	27 */
		{ "", "VAT:" },

		/* Location 	28 */
		{ "", "VAT on Price for the Item" },

		/* Location 	29 */
		{ "", "VAT %:" },

		/* Location 	30 */
		{
			"",
			 "Percentage VAT tax for this pricelist " },

		/* Location 	31 */
		{ "", "Round to:" },

		/* Location 	32 */
		{ "", "Amount to round to" },

		/* Location 	33 */
		{ "", "Round Adjust:" },

		/* Location 	34 */
		{
			"",
			 "Amount to adjust rounded price" },

		/* Location 	35 */
		{ "", "ID:" },

		/* Location 	36 */
		{ "", "Prices ID Number" },

		/* Location 	37 */
		{ "", "Order Cost::" },

		/* Location 	38 */
		{ "", "Order cost per unit of the Item" },

		/* Location 	39 */
		{ "", "Style:" },

		/* Location 	40 */
		{ "", "Name of the Style" },

		/* Location 	41 */
		{ "", "Purchase Description" },

		/* Location 	42 */
		{
			"",
			 "Code or name of the Style on Purchase order" },

		/* Location 	43 */
		{ "", "Color:" },

		/* Location 	44 */
		{ "", "Name of the Color" },

		/* Location 	45 */
		{ "", "Size:" },

		/* Location 	46 */
		{ "", "Name of the Size" },

		/* Location 	47 */
		{ "", "List Price:" },

		/* Location 	48 */
		{ "", "List price for the Item" },

		/* Location 	49 */
		{
			"",
			 "Margin amount between List Price and Cost" },

		/* Location 	50 */
		{
			"",
			 "Margin percent between List Price and Cost" },

		/* Location 	51 */
		{ "", "Zero not used" },

		/* Location 52 */
		{ "", "Prices" },

		/* Location 	53 */
		{ "", "Item Details" },

		/* Location   54 */
		{ "", "Product:" },

		/* Location   55 */
		{ "", "Name of the Product" },

		/* Location   56 */
		{
			"",
			 "Code or name of the Product on Purchase order" },

		/* Location   57 */
		{ "", "Form:" },

		/* Location   58 */
		{ "", "Form of item" },

		/* Location   59 */
		{ "", "Concentration:" },

		/* Location   60 */
		{ "", "Concentration of item" },

		/* Location   61 */
		{ "", "Price records cannot be added they are added automatically with items." },

		/* Location    62 */
		{
			"",
			 "Price records cannot be deleted they are deleted automatically with items." },

		/* Location    63 */
		{ "", "Item Number" },

		/* Location    64 */
		{ "", "This items item number" },

		/* Location    65 */
		{ "", "Price List" },

		/* Location    66 */
		{ "", "The price list this price is from" },

		/* Location   67 */
		{ "", "Sec.Size:" },

		/* Location   68 */
		{ "", "Name of the Second Size" },

		/* Location   69 */
		{ "", "Presentation:" },

		/* Location   70 */
		{ "", "Presentation of item" },

		/* Location 71 */
		{ "", "ERROR:" },

		/* Location   72 */
		{
			"",
			 "Unable to connect to the database. Check the configuration." },

		/* Location   73 */
		{ "", "Tax:" },

		/* Location   74 */
		{ "", "Tax on Price for the Item" },

		/* Location   75 */
		{ "", "Tax %:" },

		/* Location   76 */
		{
			"",
			 "Percentage tax for this pricelist " },
			 
		/* Location   77 */
		{ "", "Tax Zone:" },

		/* Location   78 */
		{ "", "Tax Zone this Price list belongs to" },

		/* Location   79 */
		{ "", "Use Price with Vat:" },

		/* Location   80 */
		{ "", "Check if want to enter prices with VAT" },
		
		/* Location 81 */
		{ "", "Style Name" },

		/* Location 82 */
		{ "", "Department:" },

		/* Location 83 */
		{ "", "Name of the Department" },

		/* Location 84 */
		{ "", "Line:" },

		/* Location 85 */
		{ "", "Name of the Line" },

		/* Location 86 */
		{ "", "Class:" },

		/* Location 87 */
		{ "", "Name of the Class" },

		/* Location 88 */
		{ "", "Vendor:" },

		/* Location 89 */
		{ "", "Name of the Vendor Company" },

		/* Location 90 */
		{ "", "Brand:" },

		/* Location 91 */
		{ "", "Name of the Brand" },

		/* Location 92 */
		{ "", "Option 1:" },

		/* Location 93 */
		{ "", "Option 1 of item" },

		/* Location 94 */
		{ "", "Option 2:" },

		/* Location 95 */
		{ "", "Item's Option 2" },

		/* Location 96 */
		{ "", "Price w/VAT:" },

		/* Location 97 */
		{ "", "List Price with VAT of the Item" } };
}
