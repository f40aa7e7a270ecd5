package com.teldelix.cats.DiscReasons.m;

/**
 * Spanish rows. Lookups are by index, so each row must keep the position it has in LABundle, row 0
 * included.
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
    ,{"", "Razones Descuento"} //#1 Title
    ,{"", "Clave:"} //#2 code
    ,{"", "Clave Razon Descuento"}
    ,{"", "Razon:"} //#4 reason
    ,{"", "Razon Descuento"}
    ,{"", "Notas:"} //In Catalog #6
    ,{"", "Notas acerca de la razon de descuento"}
    //Catalog Name
    ,{"", "Catalogo Razones Descuento"} //#8 Catalog Name
    //DON'T LOCALIZE BELOW THIS LINE//
  };
}
