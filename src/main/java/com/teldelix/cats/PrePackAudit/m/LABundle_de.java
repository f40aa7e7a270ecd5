package com.teldelix.cats.PrePackAudit.m;

/**
 * This class is responsible of managing and retrieving described string in ContentsBundle,
 * in order to easily maintain all the i18n and l10n features.  This class is the German
 * Label section used by CATS.
 */
public class LABundle_de
extends LABundle
{

  /**
   * Rows line up by position with LABundle.defaultEntries, because getLAString reads by index.
   * Several rows still hold English text. Every row from 1 to 30 is non-empty, so callers' default
   * strings never show for them.
   */
  private Object[][] germanEntries =
  {
 	{"", "Zero not used"},          	  //0,
 	{"","Laden"},           	          //1
 	{"","Laden Code"}, 		          //2
    {"", "Revisions Datum"},                      //3
    {"", "Datum Bestand war betroffen"},          //4
    {"", "Dokument"},		                  //5
    {"", "Die dokument art"},                     //6
    {"", "Zahl"},		                  //7
    {"", "The number of the document that changed inventory"},    //8
    {"", "Init.Qty"},                             //9
    {"", "Quantity on hand before applying change"},              //10
    {"", "Qty.Chng."},		                  //11
    {"", "Menge ge\u00e4ndert im Lager"},	          //12
    {"", "End.Qty"},                              //13
    {"", "Menge im Lager nach \u00c4nderung"},         //14
    {"", "Prepack's Audit Table"},		  //15
    {"", "Prepack's Audit Table"},                //16
    {"", "Prepack Audit"},                        //17
    {"", "Laden Nummer"},                         //18
    {"", "Prepack"},                              //19
    {"", "Prepack Number"},                       //20
    {"", "Initial Quantity"},                     //21
    {"", "Dokument Arten"},                       //22
    {"", "Type of document that changed inventory"},    //23
    {"", "Dokument Untergruppe"},                 //24
    {"", "Untergruppe von dokument das den Bestand ge\u00e4ndert hat"},    //25
    {"", "Menge ge\u00e4ndert"},                       //26
    {"", "Dokument Num:"},                        //27
    {"", "Schluss Menge"},                        //28
    {"", "Zeile Nummer"},                         //29
    {"", "Zeile nummer in dem dokument"}          //30

  };
  
 /**
 * This is a getter method to retrieve the corresponding matrix of Object that contains
 * the German Label strings.
 * 
 * @return The corresponding German matrix of Object.
 */
@Override
protected Object[][] getContents()
{
    // This table replaces the English one as a whole; a missing row falls back only to the
    // caller's default or an error marker, never to LABundle's row.
    return germanEntries;
}
  
}
