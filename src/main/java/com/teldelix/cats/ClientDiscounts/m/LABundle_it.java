/*
 * Italian strings for the client discounts catalog, in a subclass whose _it suffix follows
 * ResourceBundle's naming for locale-specific variants of LABundle.
 */
package com.teldelix.cats.ClientDiscounts.m;

public class LABundle_it extends LABundle
{
  /**
   * Constructor for LABundle_it.
   */
  public LABundle_it()
  {
    super();
  }

  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }


  /**
   * Rows keep the base table's order so each getLAString index reaches the same label; row 0 stays
   * a placeholder.
   */
  private Object[][] italianContents = {
      {"", "Zero not used"},
      {"", "Catalogo sconti Clienti"},
      {"", "Sconto %"},
      {"", "Massimo discount per questo dipartimento per questo gruppo"},
      {"", "Gruppo Sconto:"},
      {"", "Nome Gruppo Sconto Cliente"},
      {"", "Dipartimento:"},
      {"", "Nome Dipartimento"},
      {"", "Catalogo Sconti Clienti"},
      {"", "Gruppo Sconto"},
      {"", "Dipartimento"},
      {"", "Sconto per questo Dipartimento per questo gruppo"}};


}
