/*
 * Serves the physical prepacks catalog's text by numeric index. The static bundle is loaded once
 * through ResourceBundle, which picks this class or a language subclass for the default locale.
 * Each subclass overrides getContents, so both lookups read the chosen table's column 1 and never
 * its key column.
 */
package com.teldelix.cats.PhysicalPrePacks.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
	
	public static String packageName = "com.teldelix.cats.PhysicalPrePacks.m.";
	/**
	 * Runs once at class load, so a later locale change keeps the first table chosen.
	 */
	static private LABundle bundle = (LABundle)ResourceBundle.getBundle(packageName + "LABundle", getClassLoader());

	private Object[][] contents = {
			{"","Zero not used"},
			{"","Physical Prepacks Catalog"},
			{"","Prepack ID"},
			{"","ID or item number for prepack"},
			{"","Store"},
			{"","Store Number"},
			{"","Initial"},
			{"","Initial quantity of Item on hand"},
			{"","Physical"},
			{"","Physical quantity of Item"},
			{"","Difference"},
			{"","Difference between initial and physical quantity for Item"},
			{"","Zero not used"},
			{"","Prepack:"},
			{"","Name of the Prepack"},
			{"","Code:"},
			{"","Code or abreviation of the Sizerun"},
			{"","Barcode:"},
			{"","Barcode of the prepack"},
			{"","Prepack Details"},
			{"","Prepack Stock records cannot be added they are added automatically with prepacks."},
			{"","Physical Prepacks records cannot be deleted they are deleted automatically with prepacks."},
			{"","Exception Starting Physical"},
			{"","Exception Applying Counts"},
			{"","Exception Zeroing nulls"},
			{"","ERROR:"},
			{"","Error inserting Prepack Stock register for item "},
			{"","Exception: "}
				};
	
	/**
	 * Falls back to DefaultResult for an index of 0 or less, at or past the table length (28 rows,
	 * so 28 is out), or for a blank entry.
	 */
	static public String getLAString(String DefaultResult,int idNumber) {
		String temp = DefaultResult;
		if (idNumber > 0) {
			if (bundle.getContents().length > idNumber) {
				if (((String)bundle.getContents()[idNumber][1]).length() > 0)
					temp = (String)bundle.getContents()[idNumber][1];
			}
		}
		return temp;
	}
	
	/**
	 * Returns a marker instead: ERROR(3) for 0 or less, ERROR(2) past the end, and ERROR(1) for a
	 * blank entry.
	 */
	static public String getLAString(int idNumber) {
		String temp = "LAString:ERROR(3)";
		if (idNumber > 0) {
			if (bundle.getContents().length > idNumber) {
				if (((String)bundle.getContents()[idNumber][1]).length() > 0)
					temp = (String)bundle.getContents()[idNumber][1];
				else
					temp = "LAString:ERROR(1)";
			} else
				temp = "LAString:ERROR(2)";
		}
		return temp;
	}

	/* (non-Javadoc)
	 * @see com.qualavan.util.ContentsBundle#getContents()
	 */
	protected Object[][] getContents() {
		return contents;
	}

}
