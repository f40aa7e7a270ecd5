/*
 * German strings for the client discounts catalog, in a subclass whose _de suffix follows
 * ResourceBundle's naming for locale-specific variants of LABundle.
 */
package com.teldelix.cats.ClientDiscounts.m;

public class LABundle_de extends LABundle
{
  /**
   * Constructor for LABundle_de.
   */
  public LABundle_de()
  {
    super();
  }

  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }


  /**
   * Rows keep the base table's order so each getLAString index reaches the same label; row 0 stays
   * a placeholder.
   */
  private Object[][] germanContents = {
      {"", "Zero not used"},
      {"", "Kunden Rabatte Katalog"},
      {"", "Rabatt %"},
      {"", "Maximum rabatt für diese abteilung bei dieser grzooe"},
      {"", "Rabatt Gruppe:"},
      {"", "Name von Kunden Rabatt Gruppe"},
      {"", "Abteilung:"},
      {"", "Name von Abteilung"},
      {"", "Kunde Rabatte Katalog"},
      {"", "Rabatt Gruppe"},
      {"", "Abteilung"},
      {"", "Rabatt für diese abteilung für diese gruppe"}};


}
