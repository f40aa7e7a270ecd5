/*
 * Titles for the sale order documents, picked by LABundle's lookup for a Japanese locale. It holds
 * the same English text as the base table, row for row. Rows are read by position, so any text put
 * here must stay in the same five-row order as the base table.
 */
package com.teldelix.docs.SaleOrder.vc;

public class LABundle_ja extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents204[][] =
  {
    {"", "Zero not used"},
    {"", " L A Y   A W A Y"},
    {"", " G I F T   R E G I S T R Y"},
    {"", " S P E C I A L   O R D E R"},
    {"", " C O R P O R A T E   S A L E   O R D E R"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_ja()
  {
  	super();
  } // END CONSTRUCTOR

/*******************************************************************************
 * getContents
 ******************************************************************************/
  @Override
  protected Object[][] getContents()
  {
    // Read in place of the base table, because getLAString calls getContents on the loaded
    // instance.
    return (contents204);
  }

} // END PUBLIC CLASS DEF
