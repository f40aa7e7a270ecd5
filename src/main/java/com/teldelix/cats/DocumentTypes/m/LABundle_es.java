package com.teldelix.cats.DocumentTypes.m;

/**
 * Spanish table with eight rows, as in LABundle. Moving or dropping a row shifts every later
 * lookup, and indices past 7 fail.
 */
public class LABundle_es extends LABundle {
  public LABundle_es() {
    super();
  }

  @Override
  protected Object[][] getContents() {
    return spanishContents;
  }

  private Object[][] spanishContents = {
    // LOCALIZE THIS
    //Default
    {"", "Zero not used"}
    //Actual
    ,{"", "Tipos de Documentos"}                      //#1 Title
    ,{"", "ID:"}                 //#2 KodeID
    ,{"", "ID Tipos Documentos"}             //#3The Document Id field
    ,{"", "Fecha Modificacion"}                              //#4 The DLM field
    ,{"", "Fecha Ultima Modificaci\u00f3n"}                //#5 The dlm
    ,{"", "Tipo Documento:"}                             //#6 DOCTYPE
    ,{"", "El tipo de Documento"}                   //#7 Notes for DOCTYPE
  };
}
