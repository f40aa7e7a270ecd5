/*
 * German rows for the ClientActions catalog; getContents returns them instead of the base rows, so
 * each getLAString index from 1 to 12 yields the German text.
 */
package com.teldelix.cats.ClientActions.m;

public class LABundle_de extends LABundle
{

 private Object[][] contentsDe = new Object[][] {
    {"","Zero not used"},
    {"","ID:"},
    {"","KundeTätigkeiten ID Nummer"},
    {"","Mod-Datum"},
    {"","Datum zuletzt verändert"},
    {"","Code:"},
    {"","Kunde Tätigkeiten Code"},
    {"","Name:"},
    {"","Name von der Art"},
    {"","Notizen:"},
    {"","Notizen über die Linie"},
    {"","Kunde Tätigkeiten Katalog"},
    {"","Es gibt mindestend ein kunde der auf diese kunden aktion hinweist."},
    };



    @Override
    protected Object[][] getContents() {
      return contentsDe;
    }
}
