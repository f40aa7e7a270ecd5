/*
 * Overrides getContents with a table whose entries equal LABundle_ja's; its name carries no locale
 * suffix.
 */
package com.qualavan.grid;

public class LABundleJapanese extends LABundle {

	private Object[][] contents28 = {
	  { "",  "Zero not used" },
	  { "",  "\u884c\u3067\u30b0\u30eb\u30fc\u30d7\u5316" }, 
	  { "",  "\u5217\u3054\u3068\u306b\u30b0\u30eb\u30fc\u30d7\u5316" }, 
	};

	protected Object[][] getContents(){
		return contents28;
	}

}
