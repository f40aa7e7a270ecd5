package com.teldelix.cats.DocumentTypes.m;

/**
 * German table with eight rows, as in LABundle. Moving or dropping a row shifts every later
 * lookup, and indices past 7 fail.
 */
public class LABundle_de extends LABundle {
  public LABundle_de() {
    super();
  }

  @Override
  protected Object[][] getContents() {
    return germanContents;
  }

  private Object[][] germanContents = {
    //Default
    {"", "Zero not used"}
    //Actual
    ,{"", "Dokument Arten"}                      //#1 Title 
    ,{"", "ID:"}                 //#2 KodeID          
    ,{"", "Dokument Arten ID Nummer"}             //#3The Document Id field 
    ,{"", "Mod-Datum"}                              //#4 The DLM field       
    ,{"", "Datum zuletzt verändert"}                //#5 The dlm
    ,{"", "Dokument Arten"}                             //#6 DOCTYPE
    ,{"", "Die dokument art"}                   //#7 Notes for DOCTYPE
  };
}
