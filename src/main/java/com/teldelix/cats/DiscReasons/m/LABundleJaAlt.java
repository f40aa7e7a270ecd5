package com.teldelix.cats.DiscReasons.m;

/**
 * Has the same rows as LABundle_ja. They must keep LABundle's order, because getLAString looks
 * rows up by index.
 */
public class LABundleJaAlt extends LABundle {
  public LABundleJaAlt() {
    super();
  }

  @Override
  protected Object[][] getContents() {
    return japaneseAltContents;
  }

  private Object[][] japaneseAltContents = {
    // LOCALIZE THIS
    //Default
    {"", "Zero not used"}
    //Actual
    ,{"", "Discount Reasons"} //#1 Title
    ,{"", "コード:"} //#2 code
    ,{"", "Discount Reasons Code"}
    ,{"", "Reason:"} //#4 reason
    ,{"", "Discount reason"}
    ,{"", "注釈："} //In Catalog #6
    ,{"", "Notes about the discount reason"}
    //Catalog Name
    ,{"", "Discount Reasons Catalog"} //#8 Catalog Name
    //DON'T LOCALIZE BELOW THIS LINE//
  };
}
