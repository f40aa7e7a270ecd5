/*
 * Italian label table for the city section forms, chosen by ResourceBundle for Italian locales; it
 * keeps LABundle's row order, so the block titles stay at indexes 7 and 12.
 */
package com.teldelix.cats.CitySections.m;

public class LABundle_it extends LABundle
{
    private Object[][] italianContents =
    {
	{ "", "Zero not used" },    // 0
	{ "", "CAP:" },
	{ "", "CAP Sezione Città" },
	{ "", "Tipo Pagamento:" },
	{ "", "Tipo di pagamento" },
	{ "", "CAP Sezione Città" },
	{ "", "Sezione Città" },
	{ "", "CAP" },    // 7
	{ "", "Sezione Città:" },
	{ "", "La sezione della città" },
	{ "", "Città:" },
	{ "", "Sezione Città appartenente a" },
	{ "", "Città" },
    };

    @Override
    protected Object[][] getContents()
    {
	return italianContents;
    }
}
