/*
 * Gives German-locale texts for the account-balances form. When ResourceBundle lookup for the
 * current locale resolves to this class, the static getLAString methods read this table through
 * its getContents override, in the same positions as LABundle.
 */
package com.teldelix.cats.GLAcctBalances.m;

public class LABundle_de
    extends LABundle
{
    /**
     * Positions 1 to 24 must line up with LABundle: label and description pairs from 2 and 3
     * through 18 and 19, then 20 alone, refusal messages at 21 and 22, and the closed check box at
     * 23 and 24. An empty text would make getLAString return the caller's default or the ERROR(1)
     * marker.
     */
    private Object contents[][] =
    {
        //  German Bundle
        {
          "", "Zero not used"//0
        },
        {
          "", "General Ledger Account Balances"//1
        },
        {
          "", "Monat:"//2
        },
        {
          "", "Month of Balances"//3
        },
        {
            "", "Jahr"//4
        },
        {
          "", "Jahres Saldo"//5
        },
        {
            "", "Initial Balance:"//6
        },
        {
          "", "Year to date Balance at beginning of Month"//7
        },
        {
          "", "Total Belastungen:"//8
        },
        {
          "", "Total Belastungen während des Monats"//9
        },
        {
            "", "Total Kredite:" //10
        },

        {
          "", "Total Kredite während des Monats"//11
        },
        {
         "", "Month's Balance:"//12
        },
        {
          "", "Saldo für den Monat"//13
        },	
        {
           "", "YTD Saldo:"//14
        },
        {
          "", "Year to date Balance at End of Month"//15
        },	
        {
            "", "Konto:"//16
        },
        {
          "", "General Ledger Account Name"//17
        },        
        {
          "", "Konto Nummer"//18
        },
        {
          "", "General Ledger Account Number"//19
        },          
        {
          "", "Konto Art"//20
        },
        {
            "", 
            "You cannot add account balances registers, they are added with accounts."//21
        },
        {
            "", 
            "Sie können konto saldo berichte nicht direkt löschen."//22
        },
        {
            "", "Geschossen"//23
        },
        {
          "", "This check box indicates if this month has been closed"//24
        }        
    };

    /**
     * Public no-argument constructor, which ResourceBundle needs to load this class.
     */
    public LABundle_de()
    {

    }

    /**
     * Returning this table instead of the base one is what makes the German rows visible to the
     * static lookups.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
