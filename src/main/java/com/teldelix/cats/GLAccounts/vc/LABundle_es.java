/*
 * Gives Spanish-locale texts for the posting dialog; when lookup resolves to this class, its
 * getContents table is what getLAString reads.
 */
package com.teldelix.cats.GLAccounts.vc;

public class LABundle_es extends LABundle
{
    /**
     * Rows 5 to 7 have no index comment but still sit at positions 5, 6 and 7; order matters
     * because callers ask by position.
     */
    private Object contents[][] =
    {
        //  Spanish Bundle
        {
            "", 
            "Zero not used"//0
        },
        {
            "", 
            "Crear Saldos de Cuentas para esta fecha? "//1
        },
        {
            "", 
            "Confirmar fecha movimientos"//2
        },
        {
          "", 
                "Mes Saldos"//3
        },
        {
          "", 
                "Crear Saldos Ceuntas para que mes?"//4
        },
        {
          "", 
                "Escoja Mes Saldos"
        },
	{
           "", "Este mes no ha sido creado aun para movimientos"
	},
	{
           "", "Este mes no esta abierto para movimientos"
	}
    };

    /**
     * Public no-argument constructor, which ResourceBundle needs to load this class.
     */
    public LABundle_es()
    {

    }

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
