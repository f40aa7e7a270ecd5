/*
 * Supplies localized UI strings by message number. The static bundle is loaded once through
 * ResourceBundle for getBundleLocale, and both getLAString methods read column 1 of row msgnum in
 * its contents table. Row 0 is a placeholder, so valid numbers start at 1.
 */
package com.qualavan.grid;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle{

	public static String packageName = "com.qualavan.grid.";

	/**
	 * The cast requires the resolved bundle to be LABundle or a subclass.
	 */
	private static LABundle bundle = 
		(LABundle) ResourceBundle.getBundle(packageName+"LABundle", getBundleLocale());

	private Object[][] contents = {
	  { "",  "Zero not used" },
	  { "",  "Group by row" }, 
	  { "",  "Group by column" }, 
	};


	/**
	 * Falls back to default_message when msgnum is below 1, past the table end, or maps to empty
	 * text; msgnum 3 returns the default.
	 */
	public static String getLAString(String default_message, int msgnum){
		String the_message = default_message;
		if(msgnum>0){
			if(bundle.getContents().length>msgnum ){
				if (((String)bundle.getContents()[msgnum][1]).length() >0){
					the_message = (String)bundle.getContents()[msgnum][1];
				}
			}
		}
		return the_message;
	}

	/**
	 * Each failure returns its own marker: (3) for msgnum below 1, (2) past the table end, (1) for
	 * an empty entry.
	 */
	public static String getLAString(int msgnum){
		String the_message = "LAString:ERROR";
		if(msgnum>0){
			if(bundle.getContents().length>msgnum ){
				if (((String)bundle.getContents()[msgnum][1]).length() >0){
					the_message = (String)bundle.getContents()[msgnum][1];
				}else{
					the_message = "LAString:ERROR(1)";
				}
			}else{
				the_message = "LAString:ERROR(2)";
			}
		}else{
			the_message = "LAString:ERROR(3)";
		}
		return the_message;
	}

	 protected Object[][] getContents() {
		 return contents;
	 }

}
