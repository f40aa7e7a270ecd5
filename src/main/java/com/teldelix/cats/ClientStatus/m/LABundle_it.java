/*
 * Italian labels for the client status catalog, which ResourceBundle picks for Italian locales.
 * Row positions must match the LABundle numbering, because ClientStatusCatalog asks for its labels
 * by index.
 */
package com.teldelix.cats.ClientStatus.m;

public class LABundle_it extends LABundle
{
	private Object[][] italianContents = new Object[][]
	{
        /* 0 */  { "", "Zero not used"}
        /* 1 */, { "", "ID:" }
        /* 2 */, { "", "Numero ID ClientStatus" }
        /* 3 */, { "", "Mod-Data" }
        /* 4 */, { "", "Data ultima modifica" }
        /* 5 */, { "", "Codice:" }
        /* 6 */, { "", "Codice ClientStatus" }
        /* 7 */, { "", "Nome:" }
        /* 8 */, { "", "Nome Tipo" }
        /* 9 */, { "", "Note" }
        /*10 */, { "", "Note su Linea" }
        /*11 */, { "", "Catalogo Stato Clienti" }
        /*12 */, { "", "C'è almeno un cliente che fa riferimento a questo stato cliente." }
	};
	
	@Override
	protected Object[][] getContents()
    {
        return italianContents;
    }
}
