/*
 * Supplies label texts through getContents, which LABundle.getLAString reads by row position; row
 * 5 is the only row that differs from the default English texts.
 */
package com.teldelix.cats.GLAcctTypes.m;

// Same texts as LABundle_ja; its name is not one that ResourceBundle lookup selects.
public class AlternateLABundle extends LABundle
{
  /**
   * Rows must stay in the same order as in LABundle, since the form asks for texts by index; row 0
   * is a placeholder that lookups never return.
   */
  private Object[][] alternateContents = {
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
/**
 * Returning this array is what changes the texts seen by getLAString whenever this bundle is the
 * loaded one.
 */
@Override
protected Object[][] getContents()
{
  return alternateContents;
}
}
