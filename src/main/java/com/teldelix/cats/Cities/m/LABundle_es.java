/*
 * Spanish label table for the city forms, chosen by ResourceBundle for Spanish locales; rows keep
 * LABundle's order, so index 9 is the county label.
 */
package com.teldelix.cats.Cities.m;

public class LABundle_es extends LABundle
{
    private Object[][] spanishContents =
    {
	{ "", "Zero not used" },   // 0
	{ "", "Estado:" },
	{ "", "Estado en la que esta esta Ciudad" },
	{ "", "Ciudad:" },
	{ "", "Ciudad" },
	{ "", "Ciudades" },
	{ "", "Estado" },
	{ "", "Conteo:" },     // 7
	{ "", "Municipio en el que se encuentra la ciudad" },
	{ "", "Municipio:" },
	{ "", "Municipio en el que esta la ciudad" },
	{ "", "Municipio" },
    };

    @Override
    protected Object[][] getContents()
    {
	return spanishContents;
    }
}
