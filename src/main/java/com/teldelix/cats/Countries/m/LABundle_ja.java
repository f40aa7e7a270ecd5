/*
 * Japanese table for the Countries catalog; only the row 2 label differs, and the other rows stay
 * in English.
 */
package com.teldelix.cats.Countries.m;

public class LABundle_ja extends LABundle {
  private Object[][] japaneseContents = {
      { "", "Zero not used"},
		{ "", "Countries"},
    	{ "", "\u56fd:"},
		{ "", "The country"},
    	{ "", "Countries Catalog"},
     };

	@Override
	protected Object[][] getContents() {
        return japaneseContents;
    }
				    }
