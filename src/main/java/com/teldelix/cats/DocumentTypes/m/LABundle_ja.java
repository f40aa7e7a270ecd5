package com.teldelix.cats.DocumentTypes.m;

/**
 * Japanese table with eight rows. Each row must sit at the same index as in LABundle, since
 * lookups are positional.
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
    ,{"", "種類種別"}                      //#1 Title
    ,{"", "ID:"}                 //#2 KodeID
    ,{"", "書類種別ID番号"}             //#3The Document Id field
    ,{"", "変更日"}                              //#4 The DLM field
    ,{"", "最後の修正日"}                //#5 The dlm
    ,{"", "書類種別:"}                             //#6 DOCTYPE
    ,{"", "書類種別"}                   //#7 Notes for DOCTYPE
  };
}
