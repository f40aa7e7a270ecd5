/*
 * Supplies the Italian labels for Italian locales, in the same id order as the English table
 * because the catalog asks for labels by index; ids 22 and 23, the web store label and its
 * description, stay in English.
 */
package com.teldelix.cats.CreditCards.m;

public class LABundle_it
  extends LABundle
{
  private Object[][] italianContents =
{
    {"","Zero not used"},

    {"",  "ID:"},
    {"", "Numero ID CartaCredito"},
    {"", "Mod-Data"},
    {"", "Data ultima modifica"},
    {"", "Codice:"},
    {"", "Codice CartaCredito"},
    {"", "Nome:"},
    {"",  "Nome Tipo"},
    {"", "Intervallo Iniziale"},
    {"", "Primo numero in intervallo numeri"},
    {"", "Fine Intervallo"},
    {"",  "Ultimo numero in intervallo numeri"},
    {"", "Giorni Pagamento"},
    {"", "Giorni Necessari per ottenere pagamento buoni"},
    {"",  "% Commissione"},
    {"", "Commissione addebitata sui buoni"},
    {"", "Note"},
    {"", "Note su Linea"},
    {"", "Carte di Credito"},
    {"", "% Sottratto"},
    {"", "Percentuale da dedurre dagli sconto per questa carta"},
    {"", "Web store"},
    {"", "Check if this card can be used on the web store"}


};
   @Override
   protected Object[][] getContents()
   {
     return italianContents;
   }

}
