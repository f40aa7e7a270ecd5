/*
 * Japanese table for the top-level account texts, returned by getContents in place of the base
 * table. Only row 10, the notes label, is translated; every other row repeats the English text.
 */
package com.teldelix.cats.GLTopAccounts.m;

public class LABundle_ja extends LABundle
{
  /**
   * Lookups go by position, so these 32 rows must stay aligned with the base table; item 31
   * resolves and item 32 falls back. A row left out here is not taken from the base.
   */
  private Object[][] japaneseContents =
  {
      {"", "Zero not used"},
      {"", "General Ledger Top Level Accounts"}, {
      "", "Account Number:"},
      {"", "Account Number"},
      {"", "Abreviation:"},
      {"", "General Ledger Top Account Abreviation"},
      {"", "Account:"},
      {"", "General Ledger Top Account Name"},
      {"", "Balance Forward:"},
      {"", "Check if balance for these account are to be carried foward to next year."},
      {"", "注釈："},    // Notes:
      {"", "Notes about the Account"},
      {"", "Account Type:"},
      {"", "General Ledger Account Type"},
      {"", "Account Type"},
      {"", "You must enter only digits for a number."},
      {"", "The number is too short"},
      {"", "The number is too long"},
      {"", "Balance:"},
      {"", "Check if this type of account is included in the Balance statement"},
      {"", "Income:"},
      {"", "Check if this type of account is included in the Income statement"},
      {"", "Foward:"},
      {"", "Check if this balance is carried over to new year"},
      {"", "Periodic:"},
      {"", "Check if this account set to zero a the beginning of the year"},
      {"", "Debit:"},
      {"", "Check if this type of account normally has a debit balance"},
      {"", "Credit:"},
      {"", "Check if this type of account normally has a credit balance"},
      {"", "Forward:"},
      {"", "Check if this account is set to zero a the beginning of the year"}
  };

  /**
   * Returning this array replaces the whole base table whenever the Japanese bundle is the one
   * loaded.
   */
  protected Object[][] getContents()
  {
    return japaneseContents;
  }
}
