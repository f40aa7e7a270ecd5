/*
 * Italian table for the Countries catalog; rows 1 to 4 are translated and keep LABundle's index
 * positions.
 */
package com.teldelix.cats.Countries.m;

public class LABundle_it extends LABundle {
  private Object[][] italianContents = {
      { "", "Zero not used"},
		{ "", "Paesi"},
    	{ "", "Paese:"},
		{ "", "Il paese"},
    	{ "", "Catalogo Paesi"},
};

	@Override
	protected Object[][] getContents() {
        return italianContents;
    }
				    }
