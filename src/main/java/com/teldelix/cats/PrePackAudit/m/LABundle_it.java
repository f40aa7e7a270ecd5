package com.teldelix.cats.PrePackAudit.m;

/**
 * This class is responsible of managing and retrieving described string in ContentsBundle,
 * in order to easily maintain all the i18n and l10n features.  This class is the Italian
 * Label section used by CATS.
 */
public class LABundle_it
extends LABundle
{
  
  /**
   * Rows line up by position with LABundle.defaultEntries, because getLAString reads by index. Row
   * 0 is never returned. Non-ASCII letters are written as Unicode escapes. Every row from 1 to 30
   * is non-empty.
   */
  private Object[][] italianEntries =
  {
 	{"", "Zero not used"},          	         //0,
 	{"","Punto Vendita"},           	         //1
 	{"","Codice Punto Vendita "}, 		         //2
    {"", "Data Registrazione"},                  //3
    {"", "Data inventario interessato"},	 //4
    {"", "Documento"},		                 //5
    {"", "Il tipo di documento"},                //6
    {"", "Numero"},		                 //7
    {"", "Il numero del documento che ha cambiato inventario"}, //8
    {"", "Iniz.Qt\u00e0"},                            //9
    {"", "Quantit\u00e0 a disposizione prima di applicare cambiamento"}, //10
    {"", "Qt\u00e0.Camb."},		                 //11
    {"", "Quantit\u00e0 cambiata in magazzino"},	 //12
    {"", "FINE.Qt\u00e0"},                            //13
    {"", "Quantit\u00e0 in magazzino dopo cambiamento"}, //14
    {"", "Tabella Registrazione Imballo"},		 //15
    {"", "Tabella Registrazione Imballo"},           //16
    {"", "Registrazione Imballo"},                   //17
    {"", "Numero Punto Vendita"},                   //18
    {"", "Imballo"},                               //19
    {"", "Numero Imballo"},                     //20
    {"", "Quantit\u00e0 Iniziale"},               //21
    {"", "Tipo Documento:"},                    //22
    {"", "Tipo di documento che ha cambiato inventario"},     //23
    {"", "Sottotipo Documento:"},             //24
    {"", "Sottotipo documento che ha cambiato inventario"},   //25
    {"", "Quantit\u00e0 Cambiata"},                          //26
    {"", "Num Documento :"},                          //27
    {"", "Fine Quantit\u00e0"},                       //28
    {"", "Numero Linea"},                         //29
    {"", "Numero Linea sul documento"}  //30

  };
  
  /**
   * This is a getter method to retrieve the corresponding matrix of Object that contains
   * the Italian Label strings.
   * 
   * @return The corresponding Italian matrix of Object.
   */
  @Override
  protected Object[][] getContents()
  {
    // This table replaces the English one as a whole; a missing row falls back only to the
    // caller's default or an error marker, never to LABundle's row.
    return italianEntries;
  }
  
}
