/*
 * Holds the English Countries texts and serves indexed lookups. The static bundle is loaded once
 * through ResourceBundle.getBundle for the current locale, which picks a matching LABundle_xx
 * subclass when one exists. Both getLAString methods read column 1 of that bundle's table.
 */
package com.teldelix.cats.Countries.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
    public static String packageName = "com.teldelix.cats.Countries.m.";
    private static LABundle bundle = (LABundle)ResourceBundle.getBundle(LABundle.packageName+"LABundle",getCurrentLocale());
  private Object[][] defaultContents = {
      { "", "Zero not used"},
		{ "", "Countries"},
    	{ "", "Country:"},
		{ "", "The country"},
    	{ "", "Countries Catalog"},
		};

	/**
	 * Returns the text at index, or default_ when index is 0 or below, past the table (5 for these
	 * five rows), or the text is empty.
	 */
	static public String getLAString(String default_, int index){
		if(index > 0) {
  	  if(bundle.getContents().length > index) {
    	 if(((String)bundle.getContents()[index][1]).length() > 0) {
   		 return (String)bundle.getContents()[index][1];
      } else {
    		return default_;
      }
     } else {
    	return default_;
      }
     } else {
     	return default_;
       }
       }
	/**
	 * Same checks, but gives ERROR(3) for index ≤ 0, ERROR(2) past the table and ERROR(1) for
	 * empty text.
	 */
	static public String getLAString(int index){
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
	@Override
	protected Object[][] getContents() {
        return defaultContents;
    }
}
