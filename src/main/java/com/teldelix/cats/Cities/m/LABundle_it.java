/*
 * Italian label table for the city forms, chosen by ResourceBundle for Italian locales; rows keep
 * LABundle's order from index 0 onward.
 */
package com.teldelix.cats.Cities.m;

public class LABundle_it extends LABundle
{
    private Object[][] italianContents =
    {
	{ "", "Zero not used" },
	{ "", "Stato:" },
	{ "", "Città dello Stato è in" },
	{ "", "Città:" },
	{ "", "Città" },
	{ "", "Città" },
	{ "", "Stato" },
	{ "", "Conteggio:" },
	{ "", "Conteggio Città è in" },
	{ "", "Provincia:" },
	{ "", "Provincia della Città" },
	{ "", "Provincia" },
    };

    @Override
    protected Object[][] getContents()
    {
	return italianContents;
    }
}
