/*
 * Italian-locale table found by getBundle through the _it suffix, with translated messages 1 and
 * 2.
 */
package com.qualavan.grid;

public class LABundle_it extends LABundle {

	private Object[][] contents26 = {
	  { "",  "Zero not used" },
	  { "",  "Raggruppa per riga" }, 
	  { "",  "Raggruppa per colonna" }, 
	};

	protected Object[][] getContents(){
		return contents26;
	}

}
