package com.teldelix.cats.PrePackAudit.m;

/**
 * This class is responsible of managing and retrieving described string in ContentsBundle,
 * in order to easily maintain all the i18n and l10n features.  This class is the Spanish
 * Label section used by CATS.
 */
public class LABundle_es
  extends LABundle
{
  /**
   * Rows line up by position with LABundle.defaultEntries, because getLAString reads by index. Row
   * 0 is never returned. Every row from 1 to 30 is non-empty, so the fallback strings are not used
   * for this locale.
   */
  private Object[][] spanishEntries =
  {
    {"", "Zero not used"},          	         //0,
    {"", "Tienda"},           	                 //1
    {"", "Clave Tienda"}, 		         //2
    {"", "Fecha Auditoria"},                     //3
    {"", "Fecha en la que se afecto el inventario"}, //4
    {"", "Documento"},		                 //5
    {"", "El tipo de Documento"},                //6
    {"", "Numero"},		                 //7
    {"", "El numero del documento que cambio el inventario"},   //8
    {"", "Cant.Ini."},                           //9
    {"", "Cantidad en existencia antes de aplicar el cambio"},  //10
    {"", "Cant.Camb"},		                 //11
    {"", "Cantidad que cambio la existencia"},	 //12
    {"", "Cant.Fin"},                            //13
    {"", "Cantidad en existencias despues del cambio"},   //14
    {"", "Tabla Auditoria de Prepacks"},		 //15
    {"", "Tabla Auditoria de Prepacks"},                 //16
    {"", "Auditoria PrePack"},                      //17
    {"", "Numero de Tienda"},   //18
    {"", "Prepack"},                               //19
    {"", "Numero Prepack"},                     //20
    {"", "Cantidad Inicial"},               //21
    {"", "Tipo Documento:"},                    //22
    {"", "Tipo de Documento que cambio el Inventario"},     //23
    {"", "Subtipo de Documentos"},             //24
    {"", "Subtipo del documento que cambio el inventario"},   //25
    {"", "Cambio Cantidad"},                          //26
    {"", "Num. Documento:"},                          //27
    {"", "Cantidad Final"},                       //28
    {"", "Numero Renglon"},                         //29
    {"", "Numero de renglon en el documento"}  //30


  };

  /**
   * This is a getter method to retrieve the corresponding matrix of Object that contains
   * the Spanish Label strings.
   *
   * @return The corresponding Spanish matrix of Object.
   */
  @Override
  protected Object[][] getContents()
  {
    // This table replaces the English one as a whole; a missing row falls back only to the
    // caller's default or an error marker, never to LABundle's row.
    return spanishEntries;
  }
}
