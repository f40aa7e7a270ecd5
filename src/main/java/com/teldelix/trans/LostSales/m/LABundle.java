/*
 * Supplies numbered strings for the lost sales screens: the title, field labels with their
 * descriptions, item grid headers and messages. One bundle is loaded for the default locale at
 * class load. Both getLAString overloads read the table that this instance returns from
 * getContents, and they differ only in what they return when no text is found.
 */
package com.teldelix.trans.LostSales.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{

   /**
    * Listed before bundle because static fields initialize in textual order. The getBundle call
    * concatenates it into the base name com.teldelix.trans.LostSales.m.LABundle.
    */
   public static String packageName = "com.teldelix.trans.LostSales.m.";
   /**
    * Loaded once, at class initialization, so a later change of default locale does not switch the
    * strings. The cast throws ClassCastException unless the found bundle is this class or a
    * subclass.
    */
   private static LABundle bundle = (LABundle)
        ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());

   /**
    * Numbers are positions: the 125 rows give valid indices 1 to 124, and inserting or removing a
    * row shifts every later number that callers use. Entries 2 to 59 come in label and description
    * pairs, such as 8 "Store:" followed by 9, its description. Only column 1 is read.
    */
   private Object[][] strings = {
      {"","Zero not used"},
      {""," L O S T  S A L E S"},
      {"","No."},
      {"","Lost sales  number"},
      {"","Advise Customer"},
      {"","Advise the customer when available"},
      {"","Advised"},
      {"","The customer has been advised"},
      {"","Store:"},
      {"","Store making lost sales"},
      {"","Station:"},
      {"","Station making lost sales"},
      {"","Date:"},
      {"","Lost sales date"},
      {"","ID:"},
      {"","Employees ID Number"},
      {"","Sales Person"},
      {"","Employee making sale"},
      {"","Num. Items"},
      {"","Number of Items on lost sale"},
      {"","Non-Catalog"},
      {"","Check if item is not in catalog"},
      {"","Subtotal:"},
      {"","Subtotal of Items"},
      {"","Department:"},
      {"","Probable Department"},
      {"","Brand:"},
      {"","Brand requested"},
      {"","Style:"},
      {"","Style requested"},
      {"","Color:"},
      {"","Color requested"},
      {"","Size:"},
      {"","Size requested"},
      {"","Second Size:"},
      {"","Second Size requested"},
      {"","Notes:"},
      {"","Notes about the lost sale"},
      {"","Company:"},
      {"","Name of the Company"},
      {"","Tax #:"},
      {"","Client's tax number:"},
      {"","Name:"},
      {"","Customer's name "},
      {"","Last Name:"},
      {"","Customer's last name "},
      {"","Address 1:"},
      {"","First line of Address"},
      {"","Address 2:"},
      {"","Second line of Address"},
      {"","City:"},
      {"","City of client:"},
      {"","State:"},
      {"","State of client:"},
      {"","Client Num:"},
      {"","Client's number:"},
      {"","Account #:"},
      {"","Our account number:"},
      {"","Tax Exempt:"},
      {"","Mark if customer is tax exempt"},
      {"","Client's name "},
      {"","Number:"},
      {"","Employee Number:"},
      {"","Employee's name "},
      {"","Employee's's last name "},
      {"","Invoice_ID"},
      {"","Document Number"},
      {"","Mod-Date"},
      {"","Date last modified"},
      {"","Line no."},
      {"","Line number"},
      {"","Number"},
      {"","Number scanned"},
      {"","Item No."},
      {"","Item Number"},
      {"","Style"},
      {"","Purchase Desc."},
      {"","Zero not used"},
      {"","Color"},
      {"","Item's color"},
      {"","Size"},
      {"","Item's Size"},
      {"","SecSize"},
      {"","Item's Second Size"},
      {"","Qty"},
      {"","Quantity"},
      {"","List Price"},
      {"","Original list price for Item"},
      {"","% Disc."},
      {"","Discount percent for this Item"},
      {"","Discount"},
      {"","Discount amount for this Item"},
      {"","Net Price"},
      {"","Net price after discount for Item"},
      {"","Ext Price"},
      {"","Extended net price for Item(s)"},
      {"","Employee"},
      {"","Client"},
      {"","Product"},
      {"","Form"},
      {"","Concen."},
      {"","Package"},
      {"","Accept"},
      {"","You did not select the type of Lost Sale!"},
      {"","No Lost Sale Type"},
      {"","The lost sale contains no items!"},
      {""," B L A N K   L O S T  S A L E"},
      {"","Discount larger than permited."},
      {"","You are not permited to make discounts."},
      {"","Cancel"},
      {"","Do you want to erase the non-catalog information?"},
      {"","Erase information"},
      {"","Boxes"},
      {"","Number of Boxes"},
      {"","Qty Singles"},
      {"","Quantity of Single units"},
      {"","Brand"},
      {"","Code"},
      {"","Item Code"},
      {"","Descrip."},
      {"","Non unique item description"},
      {"","Manuf. #"},
      {"","The manufacturers number"},
      {"","Option 1"},
      {"","Option 2"}
   };


   /** Obtain a "language string" by its number */
   public static String getLAString(String defs,int numStr){
     // Index 0 is rejected so that row 0 is never returned; getLAString("x",0) returns "x".
     if (numStr > 0){
       // Guards the array access, so getLAString("x",125) returns "x" instead of throwing
       // ArrayIndexOutOfBoundsException.
       if (bundle.getContents().length > numStr){
		// An entry with empty text also falls back to defs, so a locale table can leave a row
		// blank.
		if (((String)bundle.getContents()[numStr][1]).length() > 0){
              return (String)bundle.getContents()[numStr][1];
		} else {
		  return defs;
		}
		} else {
	    return defs;
	  }
	 } else {
       return defs;
    }
   }


   /** Obtain a "language string" by its number */
   public static String getLAString(int numStr){
     // Applies the same checks as the other overload but returns marker text that names the failed
     // check. For example, getLAString(125) returns LAString:ERROR(2), and getLAString(0) returns
     // LAString:ERROR(3).
     if (numStr > 0){
       if (bundle.getContents().length > numStr){
		if (((String)bundle.getContents()[numStr][1]).length() > 0){
              return (String)bundle.getContents()[numStr][1];
		} else {
		  // Reached only when the row exists but its text is empty.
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
    * The static lookups call this on the loaded bundle, so an override in a locale subclass
    * replaces the whole table.
    */
   @Override
   protected Object[][] getContents(){
    return strings;
   }


}
