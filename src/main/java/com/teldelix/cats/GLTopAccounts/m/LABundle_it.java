/*
 * Italian table for the top-level account texts, returned by getContents in place of the base
 * table. Rows 1 to 29 are translated, while the last two rows, 30 and 31, repeat the English text.
 */
package com.teldelix.cats.GLTopAccounts.m;

public class LABundle_it extends LABundle
{
  /**
   * Lookups go by position, so these 32 rows must keep the base order and count; item 31 is the
   * last that resolves, and a missing row is not filled from the base table.
   */
  private Object[][] italianContents =
  {
      {"", "Zero not used"},
      {"", "Conti Livello Principale Registro Contabilità"},
      {"", "Numero Conto:"},
      {"", "Numero Conto"},
      {"", "Abbreviazione:"},
      {"", "Abbreviazione Conto Principale Registro Contabilità"},
      {"", "Conto:"},
      {"", "Nome Conto Principale Registro Contabilità"},
      {"", "Previsione Bilancio:"},
      {"", "Controlla se i bilanci per questi conti devono essere portati avanti al prossimo anno."},
      {"", "Note"},
      {"", "Note su Conto"},
      {"", "Tipo Conto:"},
      {"", "Tipo Conto Registro Contabilità"},
      {"", "Tipo Conto"},
      {"", "Devi inserire solo cifre per un numero."},
      {"", "Il numero è troppo breve"},
      {"", "Il numero è troppo lungo"},
      {"", "Bilancio:"},
      {"", "Controlla se questo tipo di conto è incluso nel Bilancio"},
      {"", "Entrata:"},
      {"", "Controlla se questo tipo di conto è incluso nelle Entrate"},
      {"", "Avanti:"},
      {"", "Controlla se questo bilancio è stato esteso al nuovo anno"},
      {"", "Periodico:"},
      {"", "Controlla se questo conto è andato a zero all'inizio dell'anno"},
      {"", "Debito:"},
      {"", "Controlla se questo tipo di conto normalmente ha un bilancio passivo"},
      {"", "Credito:"},
      {"", "Controlla se questo tipo di conto normalmente ha un bilancio attivo"},
      {"", "Forward:"},
      {"", "Check if this account is set to zero a the beginning of the year"}
  };

  /**
   * Returning this array replaces the whole base table whenever the Italian bundle is the one
   * loaded.
   */
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
