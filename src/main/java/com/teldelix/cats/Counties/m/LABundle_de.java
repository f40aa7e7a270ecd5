/*
 * German table for the Counties catalog; only the County labels at indexes 3 and 4 differ from the
 * English rows.
 */
package com.teldelix.cats.Counties.m;

public class LABundle_de extends LABundle {
  private Object[][] germanContents = {
     	{ "","Zero not used"},
     	{ "","State:"},
     	{ "","State County is in"},
     	{ "","Land:"},
     	{ "","Land"},
     	{ "","State City is in"},
     	{ "","Counties"},
     	{ "","State"},
  };
  
	@Override
	protected Object[][] getContents() {
        return germanContents;
    }
}
