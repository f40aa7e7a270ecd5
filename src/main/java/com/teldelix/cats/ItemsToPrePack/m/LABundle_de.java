/*
 * Replaces the base table with this variant's two rows, kept in the same index order.
 */
package com.teldelix.cats.ItemsToPrePack.m;

public class LABundle_de extends LABundle
{
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","Items To Prepack Catalog"}
	};
	
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
