/*
 * Label table for Japanese locales in LABundle's row order; rows 3, 4 and 10 hold Japanese text,
 * and the rest are English.
 */
package com.teldelix.cats.CitySections.m;

public class LABundle_ja extends LABundle
{
    private Object[][] japaneseContents =
    {
	{ "", "Zero not used" },   // 0
	{ "", "Zip Code:" },
	{ "", "City Section's Zip Code" },
	{ "", "支払い種別:" },
	{ "", "支払い種別" },
	{ "", "City Sections Zip Code" },
	{ "", "City Sections" },
	{ "", "Zip Code" },    // 7
	{ "", "City Section:" },
	{ "", "The section of the city" },
	{ "", "都市:" },
	{ "", "City section belongs to" },
	{ "", "City" },
    };

    @Override
    protected Object[][] getContents()
    {
	return japaneseContents;
    }
}
