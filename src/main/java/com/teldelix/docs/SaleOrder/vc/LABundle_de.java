/*
 * German titles for the sale order documents. LABundle's lookup picks this table for a German
 * locale and reads it by row number, so its five rows must keep the base table's order. Row 4
 * holds English text, which is returned as it is, since only empty text is replaced.
 */
package com.teldelix.docs.SaleOrder.vc;

public class LABundle_de extends LABundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents201[][] =
  {
    {"", "Zero not used"},
    {"", "E T W A S   A U F B E W A H R E N"},
    {"", "G E S C H E N K   E I N T R A G U N G"},
    {"", "S P E Z I A L   B E S T E L L U N G"},
    {"", " C O R P O R A T E   S A L E   O R D E R"}
  };

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle_de()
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
    return (contents201);
  }

} // END PUBLIC CLASS DEF
