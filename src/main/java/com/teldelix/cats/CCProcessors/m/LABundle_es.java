/*
 * Holds the strings for the es locale, picked by ResourceBundle.getBundle through the _es suffix;
 * it extends LABundle so the cast of the loaded bundle holds.
 */
package com.teldelix.cats.CCProcessors.m;

public class LABundle_es extends LABundle
{
  /**
   * Each row index matches a label id used by CCProcessorCatalog, so getLAString(7) yields
   * "Cuenta:" as the ACCOUNT column label; removing a row would shift every later id.
   */
  private Object[][] es=
  {
    {"","Zero not used"},
    {"","Numero ID:"},
    {"","Numero ID Procesador"},
    {"","Activo:"},
    {"","Marca si este Procesador de Tarjetas esta activo"},
    {"","Procesador:"},
    {"","Nombre Processador"},
    {"","Cuenta:"},
    {"","Cuenta Comerciante"},
    {"","Telefono 1:"},                                  // 9
    {"","Telefono 1 Autorizacion por Modem"},            // 10
    {"","Telefono 2"},                                  // 11
    {"","Telefono 2 Autorizacion por Modem"},            // 12
    {"","Notas:"},                                      // 13
    {"","Notas acerca de la Linea"},                     // 14
    {"","Procesadores Tarjeta Credito"},                 // 15
    {"","PIN:"},                                       // 16
    {"","Numero PIN"},                                 // 17
    {"","Tu telefono con codigo de area"},               // 18
   {"","Tu telefono que el procesador debe llamar para verificar"},  //19
   {"","Tu E-Mail:"},                                                    //20
    {"","Tu E-Mail que el procesaro debe llara para verificar"},       //21
  };

  @Override
  protected Object[][] getContents()
  {
    // The base lookups call getContents on the loaded bundle, so this override decides which table
    // they read.
    return es;
  }
}
