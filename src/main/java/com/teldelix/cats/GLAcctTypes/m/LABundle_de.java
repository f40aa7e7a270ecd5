/*
 * German texts for the account-type form, supplied through this getContents override and read by
 * LABundle.getLAString by row index, so the row order must match LABundle. Several rows, such as
 * 2, 4 and 7 and most tooltips, keep the English text.
 */
package com.teldelix.cats.GLAcctTypes.m;

public class LABundle_de extends LABundle
{
  /**
   * Every row holds a non-empty text, so lookups for indexes 1 to 16 never fall back to an error
   * marker.
   */
  private Object[][] germanContents = {
  {"","Zero not used"},
  {"","Abkürzung:"},
  {"","General Ledger Account Type Abreviation"},
  {"","Konto Art:"},
  {"","General Ledger Account Type"},
  {"","Notizen:"},
  {"","Notizen über die Berechnungs Art"},
  {"","General Ledger Account Types"},
  {"","Es gibt mindestens ein Konto das auf diese konto art hinweist."},
  {"","Belastung:"},
  {"","Check if this type of account normally has a debit balance"},
  {"","Kredit:"},
  {"","Check if this type of account normally has a credit balance"},
  {"","Foward:"},
  {"","Check if this balance is carried over to new year"},
  {"","Periodisch:"},
  {"","Check if this account set to zero a the beginning of the year"}
  };
@Override
protected Object[][] getContents()
{
  return germanContents;
}
}
