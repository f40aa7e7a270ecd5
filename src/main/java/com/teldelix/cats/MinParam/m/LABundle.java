/*
 * Supplies the catalog's localized labels by position rather than by key: each row pairs an empty,
 * unread key with a text, and callers ask for the text at a numeric offset. The static bundle is
 * resolved once, at class initialization, through ResourceBundle.getBundle with the locale from
 * getUserLocale. The default lookup then picks a subclass such as LABundle_es or LABundle_it when
 * one matches, and after the default locale's candidates falls back to this class and its English
 * table. Both getLAString methods read column 1 of whatever table that resolved instance returns.
 */
package com.teldelix.cats.MinParam.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{
    /**
     * Declared above the static bundle field because static initializers run in text order;
     * declared later, it would still be null when the lookup name is built. If no bundle class is
     * found, getBundle throws and LABundle fails to initialize.
     */
    public static String packageName = "com.teldelix.cats.MinParam.m.";

    // Resource items for this catalog, loaded for the current locale
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
                                         packageName+"LABundle", getUserLocale() );

    /**
     * English table and final fallback. Row 0 is a placeholder that both getLAString methods skip
     * by requiring offset > 0. The trailing number on each row is the offset callers pass, so
     * every locale table has to keep this order (56 rows, offsets 0 to 55).
     */
    private Object[][] englishContents =
    {
        {"","Zero not used"}                                              //  0
        ,{"","Store"}                                                     //  1
        ,{"","Store Number"}                                              //  2
        ,{"","Item Num."}                                                 //  3
        ,{"","Item Number"}                                               //  4
        ,{"","Mod-Date"}                                                  //  5
        ,{"","Date last modified"}                                        //  6
        ,{"","Begin Date"}                                                //  7
        ,{"","Beginning of Sales Period Analized"}                        //  8
        ,{"","End Date"}                                                  //  9
        ,{"","Ending of Sales Period Analized"}                           // 10
        ,{"","Sales"}                                                     // 11
        ,{"","Sales in the Analized Period"}                              // 12
        ,{"","Factor"}                                                    // 13
        ,{"","Factor to Multiply sales by"}                               // 14
        ,{"","Low Limit"}                                                 // 15
        ,{"","Minimum of Item to have on hand"}                           // 16
        ,{"","High Limit"}                                                // 17
        ,{"","Maximum of Item to have on hand"}                           // 18
        ,{"","Minimum"}                                                   // 19
        ,{"","Minimum Quantity of Item to stock"}                         // 20

        ,{"","Style:"}                                                    // 21
        ,{"","Name of the Style"}                                         // 22
        ,{"","Color:"}                                                    // 23
        ,{"","Name of the Color"}                                         // 24
        ,{"","Size:"}                                                     // 25
        ,{"","Name of the Size"}                                          // 26
        ,{"","Second Size:"}                                              // 27
        ,{"","Name of the Second Size"}                                   // 28
        ,{"","Minimum Parameters"}                                        // 29

        ,{"","Item Details"}                                              // 30
        ,{"","Product:"}                                                  // 31
        ,{"","Name of the Product"}                                       // 32
        ,{"","Form:"}                                                     // 33
        ,{"","Form of item"}                                              // 34
        ,{"","Concentration:"}                                            // 35
        ,{"","Concentration of item"}                                     // 36
        ,{"","Package:"}                                                  // 37
        ,{"","Item's package"}                                            // 38
        ,{"","Show matrix view"}                                          // 39

        ,{"","Min"}                                                       // 40
        ,{"","Form"}                                                      // 41
        ,{"","Concen."}                                                   // 42
        ,{"","Package"}                                                   // 43
        ,{"","Data"}                                                      // 44
        ,{"","Color"}                                                     // 45
        ,{"","Size"}                                                      // 46
        ,{"","SecSize"}                                                   // 47
        ,{"","Product"}                                                   // 48
        ,{"","Style"}                                                     // 49

        ,{"","StockGrid (tm)"}                                            // 50
        ,{"","These registers are generated by the calculate minimums process"} // 51
        ,{"","Option 1:"}                                                 // 52
        ,{"","Option 1 of item"}                                          // 53
        ,{"","Option 2:"}                                                 // 54
        ,{"","Item's Option 2"}                                           // 55
    };

    /**
     * Returns the localized text at offset, or the caller's english text when the offset is 0 or
     * negative, lies past the end of the resolved table, or names an empty entry. For example,
     * with the Italian table resolved, ("Sales", 11) gives "Vendite", while ("Sales", 56) gives
     * "Sales" because the table length of 56 is not greater than 56.
     */
    public static String getLAString( String english, int offset )
    {
        String result = "";
        if ( offset > 0 )
        {
            if ( bundle.getContents().length > offset )
            {
                // Column 1 holds the display text; an empty string there counts as untranslated.
                if ( ( (String) bundle.getContents()[offset][1] ).length() > 0 )
                    result = (String) bundle.getContents()[offset][1];
                else result = english;
            }
            else result = english;
        }
        else result = english;

        return result;
    }

    /**
     * Same lookup without a fallback text; failures return markers instead. ERROR(3) is for offset
     * <= 0, ERROR(2) for an offset at or past the table length, and ERROR(1) for an empty entry.
     * So getLAString(0) returns "LAString:ERROR(3)".
     */
    public static String getLAString( int offset )
    {
        String result = "";
        if ( offset > 0 )
        {
            if ( bundle.getContents().length > offset )
            {
                if ( ( (String) bundle.getContents()[offset][1] ).length() > 0 )
                    result = (String) bundle.getContents()[offset][1];
                else result = "LAString:ERROR(1)";
            }
            else result = "LAString:ERROR(2)";
        }
        else result = "LAString:ERROR(3)";

        return result;
    }

    /**
     * Each locale subclass overrides this to return its own table, and getLAString reaches that
     * override through the resolved bundle instance.
     */
    @Override
    protected Object[][] getContents()
    {
        return englishContents;
    }
}
