/*
 * German label table for the city section forms, chosen by ResourceBundle for German locales; it
 * keeps LABundle's row order, so the zip code label stays at index 1 and the city label at index
 * 10.
 */
package com.teldelix.cats.CitySections.m;

public class LABundle_de extends LABundle
{
    private Object[][] germanContents =
    {
	{ "", "Zero not used" },   // 0
	{ "", "Postleitzahl:" },
	{ "", "Stadt Abschnitt Postleitzahl" },
	{ "", "Zahlungs Art:" },
	{ "", "Art der Zahlung" },
	{ "", "Stadt Abschnitt Postleitzahl" },
	{ "", "Stadt Abschnitte" },
	{ "", "Postleitzahl" },    // 7
	{ "", "Stadt Abschnitt:" },
	{ "", "Der Abschnitt von der Stadt" },
	{ "", "Stadt:" },
	{ "", "Stadt abschmitt gehört zu" },
	{ "", "Stadt" },
    };

    @Override
    protected Object[][] getContents()
    {
	return germanContents;
    }
}
