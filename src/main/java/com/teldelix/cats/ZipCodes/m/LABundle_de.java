/*
 * German string table, which ResourceBundle picks for a German locale; its rows must line up by
 * index with the base table.
 */
package com.teldelix.cats.ZipCodes.m;

public class LABundle_de extends LABundle
{

    private Object[][] germanContents =
    {
	{ "","Zero not used",},
	{ "","Postleitzahlen Katalog"},
	{ "","Postleitzahl",},
	{ "","Stadt:",},
	{ "","Stadt diese Postleitzahl gehört zu ",},
	{ "","Vorwahl:",},
	{ "","Vorwahl für diese Postzeitzahl",},
	{ "","Gebühr Art",},
	{ "","Gebühr Zone",},
	{ "","Stadt",},
	{ "","Vorwahl",},
    };

    @Override
    protected Object[][] getContents()
    {
	  return germanContents;
    }

}
