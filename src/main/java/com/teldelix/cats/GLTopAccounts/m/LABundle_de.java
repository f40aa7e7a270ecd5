/*
 * German table for the top-level account texts, returned by getContents in place of the base table
 * and looked up by row position. It keeps the base's 32 rows in the same order. Many tooltip rows,
 * such as 9, 19 and 21, keep the English text.
 */
package com.teldelix.cats.GLTopAccounts.m;

public class LABundle_de extends LABundle
{
  /**
   * With 32 rows, getLAString(31) returns the last entry here and 32 falls outside the table. A
   * row dropped from here would shift the later texts rather than be taken from the base.
   */
  private Object[][] germanContents =
  {
      {"", "Zero not used"},
      {"", "General Ledger Top Level Accounts"},
      {"", "Konto Nummer"},
      {"", "Konto Nummer"}, {
      "", "Abkürzung:"},
      {"", "General Ledger Top Account Abreviation"},
      {"", "Konto:"},
      {"", "General Ledger Top Account Name"}, {
      "", "Saldo begünstigen"},
      {"", "Check if balance for these account are to be carried foward to next year."}, {
      "", "Notizen:"},
      {"", "Notizen über die Berechnung"}, {
      "", "Konto Art:"},
      {"", "General Ledger Account Type"}, {
      "", "Konto Art"},
      {"", "Sie müssen nur ziffern eingeben für eine nummer."}, {
      "", "Die nummer ist zu kurz"},
      {"", "Die nummer ist zu lang"}, {
      "", "Saldo:"},
      {"", "Check if this type of account is included in the Balance statement"}, {
      "", "Einkommen:"},
      {"", "Check if this type of account is included in the Income statement"}, {
      "", "Foward:"},
      {"", "Check if this balance is carried over to new year"}, {
      "", "Periodisch:"},
      {"", "Check if this account set to zero a the beginning of the year"}, {
      "", "Belastung:"},
      {"", "Check if this type of account normally has a debit balance"}, {
      "", "Kredit:"},
      {"", "Check if this type of account normally has a credit balance"}, {
      "", "Senden:"},
      {"", "Check if this account is set to zero a the beginning of the year"}
  };

  /**
   * Returning this array replaces the whole base table whenever the German bundle is the one
   * loaded.
   */
  protected Object[][] getContents()
  {
    return germanContents;
  }
}
