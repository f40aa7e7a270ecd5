/*
 * Supplies the English fallback text for the account balance labels, tooltips and add/delete
 * messages as a subclass of LABundle. Its only override hands back a fixed table of 25 rows. Each
 * row pairs an empty key with one text, and a text's position in the table is its index. Row 0 is
 * a placeholder.
 */
package com.teldelix.cats.GLAcctBalances.m;

public class LABundleFallback extends LABundle
{
    /**
     * Fallback table. When this is the resolved bundle, lookups read it, so it must keep all 25
     * rows in base order. A missing row makes every higher index return msgDefault or ERROR(2).
     */
    private Object contents[][] =
    {
        //  fallback Bundle
        {
          "", "Zero not used"//0
        },
        {
          "", "General Ledger Account Balances"//1
        },
        {
          "", "Month:"//2
        },
        {
          "", "Month of Balances"//3
        },
        {
            "", "Year:"//4
        },
        {
          "", "Year of Balance"//5
        },
        {
            "", "Initial Balance:"//6
        },
        {
          "", "Year to date Balance at beginning of Month"//7
        },
        {
          "", "Total Debits:"//8
        },
        {
          "", "Total Debits during the Month"//9
        },
        {
            "", "Total Credits:" //10
        },

        {
         "", "Total Credits during the Month"//11
        },
        {
            "", "Month's Balance:"//12
        },
        {
          "", "Balance for the Month"//13
        },	
        {
            "", "YTD Balance:"//14
        },
        {
          "", "Year to date Balance at End of Month"//15
        },	
        {
            "", "Account:"//16
        },
        {
          "", "General Ledger Account Name"//17
        },        
        {
          "", "Account Number:"//18
        },
        {
          "", "General Ledger Account Number"//19
        },          
        {
          "", "Account Type"//20
        },
        {
            "", 
            "You cannot add account balances registers, they are added with accounts."//21
        },
        {
            "", 
            "You cannot directly delete account balances registers."//22
        },
        {
            "", "Closed:"//23
        },
        {
          "", "This check box indicates if this month has been closed"//24
        }
    };

    /**
     * Nothing needs to happen here, because the instance field initializer has already built the
     * table by the time this body runs.
     */
    public LABundleFallback()
    {

    }

    @Override
    protected Object[][] getContents()
    {
        // This returns the field's own array, not a copy, so any write by a caller changes this
        // instance's table for all later lookups.
        return contents;
    }
}
