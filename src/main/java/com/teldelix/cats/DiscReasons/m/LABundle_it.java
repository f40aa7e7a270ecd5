package com.teldelix.cats.DiscReasons.m;

/**
 * Italian rows. Lookups are by index, so each row must keep the position it has in LABundle, row 0
 * included.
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
    ,{"", "Ragioni Sconto"} //#1 Title
    ,{"", "Codice:"} //#2 code
    ,{"", "Codice RagioniSconto"}
    ,{"", "Ragione:"} //#4 reason
    ,{"", "Ragione Sconto"}
    ,{"", "Note"} //In Catalog #6
    ,{"", "Note su ragione sconto"}
    //Catalog Name
    ,{"", "Catalogo Ragioni Sconto"} //#8 Catalog Name
    //DON'T LOCALIZE BELOW THIS LINE//
  };
}
