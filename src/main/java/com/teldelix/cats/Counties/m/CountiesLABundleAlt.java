/*
 * Alternative Counties text table with the same eight rows and index meaning as LABundle,
 * differing only in the row 1 label text.
 */
package com.teldelix.cats.Counties.m;

public class CountiesLABundleAlt extends LABundle {
	private Object[][] alternateContents = {
     	{ "","Zero not used"},
     	{ "","\u5dde:"},
     	{ "","State County is in"},
     	{ "","County:"},
     	{ "","County"},
     	{ "","State City is in"},
     	{ "","Counties"},
     	{ "","State"},
};

	@Override
	protected Object[][] getContents() {
        return alternateContents;
    }
}
