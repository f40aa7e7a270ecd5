/*
 * Italian rows for the art URLs texts, returned by getContents in place of the base table.
 */
package com.teldelix.cats.ArtURLs.m;

public class LABundle_it extends LABundle
{
  /**
   * All 39 rows line up with the base indexes, so numbers 1 to 38 stay in range. Rows 1 and 17
   * hold the same text, and row 26 stands alone between the pairs, as in the base table.
   */
  private Object[][] italianContents= {
      {"","Zero not used"},
      {"","URL Art"},
      {"","Marchio:"},
      {"","Nome Marchio"},
      {"","Collezione:"},
      {"","Nome Collezione"},
      {"","Linea:"},
      {"","Nome Linea Merce"},
      {"","Classe:"},
      {"","Nome Classe Merce"},
      {"","Sottoclasse:"},
      {"","Nome Sottoclasse Merce"},
      {"","Tipo:"},
      {"","Nome Tipo Merce"},
      {"","Dipartimento:"},
      {"","Nome Dipartimento"},
      {"","Catalogo URL Art"},
      {"","URL Art"},
      {"","Categoria"},
      {"","Usa questo Art se navighi per Categoria"},
      {"","Vendita"},
      {"","Usa questo Art se navighi Articoli Vendita"},
      {"","URL Art:"},
      {"","URL Art da usare"},
      {"","Art:"},
      {"","Il contenuto all'URL"},
      {"","Crea etichetta"},
      {"","Art Top:"},
      {"","Il contenuto dell'URL in cima"},
      {"","Lato Art:"},
      {"","Il contenuto dell'URL laterale"},
      {"","URL Top Art:"},
      {"","URL Art Top Art da usare"},
      {"","Marchio"},
      {"","Usa questo Art se navighi per Marchio"},
      {"","Collezione"},
      {"","Usa questo Art se navighi per Collezione"},      
      {"","Lato URL Art :"},
      {"","URL Lato Art da usare"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return italianContents;
  }
}
