/*
 * Alternative Countries text table with the same five rows as LABundle, differing only in the row
 * 2 label text.
 */
package com.teldelix.cats.Countries.m;

public class CountriesLABundleAlt extends LABundle {
  private Object[][] defaultContents2 = {
      { "", "Zero not used"},
		{ "", "Countries"},
    	{ "", "\u56fd:"},
		{ "", "The country"},
    	{ "", "Countries Catalog"},
     };

	@Override
	protected Object[][] getContents() {
        return defaultContents2;
    }

}
