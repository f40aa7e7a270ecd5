/*
 * Italian string table, which ResourceBundle picks for an Italian locale; its rows line up by
 * index with the base table.
 */
package com.teldelix.cats.ZipCodes.m;

public class LABundle_it extends LABundle
{

    private Object[][] italianContents =
    {
	{ "","Zero not used",},
	{ "","Catalogo CAP"},
	{ "","CAP",},
	{ "","Città:",},
	{ "","Città cui corrisponde questo CAP ",},
	{ "","Prefisso:",},
	{ "","Prefisso per questo CAP",},
	{ "","Tipo Tassa",},
	{ "","Zona Tassazione",},
	{ "","Città",},
	{ "","Prefisso",},
    };

    @Override
    protected Object[][] getContents()
    {
	  return italianContents;
    }

}
