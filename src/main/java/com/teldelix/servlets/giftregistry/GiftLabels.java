/*
 * Loads a locale-specific label bundle once, at class initialization, and looks labels up by row
 * index in its contents table. getLabelOrDefault falls back to a string the caller gives, and
 * getLabel falls back to an error marker. Either falls back when the index is 0 or below, lies
 * past the end of the table, or names an empty label. When the loaded bundle's table holds only
 * row 0, as this one does, every lookup falls back.
 */
package com.teldelix.servlets.giftregistry;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class GiftLabels extends ContentsBundle
{
	public static String bundlePrefix = "com.teldelix.servlets.giftregistry.";

	/**
	 * The cast requires that whatever class getBundle finds for the current locale extends
	 * GiftLabels.
	 */
	private static GiftLabels bundle = (GiftLabels) 
		ResourceBundle.getBundle( 
			bundlePrefix + "GiftLabels",
			currentLocale()
			);

	private Object[][] labels = {
			{ "", "Zero not used" },
		};
	
	public static String getLabelOrDefault( 
		String defaultStr, 
		int x 
		){
		String ret = "";
		// Example: x = 1 against a one-row table fails the length check because 1 > 1 is false, so
		// defaultStr is returned.
		if( x > 0 ){
			if( bundle.getContents().length > x ){
				if( ((String)bundle.getContents()[ x ][ 1 ]).length() > 0 ){
					ret = (String)bundle.getContents()[ x ][ 1 ];
				} else
					ret = defaultStr;
			} else
				ret = defaultStr;
		} else
			ret = defaultStr;
		return ret;
	}
	
	public static String getLabel( int x ){
		String ret = "";
		if( x > 0 ){
			// The three markers show which check failed: (1) an empty label, (2) an index past the
			// end, (3) an index of 0 or less.
			if( bundle.getContents().length > x ){
				if( ((String)bundle.getContents()[ x ][ 1 ]).length() > 0 ){
					ret = (String)bundle.getContents()[ x ][ 1 ];
				} else
					ret = "LAString:ERROR(1)";
			} else
				ret = "LAString:ERROR(2)";
		} else
			ret = "LAString:ERROR(3)";
		return ret;
	}
	
	@Override
	protected Object[][] getContents() {
		return labels;
	}
	
}
