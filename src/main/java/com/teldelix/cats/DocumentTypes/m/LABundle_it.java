package com.teldelix.cats.DocumentTypes.m;

/**
 * Italian table with eight rows, as in LABundle. Moving or dropping a row shifts every later
 * lookup, and indices past 7 fail.
 */
public class LABundle_it extends LABundle {
  public LABundle_it() {
    super();
  }

  @Override
  protected Object[][] getContents() {
    return italianContents;
  }

  private Object[][] italianContents = {
    // LOCALIZE THIS
    //Default
    {"", "Zero not used"}
    //Actual
    ,{"", "Tipi Documento"}                      //#1 Title
    ,{"", "ID:"}                 //#2 KodeID
    ,{"", "Numero ID DTipoDocumento"}             //#3The Document Id field
    ,{"", "Mod-Data"}                              //#4 The DLM field
    ,{"", "Data ultima modifica"}                //#5 The dlm
    ,{"", "Tipo Documento:"}                             //#6 DOCTYPE
    ,{"", "Il tipo di documento"}                   //#7 Notes for DOCTYPE
  };
}
