/*
 * Provides the Japanese rows for the shared bundle. When ResourceBundle.getBundle resolves
 * LABundle for the ja language it can instantiate this class, and the getContents override below
 * then makes both getLAString forms read from this array.
 */
package com.teldelix.tools;

public class LABundle_ja extends LABundle
{
  /**
   * Each row is found only by its position, so the order must match the base table exactly and row
   * n must stay the text for getLAString(n). The 58 rows give valid indices 1 to 57, and any
   * higher index falls back to the default or ERROR(2). The empty first column is never read, and
   * an empty second column would trigger the ERROR(1) or default fallback.
   */
  private Object[][] japaneseContents=
  {
    // Zero
    {"","Zero not used"},
    // 1
    {"","\u5546\u54c1\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044"},
    // 2
    {"","\u5e97\u8217\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044"},
    // 3
    {"","Please Select Clients"},
    // 4
    {"","Options"},
    // 5
    {"","Option One, Option Two, Option Three"},
    // 6
    {"","\u30b9\u30bf\u30a4\u30eb"},
    // 7
    {"","Choose a style"},
    // 8
    {"","General Ledger Accounts"},
    // 9
    {"","Choose a General Ledger Account"},
    // 10
    {"","CREDIT CARD INFORMATION"},
    // 11
    {"","\u53d7\u8afe"},
    // 12
    {"","Manual Entry"},
    // 13
    {"","\u30ad\u30e3\u30f3\u30bb\u30eb"},
    // 14
    {"","Swipe Card: "},
    // 15
    {"","Error reading Card"},
    // 16
    {"","CREDIT CARD INFORMATION - MANUAL ENTRY"},
    // 17
    {"","Credit Card Number: "},
    // 18
    {"","Expiration Year: "},
    // 19
    {"","Expiration Month: "},
    // 20
    {"","Credit Card holder not present? "},
    // 21
    {"","Security Code: "},
    // 22
    {"","Street Address: "},
    // 23
    {"","Zip Code: "},
    // 24
    {"","Phone: "},
    // 25
    {"","ERROR: Reenter Credit Card Number"},
    // 26
    {"","Declined. Code: "},
    // 27
    {"","D E C L I N E D"},
    // 28
    {"","Authorization Code: "},
    // 29
    {"","Reference Number: "},
    // 30
    {"","Order Number: "},
    // 31
    {"","M A N U A L    A U T H O R I Z A T I O N"},
    // 32
    {"","Address"},
    // 33
    {"","Choose an address"},
    // 34
    {"","County"},
    // 35
    {"","Choose a county"},
    // 36
    {"","City"},
    // 37
    {"","Choose a city"},
    // 38
    {"","City Section"},
    // 39
    {"","Choose a city section"},
    // 40
    {"","State"},
    // 41
    {"","Choose a state"},
    // 42
    {"","Error setting up credit card "},
    // 43
    {"","Error setting up Credit Card Processor "},
    // 44
    {"","Error requesting authorization "},
    // 45
    {"","Error opening Echo module "},
    // 46
    {"","Error: Unable to deposit! "},
    // 47
    {"","\u54c1\u76ee"},
    // 48
    {"","Choose an item"},
    // 49
    {"","Promotions"},
    // 50
    {"","Choose a promotion"},
    // 51
    {"","Prepacks"},
    // 52
    {"","Choose a prepack"},
    // 53
    {"","Merchandise Selector"},
    // 54
    {"","Store Selector"},
    // 55
    {"","Barcode file to import "},
    // 56
    {"","File with barcodes"},
    // 57
    {"","Invalid Security Code: "},
  };

  /**
   * Swapping the returned array is all that is needed to switch the whole table, since every
   * lookup goes through getContents on the shared instance.
   */
  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
