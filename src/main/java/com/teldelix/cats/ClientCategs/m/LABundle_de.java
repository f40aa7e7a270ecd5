/*
 * German table for LABundle. Its rows must keep the same order and count as the base table,
 * because callers fetch entries by index and getContents here replaces the base rows entirely.
 */
package com.teldelix.cats.ClientCategs.m;

public class LABundle_de extends LABundle {
    private Object[][] defaultContents ={
        {"","Zero not used"},
        {"","ID:"},
        {"","ClientCategs ID Number"},
        {"","Mod-Datum"},
        {"","Datum zuletzt verändert"},
        {"","Code:"},
        {"","ClientCategs Code"},
        {"","Name:"},
        {"","Name von der Art"},
        {"","Notizen:"},
        {"","Notizen über die Linie"},
        {"","Kunde Kategorien Katalog"},
        {"","Es gibt mindestens ein kunde der auf diese kunden kategorie hinweist."}
    };
    
    public LABundle_de() {
        super();
    }
    protected Object[][] getContents() {
        return defaultContents;
    }        
}
