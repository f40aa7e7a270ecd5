/*
 * Holds the strings for the de locale; ResourceBundle.getBundle finds it by the _de suffix and
 * LABundle casts the result to LABundle, which is why it extends that class.
 */
package com.teldelix.cats.CCProcessors.m;

public class LABundle_de extends LABundle
{
  /**
   * Rows line up with the base table by index: getLAString(15) here returns "Kredit Karte
   * Bearbeiter", the catalog title, while rows kept in English such as 19 and 21 are returned
   * unchanged because only empty text falls back.
   */
  private Object[][] de=
  {
    {"","Zero not used"},
    {"","ID Nummer:"},
    {"","Processor\u00b4s ID Number"},
    {"","aktiv:"},
    {"","Markieren ob der Kredi Karten Prozessor aktiv ist"},
    {"","Bearbeiter"},
    {"","Processor\u00b4s name"},
    {"","Konto:"},
    {"","H\u00e4ndler Rechnung"},
    {"","Telefon 1:"},                                 // 9
    {"","Authorization Phone 1 Modem Dialup"},         // 10
    {"","Telefon 2:"},                                 // 11
    {"","Authorization Phone 2 Modem Dialup"},         // 12
    {"","Notizen:"},                                   // 13
    {"","Notizen \u00fcber die Linie"},                // 14
    {"","Kredit Karte Bearbeiter"},                    // 15
    {"","PIN:"},                                       // 16
    {"","PIN nummer"},                                 // 17
    {"","Ihr Telefon mit Vorwahlnummer:"},             // 18
   {"","Your phone number the processor should call for verification"},  //19
   {"","Ihr E-Mail:"},                                                    //20
   {"","Your E-Mail the processor should use for verification"},         //21
  };

  @Override
  protected Object[][] getContents()
  {
    return de;
  }
}
