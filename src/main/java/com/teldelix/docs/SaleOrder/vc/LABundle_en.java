/*
 * English titles for the sale order documents, picked by LABundle's lookup for an English locale.
 * Its five rows match the base table text for text. They are read by row number, so their order
 * must stay in step with the numbers the document classes pass.
 */
package com.teldelix.docs.SaleOrder.vc;

public class LABundle_en extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents205[][] =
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
  public LABundle_en()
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
    return (contents205);
  }

} // END PUBLIC CLASS DEF
