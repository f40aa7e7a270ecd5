/*
 * Numbered captions and descriptions for the adjustment document, many as a short label followed
 * by its longer tooltip text. The static bundle is resolved once through ResourceBundle for the
 * bundle locale. Both getLAString overloads read column 1 of the resolved locale's table, so
 * locale subclasses only need to replace getContents. Lookups that find no usable text fall back
 * to the caller's default or to an error marker string.
 */
package com.teldelix.docs.Adjusts.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	public static String packageName= "com.teldelix.docs.Adjusts.m.";
	
	/**
	 * Runs during class initialization. If no locale subclass matches, ResourceBundle falls back
	 * to this base class and its English table.
	 */
	static private LABundle bundle= (LABundle)
	ResourceBundle.getBundle(LABundle.packageName+"LABundle", getBundleLocale());
	
	/**
	 * Rows are addressed by position, for example 43 for the adjustment title and 71 for the
	 * prepack-break title, so every locale table must keep this order. Only column 1 is ever read;
	 * column 0 is left empty throughout.
	 */
	private Object[][] contents = {
/* 0*/      {"",  "Zero not used"},
/* 1*/		{"", "Mod-Date"},
/* 2*/		{"", "Date last modified"},
/* 3*/		{"", "No."},
/* 4*/		{"", "Adjust number"},
/* 5*/		{"", "Store:"},
/* 6*/		{"", "Store making adjust"},
/* 7*/		{"", "Date:"},
/* 8*/		{"", "Adjust date"},
/* 9*/		{"", "ID:"},
/*10*/		{"", "Employees ID Number"},
/*11*/		{"", "Num. Items"},
/*12*/		{"", "Number of Items on invoice"},
/*13*/		{"", "Total:"},
/*14*/		{"", "Adjust Total"},
/*15*/		{"", "Notes:"},
/*16*/		{"", "Notes about the Adjustment"},
/*17*/		{"", "Number #:"},
/*18*/		{"", "Employee Number:"},
/*19*/		{"", "Adjustment Type:"},
/*20*/		{"", "Type of Adjustment"},
/*21*/		{"", "Line no."},
/*22*/		{"", "Line number"},
/*23*/		{"", "Number"},
/*24*/		{"", "Number scanned"},
/*25*/		{"", "Item No."},
/*26*/		{"", "Item Number"},
/*27*/		{"", "Style"},
/*28*/		{"", "Item's Style"},
/*29*/		{"", "Color"},
/*30*/		{"", "Item's color"},
/*31*/		{"", "Size"},
/*32*/		{"", "Item's Size"},
/*33*/		{"", "SecSize"},
/*34*/		{"", "Item's Second Size"},
/*35*/		{"", "Qty"},
/*36*/		{"", "Quantity"},
/*37*/		{"", "List Price"},
/*38*/		{"", "Original list price for Item"},
/*39*/		{"", "Net Price"},
/*40*/		{"", "Net price after discount for Item"},
/*41*/		{"", "Ext Price"},
/*42*/		{"", "Extended net price for Item(s)"},
/*43*/		{"", " A D J U S T M E N T"},
/*44*/		{"", "Employee"},
/*45*/		{"", "Adjustment Type"},
/*46*/		{"", "Product"},
/*47*/		{"", "Form"},
/*48*/		{"", "Concen."},
/*49*/		{"", "Package"},
/*50*/		{"", "Brand"},
/*51*/		{"", "Station:"},
/*52*/		{"", "Station making adjustment"},
/*53*/		{"", "Code"},
/*54*/		{"", "Item Code"},
/*55*/		{"", "Descrip."},
/*56*/		{"", "Non unique item description"},
/*57*/		{"", "Manuf. #"},
/*58*/		{"", "The manufacturers number"},
/*59*/		{"", "Option 1"},
/*60*/		{"", "Option 2"},
/*61*/		{"", "Sent GL"},
/*62*/		{"", "This document has been sent to General Ledger"},
/*63*/		{"", "Receipt Total"},
/*64*/		{"", "Cost"},
/*65*/		{"", "Cost for Item"},
/*66*/		{"", "Ext Cost"},
/*67*/		{"", "Extended cost for Item(s)"},
/*68*/		{"", "Number of Items on adjustment"},
/*69*/		{"", "Adjustment Total"},
/*70*/		{"", "Purchase Desc."},
/*71*/		{"", " P R E P A C K   B R E A K"},
	};

	/**
	 * Index 0 is rejected by number, not by text. StrNo 72 or more gives DefaultStr.
	 */
	public static String getLAString(String DefaultStr, int StrNo)
	{
		if (StrNo > 0)
		{
			// Goes through the resolved bundle instance, so a locale subclass's table is used
			// rather than this class's own contents field.
			Object ob[][] = bundle.getContents();
			if (ob.length >  StrNo) {
				// An empty string counts as untranslated, so the caller's default is returned
				// instead of a blank label.
				if (((String)bundle.getContents()[StrNo][1]).length() > 0)
					return ((String)bundle.getContents()[StrNo][1]);
				else
					return DefaultStr;
			}
			else
				return DefaultStr;
		}
		else
			return DefaultStr;
	}
	
	/**
	 * Runs the same three checks as the other overload but returns distinct markers. StrNo 0 or
	 * less gives ERROR(3). StrNo 72 or more, against these 72-row tables, gives ERROR(2). An empty
	 * text gives ERROR(1).
	 */
	public static String getLAString(int StrNo)
	{
		if (StrNo > 0)
		{
			Object ob[][] = bundle.getContents();
			if (ob.length >  StrNo) {
				if (((String)bundle.getContents()[StrNo][1]).length() > 0)
					return ((String)bundle.getContents()[StrNo][1]);
				else
					return "LAString:ERROR(1)";
			}
			else
				return "LAString:ERROR(2)";
		}
		else
			return "LAString:ERROR(3)";
	}

	protected Object[][] getContents() {
		return contents;
	}

}
