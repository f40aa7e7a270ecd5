/*
 * Provides this variant's two rows; row 1 holds the translated catalog title.
 */
package com.teldelix.cats.ItemsToPrePack.m;

public class LABundle_it extends LABundle
{
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","Articoli per Catalogo Imballi"}
	};
	
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
