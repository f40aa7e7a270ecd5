/*
 * Maps a positive numeric id to a text for the current locale. A shared bundle is loaded once,
 * when the class initialises, using packageName and currentLocale(); changing packageName
 * afterwards has no effect on it. Both getLAString overloads read column 1 of row stringId from
 * that bundle's getContents(). getBundle may return a language subclass whose getContents()
 * overrides this one, so the same id yields that language's text, and ids are row positions, not
 * keys.
 */
package com.teldelix.cats.DatePrices.m;

// Default (English) bundle
public class LABundle extends com.qualavan.util.ContentsBundle {
	// package prefix used for the bundle lookup
	public static String packageName = "com.teldelix.cats.DatePrices.m.";

	// shared bundle for the current locale
	private static com.teldelix.cats.DatePrices.m.LABundle bundle =
		(com.teldelix.cats.DatePrices.m.LABundle) java.util.ResourceBundle.getBundle(packageName+"LABundle"
			, currentLocale());

  	/**
  	 * Returns strDef for ids of zero or less, for ids past the table end and for rows holding an
  	 * empty text. For example, id 5 gives "Price:" from the default table, while id 84 gives
  	 * strDef because the table has 84 rows (ids 1 to 83).
  	 */
  	public static String getLAString(String strDef, int stringId){
  		if(stringId > 0){
			if (bundle.getContents().length > stringId){
				String result = (String )bundle.getContents()[stringId][1];
				if (result.length() > 0){return result;}
  					// The return before the else covers an empty row; the else branch covers an id
  					// at or beyond the table length.
  					return strDef;} else {return strDef;}
  		}
  		return strDef;
	}

     /**
      * Same lookup with no fallback text: the error suffix shows which check failed, (1) for an
      * empty row, (2) for an id that is too large and (3) for an id of zero or less.
      */
     public static String getLAString(int stringId){
  		if(stringId > 0){
			if (bundle.getContents().length > stringId){
				String result = (String )bundle.getContents()[stringId][1];
				if (result.length() > 0){return result;}
  					return "LAString:ERROR(1)";} else {return "LAString:ERROR(2)";}
  		}
  		return "LAString:ERROR(3)";
	}

	/**
	 * Row 0 is a placeholder because ids start at 1. Rows are found only by index, so inserting or
	 * removing a row shifts every later id, here and in each language table, which must keep this
	 * order.
	 */
	private Object[][] defaultContents = {
		{"","Zero not used"},
		{"","Mod-Date"},
		{"","Date last modified"},
		{"","Use List:"},
		{"","Check if this price is the same as list price"},
		{"","Price:"},
		{"","Price for the Item"},
		{"","Price with VAT:"},
		{"","Price with VAT for the Item"},
		{"","Asign Price:"},
		{"","Check if this price is to be keyed in"},
		{"","Discount Price:"},
		{"","Check if this price is to be discounted from list"},
		{"","Discount %:"},
		{"","Percentage to discount from list price"},
		{"","From Cost:"},
		{"","Check if this price is to be calculated from cost"},
		{"","Cost Multiple:"},
		{"","Factor to multiply cost for price"},
		{"","Discount"},
		{"","Discount amount on Item"},
		{"","% Discount:"},
		{"","Percentage discounted from list price"},
		{"","Margin:"},
		{"","Margin amount on Item"},
		{"","% Margin:"},
		{"","Margin percentage on Item"},
		{"","VAT:"},
		{"","VAT on Price for the Item"},
		{"","VAT %:"},
		{"","Percentage VAT tax for this pricelist "},
		{"","Round to:"},
		{"","Amount to round to"},
		{"","Round Adjust:"},
		{"","Amount to adjust rounded price"},
		{"","ID:"},
		{"","DatePrices ID Number"},
		{"","Order Cost::"},
		{"","Order cost per unit of the Item"},
		{"","Style:"},
		{"","Name of the Style"},
		{"","Purchase Description"},
		{"","Code or name of the Style on Purchase order"},
		{"","Color:"},
		{"","Name of the Color"},
		{"","Size:"},
		{"","Name of the Size"},
		{"","List Price:"},
		{"","List price for the Item"},
		{"","Margin amount between List Price and Cost"},
		{"","Margin percent between List Price and Cost"},
		{"","Zero not used"},
		{"","DatePrices"},
		{"","Item Details"},
		{"","Product:"},
		{"","Name of the Product"},
		{"","Code or name of the Product on Purchase order"},
		{"","Form:"},
		{"","Form of item"},
		{"","Concentration:"},
		{"","Concentration of item"},
		{"","Price records cannot be added they are added automatically with items."},
		{"","Price records cannot be deleted they are deleted automatically with items."},
		{"","Item Number"},
		{"","This items item number"},
		{"","Price List"},
		{"","The price list this price is from"},
		{"","Sec.Size:"},
		{"","Name of the Second Size"},
		{"","Presentation:"},
		{"","Presentation of item"},
		{"","ERROR:"},
		{"","Unable to connect to the database. Check the configuration."},
		{"","Dated Prices"},
		{"","Timed:"},
		{"","Check if price is for certain time"},
		{"","Begin Date:"},
		{"","Beginning of Date Range"},
		{"","End Date:"},
		{"","End of Date Range"},
		{"","Option 1:"},
		{"","Option 1 of item"},
		{"","Option 2:"},
		{"","Option 2 of item"}
	};

	/**
	 * Called on whichever instance getBundle returned, so each language subclass overrides it to
	 * supply its own table.
	 */
	@Override
	protected Object[][] getContents(){return defaultContents;}
}
