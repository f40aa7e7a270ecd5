/*
 * Italian texts for the account-type form, supplied through getContents and read by
 * LABundle.getLAString by row index. Every one of the sixteen used rows is translated and
 * non-empty, so no lookup for indexes 1 to 16 falls back to an error marker; rows must stay in
 * LABundle's order.
 */
package com.teldelix.cats.GLAcctTypes.m;

public class LABundle_it extends LABundle
{
  private Object[][] italianContents = {
  {"","Zero not used"},
  {"","Abbreviazione:"},
  {"","Abbreviazione Tipo Conto Registro Contabilità"},
  {"","Tipo Conto:"},
  {"","Tipo Conto Registro Contabilità"},
  {"","Note"},
  {"","Note su Tipo Conto"},
  {"","Tipi Conto Registro Contabilità"},
  {"","C'è almeno un conto che fa riferimento a questo tipo conto."},
  {"","Debito:"},
  {"","Controlla se questo tipo di conto normalmente ha un bilancio passivo"},
  {"","Credito:"},
  {"","Controlla se questo tipo di conto normalmente ha un bilancio attivo"},
  {"","Avanti:"},
  {"","Controlla se questo bilancio è stato esteso al nuovo anno"},
  {"","Periodico:"},
  {"","Controlla se questo conto è andato a zero all'inizio dell'anno"}
  };
@Override
protected Object[][] getContents()
{
  return italianContents;
}
}
