/*
 * Spanish titles for the sale order documents, picked by LABundle's lookup for a Spanish locale,
 * with rows 1 to 4 all in Spanish. Rows are read by position, so the table must keep five rows in
 * the base order; a shorter one sends higher numbers to the default or ERROR(2).
 */
package com.teldelix.docs.SaleOrder.vc;

public class LABundle_es extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents202[][] =
  {
    {"", "Zero not used"},
    {"", " A P A R T A D O"},
    {"", " R E G I S T R O   D E   R E G A L O S"},
    {"", " P E D I D O   E S P E C I A L"},
    {"", " O R D E N   D E   V E N T A   C O R P O R A T I V O"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_es()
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
    return (contents202);
  }

} // END PUBLIC CLASS DEF
