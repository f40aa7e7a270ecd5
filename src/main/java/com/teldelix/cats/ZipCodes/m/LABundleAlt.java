/*
 * Alternate string table with the same eleven rows in the base order; the city and tax labels are
 * in Japanese and the rest are in English.
 */
package com.teldelix.cats.ZipCodes.m;

public class LABundleAlt extends LABundle
{

    private Object[][] alternateContents =
    {
	{ "","Zero not used",},
	{ "","Zip Codes Catalog"},
	{ "","Zip Code",},
	{ "","都市:",},
	{ "","City this Zip Code belongs to",},
	{ "","Area Code:",},
	{ "","Area Code for this Zip Code",},
	{ "","税種別",},
	{ "","税区分",},
	{ "","City",},
	{ "","Area Code",},
    };

    @Override
    protected Object[][] getContents()
    {
	  return alternateContents;
    }

}
