/*
 * Holds the strings for the it locale, reached through the _it suffix of ResourceBundle.getBundle
 * and cast to LABundle by the base class.
 */
package com.teldelix.cats.CCProcessors.m;

public class LABundle_it extends LABundle
{
  /**
   * Column 0 is never read by getLAString; column 1 is, by row index, so getLAString(20) gives
   * "Tua E-Mail:" for the YOUREMAIL label and an id past 21 returns LAString:ERROR(2).
   */
  private Object[][] it=
  {
    {"","Zero not used"},
    {"","Numero ID:"},
    {"","Numero ID Procesador"},
    {"","Attivo:"},
    {"","Segnala se questo Processore Carte di Credito \u00e8 attivo"},
    {"","Processore:"},
    {"","Nombre Processador"},
    {"","Conto:"},
    {"","Conto Commerciante"},
    {"","Telefono 1:"},                                // 9
    {"","Autorizzazione Telefono 1 Modem Dialup"},     // 10
    {"","Telefono 2:"},                                // 11
    {"","Autorizzazione Telefono 2 Modem Dialup"},     // 12
    {"","Note"},                                       // 13
    {"","Note su Linea"},                              // 14
    {"","Processori Carta di Credito"},                 // 15
    {"","PIN:"},                                       // 16
    {"","Numero PIN"},                                 // 17
    {"","Tuo Telefono con Prefisso:"},                      // 18
   {"","Il tuo Telefono che l'elaboratore  dovrebbe chiamare per verifica"},  //19
   {"","Tua E-Mail:"},                                                    //20
  {"","La tua E-mail che l'elaboratore  dovrebbe usare per verifica"},     //21
  };

  @Override
  protected Object[][] getContents()
  {
    // Overrides the base getContents so lookups read this table.
    return it;
  }
}
