/*
 * German table for the Countries catalog; rows 1 to 4 are all translated and keep LABundle's index
 * positions.
 */
package com.teldelix.cats.Countries.m;

public class LABundle_de extends LABundle {
  private Object[][] germanContents = {
	{ "", "Zero not used"},
		{ "", "L\u00e4nder"},
    	{ "", "Land:"},
		{ "", "Das Land"},
    	{ "", "L\u00e4nder Katalog"},
  };
  
	@Override
	protected Object[][] getContents() {
        return germanContents;
    }
}
