/*
 * Gives Spanish-locale texts for the account-balances form. When lookup for the current locale
 * resolves to this class, getLAString reads this table through its getContents override, position
 * for position with LABundle.
 */
package com.teldelix.cats.GLAcctBalances.m;

public class LABundle_es extends LABundle
{
    /**
     * The 25 rows must keep LABundle's positions: pairs of label and description up to 18 and 19,
     * 20 alone, refusal messages at 21 and 22, and the closed check box at 23 and 24. Rows 12 and
     * 13 hold the same text, which getLAString returns unchanged for either index.
     */
    private Object contents[][] =
    {
        //  Spanish Bundle
        {
          "", "Zero not used"//0
        },
        {
          "", "Saldos Cuentas Contables"//1
        },
        {
          "", "Mes:"//2
        },
        {
          "", "Mes de Saldos"//3
        },
        {
            "", "Año:"//4
        },
        {
          "", "Año del Saldo"//5
        },
        {
            "", "Saldo Inicial:"//6
        },
        {
          "", "Saldo Año a la Fecha al inicio del Mes"//7
        },
        {
          "", "Cargos Totales:"//8
        },
        {
          "", "Cargos totales del Mes"//9
        },
        {
            "", "Abonos Totales:" //10
        },

        {
         "", "Abonos totales del Mes"//11
        },
        {
            "", "Saldo del Mes"//12
        },
        {
          "", "Saldo del Mes"//13
        },	
        {
            "", "Saldo AAF"//14
        },
        {
          "", "Saldo Año a la Fecha al fin del Mes"//15
        },	
        {
            "", "Cuenta:"//16
        },
        {
          "", "Nombre Cuenta Contable"//17
        },        
        {
          "", "Numero Cuenta:"//18
        },
        {
          "", "Numero Cuenta Contable"//19
        },          
        {
          "", "Tipo Cuenta"//20
        },
        {
            "", 
            "No puedes agregar registros saldos de cuentas"//21
        },
        {
            "", 
            "No puedes eliminar registros saldos de cuentas"//22
        },
        {
            "", "Cerrado:"//23
        },
        {
          "", "Esta cajita indica si se ha cerrado el mes."//24
        }
    };

    /**
     * Public no-argument constructor, which ResourceBundle needs to load this class.
     */
    public LABundle_es()
    {

    }

    /**
     * Returning this table instead of the base one is what makes the Spanish rows visible to the
     * static lookups.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
