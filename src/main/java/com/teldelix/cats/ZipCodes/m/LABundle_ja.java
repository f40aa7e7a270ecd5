/*
 * Japanese string table, which ResourceBundle picks for a Japanese locale; its entries are
 * identical to the alternate table.
 */
package com.teldelix.cats.ZipCodes.m;

public class LABundle_ja extends LABundle
{

    private Object[][] japaneseContents =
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
	  return japaneseContents;
    }

}
