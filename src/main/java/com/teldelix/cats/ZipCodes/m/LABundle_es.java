/*
 * Spanish string table, which ResourceBundle picks for a Spanish locale; its rows must keep the
 * base table's order, since callers fetch text by position.
 */
package com.teldelix.cats.ZipCodes.m;

public class LABundle_es extends LABundle
{

    private Object[][] spanishContents =
    {
	{ "","Zero not used",},
	{ "","Catalogo de Codigos Postales"},
	{ "","Codigo Postal",},
	{ "","Ciudad:",},
	{ "","La ciudad a la que pertenece el Codigo Postal",},
	{ "","Codigo Area",},
	{ "","Lada este Codigo Postal",},
	{ "","Tipo Impuesto",},
	{ "","Zona Impuestos",},
	{ "","Ciudad",},
	{ "","Lada",},
    };

    @Override
    protected Object[][] getContents()
    {
	  return spanishContents;
    }

}
