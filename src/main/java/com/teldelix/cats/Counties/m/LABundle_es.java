/*
 * Spanish table for the Counties catalog, picked for Spanish locales; each row from 1 to 7 is
 * translated and keeps LABundle's index meaning.
 */
package com.teldelix.cats.Counties.m;

public class LABundle_es extends LABundle {
  private Object[][] spanishContents = {
     	{ "","Zero not used"},
     	{ "","Estado:"},
     	{ "","Estado en el que esta el Municipio"},
     	{ "","Municipio:"},
      { "","Municipio"},
     	{ "","Estado en la que esta esta Ciudad"},
     	{ "","Municipios"},
      { "","Estado"},
   };

	@Override
	protected Object[][] getContents() {
        return spanishContents;
    }
				    }
