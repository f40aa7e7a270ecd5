package com.teldelix.cats.DiscReasons.m;

/**
 * Several rows are still English. They are returned as written, because only an empty string falls
 * back or errors.
 */
public class LABundle_ja extends LABundle {
  public LABundle_ja() {
    super();
  }

  @Override
  protected Object[][] getContents() {
    return japaneseContents;
  }

  private Object[][] japaneseContents = {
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
