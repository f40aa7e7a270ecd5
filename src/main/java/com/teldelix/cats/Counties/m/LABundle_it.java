/*
 * Italian table for the Counties catalog; rows 1 to 7 are translated and keep the same index
 * positions as the English LABundle.
 */
package com.teldelix.cats.Counties.m;

public class LABundle_it extends LABundle {
  private Object[][] italianContents = {
     	{ "","Zero not used"},
     	{ "","Stato:"},
     	{ "","Provincia dello Stato \u00e8 in"},
     	{ "","Provincia:"},
     	{ "","Provincia"},
     	{ "","Citt\u00e0 dello Stato \u00e8 in"},
     	{ "","Province"},
     	{ "","Stato"},
};

	@Override
	protected Object[][] getContents() {
        return italianContents;
    }
				    }
