/*
 * German label table, which ResourceBundle can return for German locales in place of the base
 * table. Rows keep the LABundle numbering so getLAString indexes line up, and getLAString never
 * reads the empty first column.
 */
package com.teldelix.cats.ClientStatus.m;

public class LABundle_de extends LABundle
{
	private Object[][] germanContents = new Object[][]
	{
        /* 0 */  { "", "Zero not used"}
        /* 1 */, { "", "ID:" }
        /* 2 */, { "", "KundenStatus ID Nummer" }
        /* 3 */, { "", "Mod-Datum" }
        /* 4 */, { "", "Datum zuletzt verändert" }
        /* 5 */, { "", "Code:" }
        /* 6 */, { "", "Kunde Stauts Code" }
        /* 7 */, { "", "Name:" }
        /* 8 */, { "", "Name von der Art" }
        /* 9 */, { "", "Notizen:" }
        /*10 */, { "", "Notizen über die Linie" }
        /*11 */, { "", "Kunde Status Katalog" }
        /*12 */, { "", "Es gibt mindestens ein kunde der auf diesen kunden status hinweist." }
	};
	
	@Override
	protected Object[][] getContents()
    {
        return germanContents;
    }
}
