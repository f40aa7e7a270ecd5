/*
 * Japanese table for the Counties catalog; only the row 1 State label differs from the English
 * rows, the rest stay in English.
 */
package com.teldelix.cats.Counties.m;

public class LABundle_ja extends LABundle {
  private Object[][] japaneseContents = {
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
        return japaneseContents;
    }
				    }
