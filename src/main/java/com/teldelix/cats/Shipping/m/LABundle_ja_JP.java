/*
 * Supplies the label rows for the ja_JP locale. ResourceBundle.getBundle tries this more specific
 * name before LABundle_ja, and getContents hands the rows to the LABundle lookups.
 */
package com.teldelix.cats.Shipping.m;

public class LABundle_ja_JP extends LABundle
{
  /**
   * Rows must keep LABundle's order and count, since callers address them by index and any index
   * past the end falls back.
   */
  private Object[][] japaneseAltContents =
  {
    { "", "Zero not used" },
    { "", "ID:" },
    { "", "Shipping ID Number" },
    { "", "コード:" },
    { "", "Shipping Code" },
    { "", "Shipping:" },
    { "", "Name of the Shipping" },
    { "", "Cost One Item:" },
    { "", "Shipping cost for one item" },
    { "", "Cost Additional Item:" },
    { "", "Shipping cost for each additional item" },
    { "", "Free ship total:" },
    { "", "Minimum total purchase for free shipping" },
    { "", "Web store" },
    { "", "Check if this shipping type can be used on the webstore" },
    { "", "注釈：" },
    { "", "Notes about the Shipping" },
    { "", "Shipping Catalog" }
  };
  @Override
  protected Object[][] getContents()
  {
    return japaneseAltContents;
  }
}
