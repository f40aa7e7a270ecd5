/*
 * Spanish label table for the city section forms, chosen by ResourceBundle for Spanish locales; it
 * keeps LABundle's row order, so the section name labels stay at indexes 8 and 9.
 */
package com.teldelix.cats.CitySections.m;

public class LABundle_es extends LABundle
{
    private Object[][] spanishContents =
    {
	{ "", "Zero not used" },    // 0
	{ "", "Clave Postal:" },
	{ "", "Codigo Postal Seccion de Ciudad" },
	{ "", "Tipo de Pago:" },
	{ "", "Tipo de Pago" },
	{ "", "Codigo Postal Seccion de Ciudad" },
	{ "", "Secciones Ciudad" },
	{ "", "Codigo Postal" },    // 7
	{ "", "Seccion de Ciudad" },
	{ "", "La seccion de la ciudad" },
	{ "", "Ciudad:" },
	{ "", "Seccion de la ciudad a la que pertenece" },
	{ "", "Ciudad" },
    };

    @Override
    protected Object[][] getContents()
    {
	return spanishContents;
    }
}
