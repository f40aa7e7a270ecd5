/*
 * Label table for Japanese locales in LABundle's row order; rows 1 and 3 hold Japanese labels, and
 * the others are English.
 */
package com.teldelix.cats.Cities.m;

public class LABundle_ja extends LABundle
{
    private Object[][] japaneseContents =
    {
	{ "", "Zero not used" },   // 0
	{ "", "州:" },
	{ "", "State City is in" },
	{ "", "都市:" },
	{ "", "City" },
	{ "", "Cities" },
	{ "", "State" },
	{ "", "Count:" },     // 7
	{ "", "Count City is in" },
	{ "", "County:" },
	{ "", "County City is in" },
	{ "", "County" },

    };

    @Override
    protected Object[][] getContents()
    {
	return japaneseContents;
    }
}
