/*
 * Italian table for the Sizes strings, read by position like the others. Row 0 is never returned,
 * since lookups need an index above zero, and rows 1 to 15 follow LABundle's order.
 */
package com.teldelix.cats.Sizes.m;

public class LABundle_it extends LABundle
{
	private Object[][] italianContents = 
	{
		{"", "Zero not used"},
		{"", "Codice:"},
		{"", "Codice Misure"},
		{"", "Misura:"},
		{"", "Nome Misura"},
		{"", "Note"},
		{"", "Note su Misura"},
		{"", "Catalogo Misure"},
		{"", "Catalogo Concentrazioni"},
		{"", "Concentrazione:"},
		{"", "Nome Concentrazione"},
		{"", "Codice Concentrazione"},
		{"", "Note su concentrazione"},
		{"", "C'è almeno un articolo e una griglia misure che fa riferimento a questa misura."},
		{"", "C'è almeno un articolo che fa riferimento a questa misura."},
		{"", "C'è almeno una griglia misure che fa riferimento a questa misura."},
	};

	 @Override
	 protected Object[][] getContents() { return italianContents; }
}
