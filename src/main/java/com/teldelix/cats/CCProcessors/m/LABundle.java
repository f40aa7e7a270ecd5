package com.teldelix.cats.CCProcessors.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * This a Java Locale resource file.  The localized variants
 * extend this class and supply their own contents.
 **/

public class LABundle extends ContentsBundle
{
  public static String packageName="com.teldelix.cats.CCProcessors.m.";
  /**
   * Loaded once, at class initialization, for the default locale. Both lookups read this instance,
   * so the language is fixed then and not chosen per call.
   */
  private static LABundle en=(LABundle)ResourceBundle.getBundle(packageName+"LABundle",getDefaultLocale());

  /**
   * Return a String from the given Locale description. If there is no String then
   * just return the fallback String.
   **/
  public static String getLAString(String fallback,int ID)
  {
    String s=fallback;
    // Row 0 is the "Zero not used" placeholder, so IDs start at 1. An ID of 0 or less returns the
    // fallback.
    if(ID>0)
    {
      // An ID at or past the table length, or a row with empty text, also returns the fallback.
      if(en.getContents().length>ID)
      {
        if(((String)en.getContents()[ID][1]).length()>0)
        {
          s=(String)en.getContents()[ID][1];
        }
      }
    }
    return s;
   }

  /**
   * Return a String from the given Locale description. If there is no String then
   * just return a string with format 'LAString:ERROR (1-3)'.
   **/
  public static String getLAString(int ID)
  {
    // ERROR(3) means ID <= 0, ERROR(2) means ID past the table, and ERROR(1) means the row's text
    // is empty.
    String s="LAString:ERROR(3)";
    if(ID>0)
    {
      s="LAString:ERROR(2)";
      if(en.getContents().length>ID)
      {
        s="LAString:ERROR(1)";
        if(((String)en.getContents()[ID][1]).length()>0)
        {
          s=(String)en.getContents()[ID][1];
        }
      }
    }
    return s;
   }

  /**
   * These are the LAStrings, looked up by their index.
   **/
  private Object[][] contents=
  {
    {"","Zero not used"},
    {"","ID Number:"},
    {"","Processor\u00b4s ID Number"},
    {"","Active:"},
    {"","Mark if this Credit Card Processor is active"},
    {"","Processor:"},
    {"","Processor\u00b4s name"},
    {"","Account:"},
    {"","Merchant Account"},
    {"","Phone 1:"},                                 // 9
    {"","Authorization Phone 1 Modem Dialup"},       // 10
    {"","Phone 2:"},                                 // 11
    {"","Authorization Phone 2 Modem Dialup"},       // 12
    {"","Notes:"},                                   // 13
    {"","Notes about the Line"},                     // 14
    {"","Credit Card Processors"},                   // 15
    {"","PIN:"},                                     // 16
    {"","PIN number"},                               // 17
    {"","Your Phone with Area Code:"},               // 18
    {"","Your phone number the processor should call for verification"},  //19
    {"","Your E-Mail:"},                                                   //20
    {"","Your E-Mail the processor should use for verification"},          //21
  };
  /**
   * Lookups go by position and read only the second column. Every locale variant must keep the
   * same rows in the same order, 1 to 21.
   */
  @Override
  protected Object[][] getContents()
  {
    return contents;
  }
}
