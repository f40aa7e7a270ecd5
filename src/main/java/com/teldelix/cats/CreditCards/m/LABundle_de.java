/*
 * Supplies the German labels that ResourceBundle selects for German locales. Rows keep the English
 * table's id order because getLAString looks labels up by position, so a new label needs a row at
 * the same index in every table. Ids 14, 16, 21, 22 and 23 carry the English wording.
 */
package com.teldelix.cats.CreditCards.m;

public class LABundle_de
  extends LABundle
{
  private Object[][] germanContents =
{
    {"","Zero not used"},

    {"",  "ID:"},
    {"", "KreditKarten ID Nummer"},
    {"", "Mod-Datum"},
    {"", "Datum zuletzt verändert"},
    {"", "Code:"},
    {"", "KreditKarten Code"},
    {"", "Name:"},
    {"",  "Name von der Art"},
    {"", "Anfangs Bereich"},
    {"", "Erste nummer im Bereich der Nummern"},
    {"", "Schluss Bereich"},
    {"",  "Letzte nummer im Bereich der Nummern"},
    {"", "Tage für Bezahlung"},
    {"", "Days it takes to get payment for vouchers"},
    {"",  "% Kommission"},
    {"", "Comision charged on vouchers"},
    {"", "Notizen:"},
    {"", "Notizen über die Linie"},
    {"", "Kredit Karten"},
    {"", "% Absetzen"},
    {"", "Percentage to deduct from discounts for this card"},
    {"", "Web store"},
    {"", "Check if this card can be used on the web store"}


};
   @Override
   protected Object[][] getContents()
   {
     return germanContents;
   }

}
