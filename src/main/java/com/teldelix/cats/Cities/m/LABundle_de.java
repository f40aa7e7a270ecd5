/*
 * German label table for the city forms, chosen by ResourceBundle for German locales; rows keep
 * LABundle's order, and some stay in English.
 */
package com.teldelix.cats.Cities.m;

public class LABundle_de extends LABundle
{
    private Object[][] germanContents =
    {
	{ "", "Zero not used" },    // 0
	{ "", "State:" },
	{ "", "State City is in" },
	{ "", "Stadt:" },
	{ "", "Stadt" },
	{ "", "Städte" },
	{ "", "State" },
	{ "", "Anzahl:" },     // 7
	{ "", "Count City is in" },
	{ "", "Land:" },
	{ "", "Land Stadt ist in" },
	{ "", "Land" },
    };

    @Override
    protected Object[][] getContents()
    {
	return germanContents;
    }
}
