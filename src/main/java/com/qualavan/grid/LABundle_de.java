/*
 * German-locale table for getBundle; its messages 1 and 2 match the base English text.
 */
package com.qualavan.grid;

public class LABundle_de extends LABundle {

	private Object[][] contents24 = {
	  { "",  "Zero not used" },
	  { "",  "Group by row" }, 
	  { "",  "Group by column" }, 
	};

	protected Object[][] getContents(){
		return contents24;
	}

}
