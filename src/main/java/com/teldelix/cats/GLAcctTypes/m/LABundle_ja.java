/*
 * Japanese bundle for the account-type form, supplied through getContents and read by
 * LABundle.getLAString by row index. Only row 5, the notes label, differs from the default texts;
 * every other row repeats the English, so the form shows English for those fields.
 */
package com.teldelix.cats.GLAcctTypes.m;

public class LABundle_ja extends LABundle
{
  private Object[][] japaneseContents = {
  {"","Zero not used"},
  {"","Abreviation:"},
  {"","General Ledger Account Type Abreviation"},
  {"","Account Type:"},
  {"","General Ledger Account Type"},
  {"","注釈："},
  {"","Notes about the Account Type"},
  {"","General Ledger Account Types"},
  {"","There is at least one account that refers to this account type."},
  {"","Debit:"},
  {"","Check if this type of account normally has a debit balance"},
  {"","Credit:"},
  {"","Check if this type of account normally has a credit balance"},
  {"","Foward:"},
  {"","Check if this balance is carried over to new year"},
  {"","Periodic:"},
  {"","Check if this account set to zero a the beginning of the year"}
  };
@Override
protected Object[][] getContents()
{
  return japaneseContents;
}
}
