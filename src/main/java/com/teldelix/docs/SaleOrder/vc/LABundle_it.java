/*
 * Italian titles for the sale order documents, picked by LABundle's lookup for an Italian locale.
 * The five rows must keep the base order because they are read by position. Row 4 keeps English
 * text, which is returned as it is, since only empty text falls back.
 */
package com.teldelix.docs.SaleOrder.vc;

public class LABundle_it extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents203[][] =
  {
    {"", "Zero not used"},
    {"", " R A T E A Z I O N I"},
    {"", " L I S T A  R E G A L I"},
    {"", " O R D I N E  S P E C I A L E"},
    {"", " C O R P O R A T E   S A L E   O R D E R"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_it()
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
    return (contents203);
  }

} // END PUBLIC CLASS DEF
