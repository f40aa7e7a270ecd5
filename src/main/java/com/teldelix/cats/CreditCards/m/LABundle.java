/*
 * Supplies the localized labels for the credit card catalog. The static bundle is loaded once
 * through ResourceBundle for the locale from getBundleLocale, which by the standard naming picks a
 * subclass such as LABundle_es. Both getLAString methods index its table by number and read the
 * text from the second cell of each row.
 */
package com.teldelix.cats.CreditCards.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle
  extends ContentsBundle
{

  public static String packageName = "com.teldelix.cats.CreditCards.m.";


       private static LABundle bundle = ( LABundle ) ResourceBundle.getBundle( packageName+"LABundle", getBundleLocale() );

       public static String getLAString( String defaultString, int stringID)
       {
           // Row 0 is a placeholder, so valid ids start at 1; a non-positive id, an id past the
           // table's end or an empty text returns the given default instead.
           if ( stringID <= 0) return defaultString;
           if ( bundle.getContents().length <= stringID ) return defaultString;
           if ( ((String) bundle.getContents()[ stringID][1]).length() <=0 )
              return defaultString;
           else
               return (String) bundle.getContents()[ stringID][1];
       }

       public static String getLAString( int stringID)
       {
           // Same checks, but each failure returns a distinct marker; with the 24-row English
           // table, getLAString(19) gives "Credit Cards" and getLAString(24) gives ERROR(2).
           if ( stringID <= 0) return "LAString:ERROR(3)";
           if ( bundle.getContents().length <= stringID ) return "LAString:ERROR(2)";
           if ( ((String) bundle.getContents()[ stringID][1]).length() <=0 )
              return "LAString:ERROR(1)";
           else
               return (String) bundle.getContents()[ stringID][1];

       }

  private Object[][] englishContents =
{
    {"","Zero not used"},

    {"",  "ID:"},
    {"", "CreditCards ID Number"},
    {"", "Mod-Date"},
    {"", "Date last modified"},
    {"", "Code:"},
    {"", "CreditCards Code"},
    {"", "Name:"},
    {"",  "Name of the Type"},
    {"", "Begin Range"},
    {"", "First number in range of numbers"},
    {"", "End Range"},
    {"",  "Last number in range of numbers"},
    {"", "Days for Payment"},
    {"", "Days it takes to get payment for vouchers"},
    {"",  "% Comision"},
    {"", "Comision charged on vouchers"},
    {"", "Notes:"},
    {"", "Notes about the Line"},
    {"", "Credit Cards"},
    {"", "% Deduct"},
    {"", "Percentage to deduct from discounts for this card"},
    {"", "Web store"},
    {"", "Check if this card can be used on the web store"}

};
   @Override
   protected Object[][] getContents()
   {
     return englishContents;
   }

}
