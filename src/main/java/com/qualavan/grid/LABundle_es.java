/*
 * Spanish-locale table found by getBundle through the _es suffix, with translated messages 1 and
 * 2.
 */
package com.qualavan.grid;

public class LABundle_es extends LABundle {

	private Object[][] contents25 = {
	  { "",  "Zero not used" },
	  { "",  "Agrupar por rengl\u00f3n" }, 
	  { "",  "Agrupar por columna" }, 
	};

	protected Object[][] getContents(){
		return contents25;
	}

}
