/*
 * Supplies the texts of the posting-month dialog and its messages by index. The static bundle is
 * resolved once, on first use of the class, through ResourceBundle lookup on base name LABundle
 * and the current locale, so a locale subclass such as LABundle_es can be the instance.
 * getLAString then reads column 1 of that instance's getContents rows. Row 0 is a placeholder and
 * is never returned.
 */
package com.teldelix.cats.GLAccounts.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{

    public static String packageName = "com.teldelix.cats.GLAccounts.vc.";
    /**
     * The cast holds because each locale class in this package extends LABundle; the resolved
     * instance's getContents override decides which table the static lookups read.
     */
    private static LABundle bundle =
        (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
                                            getCurrentLocale());
    /**
     * Row position is the lookup index; getLAString reads only column 1.
     */
    private Object contents[][] =
    {
        //  LOCALIZE THIS
        {
          "", 
                    "Zero not used"//0
        },
        {
          "", 
                    "Create Account Balances for this date? "//1
        },
        {
          "", 
                    "Confirm Posting Date"//2
        },
        {
          "", 
                    "Balances Month: "//3
        },
        {
          "", 
                    "Create Account Balances for which month? "//4
        },
        {
          "", 
                    "Select Balances Month"//5
        },
	{
	   "", "This month has not yet been created for posting."//6	
	},
	{
	   "", "This month is not open for posting."//7		
	}
    };


    /**
     * Returns the text at index, or msgDefault when index is 0 or below, at or past the row count,
     * or the text is empty. With 8 rows, index 7 returns its text and index 8 returns msgDefault.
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
     * Same checks as above, but it returns a fixed marker instead: ERROR(3) for index 0 or below,
     * ERROR(2) for an index at or past the row count, ERROR(1) for an empty text.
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

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
