/*
 * Supplies a fixed label table for the city forms in the same row order as LABundle, mixing
 * English text with Japanese labels in rows 1 and 3.
 */
package com.teldelix.cats.Cities.m;

public class CitiesBundleFallback extends LABundle
{
    private Object[][] fallbackContents =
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
	return fallbackContents;
    }

}
