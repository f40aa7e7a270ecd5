/*
 * Holds the German store permits labels, which LABundle's getters read through the overridden
 * getContents. Rows must line up with the base table position for position, and some rows keep the
 * English text.
 */
package com.teldelix.cats.StorePermits.m;

public class LABundle_de extends LABundle {
  private Object[][] germanContents;
  public LABundle_de()
  {
    // The superclass constructor still builds the default table, but only this one is returned.
    germanContents=new Object[][] {{"","Zero not used"},{"","Laden Erlaubnis"},{"","Datum zulassen"},{"","Datum Erlaubnis erteilt"},{"","Laden:"},{"","Laden erlaubnis ist für"},{"","Erlaubnis:"},{"","Erlaubnis information"},{"","Notizen:"},{"","Notizen über die Linie"},{"","Laden Erlaubnis Katalog"},{"","Es gibt mindestens ein laden der auf diese laden region hinweist."},{"","Rechnungs Art:"},{"","Invoice type permit is for"},{"","Inaktiv "},{"","Serien:"},{"","Dokument Serie"},{"","Von:"},{"","Beginnend serien nummer"},{"","To:"},{"","Ende serien nummer"},{"","Notizen über die Erlaubnis"},{"","These numbers are already used for this store and series!!"},{"","Sie können laden erlaubnis berichte nicht löschen."},{"","kann nicht aktualisiert werden nach drei versuchen!!"}};
  }
  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }
}
