/*
 * German label table for the client-types catalog. Through the getContents override, lookups by
 * index read these rows instead of the base table's, so indexes 0 to 13 line up with LABundle's.
 */
package com.teldelix.cats.ClientTypes.m;

public class LABundle_de extends LABundle {
 @Override
 protected Object[][] getContents() {
   return germanContents;
 }
 private Object[][] germanContents = {
   {"", "Zero not used"}, //0
   {"", "Kunde Arten"},//1
   {"", "ID:"}, //2
   {"", "KundenArten ID Nummer"},//3
   {"", "Mod-Datum"},//4
   {"", "Datum zuletzt verändert"},//5
   {"", "Code:"},//6
   {"", "KundenArten Code"},//7
   {"", "Name:"},//8
   {"", "Name von der Art"},//9
   {"", "Notizen:"},//10
   {"", "Notizen über die Linie"},//11
   {"", "Kunde Arten Katalog"},//12
   {"",
    "Es gibt mindestens ein kunde der auf diese kunden arten hinweist."}//13
 };
}
