/*
 * Supplies the invoicing and returns strings by number. One bundle is loaded for the default
 * locale, and its table is read through getContents, so a locale subclass that overrides
 * getContents changes every lookup.
 */
package com.teldelix.trans.Invoices.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{

   /**
    * Declared before bundle so that it is already set when the static initializer builds the base
    * name.
    */
   public static String packageName = "com.teldelix.trans.Invoices.vc.";
   private static LABundle bundle = (LABundle)
        ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());

   private Object[][] strings = {
      {"","Zero not used"},
      {""," I N V O I C I N G"},
      {""," R E T U R N S"},
      {"","Yes"},
      {"","No"},
      {"","Cancel"},
      {"","Apply promotions to sales?"},
      {"","Apply Promotions"},
      {"","Apply promotions to returns?"}
   };


   /** Obtain a "language string" by its number */
   public static String getLAString(String defs,int numStr){
     // An index outside 1 to length-1, or an empty entry, yields defs. With these nine rows,
     // getLAString("x",9) returns "x".
     if (numStr > 0){
       if (bundle.getContents().length > numStr){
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
     // Each failure has its own marker: an empty entry gives ERROR(1), an index past the table
     // gives ERROR(2), and zero or negative gives ERROR(3).
     if (numStr > 0){
       if (bundle.getContents().length > numStr){
		if (((String)bundle.getContents()[numStr][1]).length() > 0){
              return (String)bundle.getContents()[numStr][1];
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

   @Override
   protected Object[][] getContents(){
    return strings;
   }


}
