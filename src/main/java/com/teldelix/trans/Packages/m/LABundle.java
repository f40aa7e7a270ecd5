/*
 * Holds the Packages screens' labels as an index-ordered table and serves them by row position.
 * When the class loads, ResourceBundle.getBundle picks the "LABundle" family member for the locale
 * from getCurrentLocale, which may be a subclass such as LABundle_de. The static getLAString
 * methods then read column 1 of that bundle's getContents table. Every key is empty, so lookup
 * goes by row number alone, and all locale tables must keep one row order.
 */
package com.teldelix.trans.Packages.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName =
    "com.teldelix.trans.Packages.m.";
  /**
   * Set once during static initialization. getBundle tries locale suffixes such as "_es" and falls
   * back to this base class; the cast holds because each shown locale class extends LABundle.
   */
  private static LABundle bundle =
    (LABundle)ResourceBundle.
    getBundle(packageName + "LABundle",
                     getCurrentLocale()
                     );

  /**
   * Row 0 is a placeholder, since both getLAString methods reject index 0.
   */
  private Object[][] defaultContents = {
    {"", "Zero not used"},
    {"", "Packages"},
    {"", "No."},    
    {"", "Sale Order number"},
    {"", "Date:"},
    {"", "Sale Order date"},
    {"", "ID:"},
    {"", "Employees ID Number"},
    {"", "Type:"},
    {"", "Type of Sale Order"},
    {"", "Price List:"},
    {"", "Price list being used"},
    {"", "Photo:"},
    {"", "Photo of Style"},
    {"", "Num. Items"},    
    {"", "Number of Items on sale order"},
    {"", "Subtotal:"},
    {"", "Subtotal of Items"},
    {"", "Notes:"},
    {"", "Sale Order Notes:"},
    {"", "Total:"},
    {"", "Sale Order Total"},
    {"", "Receipt Total"},
    {"", "Tax:"},
    {"", "Sale Order Tax"},
    {"", "Number #:"},
    {"", "Employee Number:"},
    {"", "Name:"},
    {"", "Employee's name "},
    {"", "Last Name:"},
    {"", "Employee's's last name "},
    {"", "Line no."},
    {"", "Line number"},
    {"", "Number"},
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
    {"", "Item Price"},
    {"", "Price for Item in items catalog"},
    {"", "% Disc."},
    {"", "Discount percent for this Item"},
    {"", "List Price"},
    {"", "Original list price for Item"},
    {"", "Discount"},
    {"", "Discount amount for this Item"},
    {"", "Net Price"},
    {"", "Net price after discount for Item"},
    {"", "Ext Price"},
    {"", "Extended net price for Item(s)"},
    {"", "Employee"},
    {"", "Product"},
    {"", "Form"},
    {"", "Concen."},
    {"", "Package"},
    {"", "Option 1"},
    {"", "Option 2"},    
    {"", "Accept"},
    {"", "You did not select the type of Sale Order!"},
    {"", "No Sale Order Type"},
    {"", "The sale order contains no items or total!"},
    {"", " B L A N K   I N V O I C E"},
    {"", "Package:"},
    {"", "Name of the package"},
    {"", "The package contains no items or total!"},
    {"", " B L A N K   P A C K A G E"},
    {"", "AR Payment from POS "},
    {"", "Reference number: "},
    {"", "Credit Invoice from POS "},
    {"", "Return Credit Invoice from POS "},
    {"", "Packages Catalog"},
    {"", "Class"}
		};

	/**
	 * Falls back to defaultText when the index is zero or negative, at or past the table's length,
	 * or names an empty text. For example, getLAString("X", 200) gives "X", while index 1 gives
	 * "Packages" from this table.
	 */
	public static String getLAString(String defaultText, int index) {
	    if(index > 0) {
    		if(bundle.getContents().length > index) {
    			if(((String)bundle.getContents()[index][1]).length() > 0) {
    				  return (String)bundle.getContents()[index][1];
    		    } else {
    		    	return defaultText;
    		    }
    		} else {
    			return defaultText;
    		} 
    	} else {
    		return defaultText;
        }
	}
	
	/**
	 * Uses the same checks but returns a marker that shows which check failed: ERROR(1) for empty
	 * text, ERROR(2) for an index past the end, ERROR(3) for zero or negative.
	 */
	public static String getLAString(int index) {
	    if(index > 0) {
    		if(bundle.getContents().length > index) {
    			if(((String)bundle.getContents()[index][1]).length() > 0) {
    				return (String)bundle.getContents()[index][1];
    			} else {
    				return "LAString:ERROR(1)";
    			}
    		} else {
    			return "LAString:ERROR(2)";
    		} 
    	} else {
    		return "LAString:ERROR(3)";
    	}
	}

	/**
	 * Each locale subclass overrides this, so lookups read the table of whichever bundle getBundle
	 * chose.
	 */
	@Override
	protected Object[][] getContents() {
      return defaultContents;
	}
}
