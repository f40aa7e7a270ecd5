/*
 * Spanish table for the Countries catalog, with rows 1 to 4 translated at LABundle's index
 * positions.
 */
package com.teldelix.cats.Countries.m;

public class LABundle_es extends LABundle {
  private Object[][] spanishContents = {
  	{ "", "Zero not used"},
		{ "", "Paises"},
    	{ "", "Pais"},
		{ "", "El Pais"},
    	{ "", "Cataloog de Paises"},
  };

	@Override
	protected Object[][] getContents() {
        return spanishContents;
    }
}
