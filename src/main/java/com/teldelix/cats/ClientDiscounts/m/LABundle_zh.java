/*
 * Chinese strings for the client discounts catalog, in a subclass whose _zh suffix follows
 * ResourceBundle's naming for locale-specific variants of LABundle.
 */
package com.teldelix.cats.ClientDiscounts.m;

public class LABundle_zh extends LABundle

{
  public LABundle_zh()
  {
    super();
  }

  @Override
  protected Object[][] getContents()
  {
    return chineseContents;
  }


  /**
   * Only rows 6, 7 and 10 hold translated text; the rest repeat the English base strings, which
   * getLAString returns as they are.
   */
  private Object[][] chineseContents = {
      {"", "Zero not used"},
      {"", "Clients Discounts Catalog"},
      {"", "Discount %"},
      {"", "Maximum discount for this department by this group"},
      {"", "Discount Group:"},
      {"", "Name of Client Discount Group"},
      {"", "部門:"},
      {"", "部署名"},
      {"", "Client Discounts Catalog"},
      {"", "Discount Group"},
      {"", "部門"},
      {"", "Discount for this department for this group"}};


}
