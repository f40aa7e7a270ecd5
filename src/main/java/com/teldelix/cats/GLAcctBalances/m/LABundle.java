/*
 * Supplies the labels, descriptions and messages of the account-balances form by index, 1 to 24.
 * The static bundle is resolved once through ResourceBundle with this package's LABundle base name
 * and the current locale, so a locale subclass can supply the rows. getLAString reads column 1 of
 * whichever table the resolved instance's getContents returns. Row 0 is a placeholder and is never
 * returned.
 */
package com.teldelix.cats.GLAcctBalances.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle
    extends ContentsBundle
{

    public static String packageName = "com.teldelix.cats.GLAcctBalances.m.";
    /**
     * The cast holds because each locale class in this package extends LABundle; the instance
     * found for the current locale decides which table the static methods read.
     */
    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
                                            getCurrentLocale());
    /**
     * Most rows pair a short label with a longer description, such as 2 and 3 for month or 23 and
     * 24 for the closed check box. Rows 21 and 22 are messages refusing add and delete, and row 20
     * stands alone.
     */
    private Object contents[][] =
    {
        //  LOCALIZE THIS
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
     * Returns the text at index, or msgDefault when index is 0 or below, at or past the row count,
     * or the text is empty. With 25 rows, index 24 returns its text, while 25 or 0 returns
     * msgDefault.
     */
    public static String getLAString(String msgDefault, int index)
    {
        String str;
        if ( index > 0) //offset 0 not used
        {
            if ( bundle.getContents().length > index)
            {
                if ( ( (String) bundle.getContents()[index][1]).length() > 0)
                {
                    str = (String) bundle.getContents()[index][1];
                    return str;
                }
                else
                {
                    return msgDefault;
                }
            }
            else
            {
                return msgDefault;
            }
        }
        else
        {
            return msgDefault;
        }
    }

    /**
     * Same checks as above, but it returns a marker instead: ERROR(3) for index 0 or below,
     * ERROR(2) for an index at or past the row count, ERROR(1) for an empty text. Index 25 here
     * gives ERROR(2).
     */
    public static String getLAString(int index)
    {
        String str;
        if ( index > 0) //offset 0 not used
        {
            if ( bundle.getContents().length > index)
            {
                if ( ( (String) bundle.getContents()[index][1]).length() > 0)
                {
                    str = (String) bundle.getContents()[index][1];
                    return str;
                }
                else
                {
                    return "LAString:ERROR(1)";
                }
            }
            else
            {
                return "LAString:ERROR(2)";
            }
        }
        else
        {
            return "LAString:ERROR(3)";
        }
    }


    public LABundle()
    {

    }

    /**
     * Instance override reached through the static bundle field, so this base table is used only
     * when lookup returns LABundle itself.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
