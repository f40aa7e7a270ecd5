/*
 * Holds the Japanese store permits labels, which LABundle's getters read through the overridden
 * getContents. Some rows are written as Unicode escapes and the rest keep the English text.
 * Position must match the base table, since row numbers are the keys.
 */
package com.teldelix.cats.StorePermits.m;

public class LABundle_ja extends LABundle {
  private Object[][] japaneseContents;
  public LABundle_ja()
  {
    // The default table is built too by the superclass constructor, yet only this one is returned.
    japaneseContents=new Object[][] {{"","Zero not used"},{"","Store Permits"},{"","Permit Date"},{"","Date permit issued"},{"","\u5e97\u8217:"},{"","Store permit is for"},{"","Permit:"},{"","Permit information"},{"","\u6ce8\u91c8\uff1a"},{"","\u30e9\u30a4\u30f3\u306b\u95a2\u3059\u308b\u6ce8\u91c8"},{"","Store Permits Catalog"},{"","\u3053\u306e\u5e97\u92ea\u5730\u533a\u3092\u53c2\u7167\u3059\u308b\u6700\u4f4e\uff11\u3064\u306e\u5e97\u92ea\u304c\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"},{"","\u9001\u308a\u72b6\u5f62\u5f0f:"},{"","Invoice type permit is for"},{"","Inactive "},{"","Series:"},{"","Document series"},{"","\u5143\uff1a"},{"","Starting serial number"},{"","\u5148:"},{"","Ending serial number"},{"","Notes about the Permit"},{"","These numbers are already used for this store and series!!"},{"","You cannot delete store permit records."},{"","Could not update register after three tries!!"}};
  }
  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
