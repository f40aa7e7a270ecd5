package com.teldelix.cats.DiscReasons.m;

/**
 * German rows. Lookups are by index, so each row must stay at the same position it has in
 * LABundle.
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
    // LOCALIZE THIS
    //Default
    {"", "Zero not used"}
    //Actual
    ,{"", "Rabatt Gründe"} //#1 Title
    ,{"", "Code:"} //#2 code
    ,{"", "Rabatt Gründe code"}
    ,{"", "Grund:"} //#4 reason
    ,{"", "Rabatt Grund"}
    ,{"", "Notizen:"} //In Catalog #6
    ,{"", "Notizen über den rabatt grund"}
    //Catalog Name
    ,{"", "Rabatt Gründe Katalog"} //#8 Catalog Name
    //DON'T LOCALIZE BELOW THIS LINE//
  };
}
