/*
 * German rows for the art URLs texts, returned by getContents instead of the base table and
 * indexed the same way.
 */
package com.teldelix.cats.ArtURLs.m;

public class LABundle_de extends LABundle
{
  /**
   * All 39 rows keep the base indexes, so every number valid in LABundle stays in range here.
   * Several descriptions, such as rows 11, 19, 21 and 23, hold English text.
   */
  private Object[][] germanContents= {
      {"","Zero not used"},
      {"","Art URLSS"},
      {"","Marke:"},
      {"","Name der Marke"},
      {"","Kolletkion:"},
      {"","Name von Kollektion"},
      {"","Zeile:"},
      {"","Name von Waren Linie "},
      {"","Klasse:"},
      {"","Name von Ware Klasse "},
      {"","Unterteilen:"},
      {"","Merchandise Subclass Name"},
      {"","Art:"},
      {"","Name von Waren Art"},
      {"","Abteilung:"},
      {"","Name von Abteilung"},
      {"","Art URLSS Katalog"},
      {"","Art URLS"},
      {"","Kategorien"},
      {"","Use this Art if navigating by Category"},
      {"","Verkauf"},
      {"","Use this Art if navigating Sale items"},
      {"","Art URL"},
      {"","URL of Art to use"},
      {"","Art:"},
      {"","The content at the URL"},
      {"","Make a label"},
      {"","Top Art:"},
      {"","The content at the top URL"},
      {"","Seite Art:"},
      {"","The content at the side URL"},
      {"","Top Art URL:"},
      {"","URL of Top Art to use"},
      {"","Marke"},
      {"","Use this Art if navigating by Brand"},
      {"","Kollektion"},
      {"","Use this Art if navigating by Collection"},      
      {"","Seite Art URL:"},
      {"","URL of Side Art to use"}
  };
  @Override
  protected Object[][] getContents() 
  {
      return germanContents;
  }
}
