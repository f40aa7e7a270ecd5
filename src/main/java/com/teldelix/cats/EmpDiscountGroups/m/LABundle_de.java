/*
 * German labels for the catalog, returned by getContents in place of the base array. Index 6 keeps
 * the English text.
 */
package com.teldelix.cats.EmpDiscountGroups.m;

public class LABundle_de extends LABundle
{
	private Object[][] germanContents = {
		{"", "Zero not used"},
		{"","Mitarbeiter Rabatt Gruppe:"},
		{"","Arte der Angestellten Rabatt Gruppe"},
		{"","Notizen:"},
		{"","Notizen über die Mitarbeiter Rabatt Gruppe"},
		{"","Mitarbeiter Rabatt Gruppen"},
		{"","Global Disc. %"},
		{"","Maximum global rabatt bei dieser gruppe"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return germanContents;
	}
}
