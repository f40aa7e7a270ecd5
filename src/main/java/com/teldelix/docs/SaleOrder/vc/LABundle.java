/*
 * Supplies the titles of the sale order documents by position rather than by key: every row has an
 * empty key, and callers pass a row number from 1 to 4, with row 0 a placeholder. The static
 * bundle field loads the locale's subclass once. Both getLAString methods read that subclass's
 * getContents array, so its override decides which text comes back.
 */
package com.teldelix.docs.SaleOrder.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{

//------------------------------------- Variables -----------------------------------
  private Object contents[][] =
  {
    {"", "Zero not used"},
    {"", " L A Y   A W A Y"},
    {"", " G I F T   R E G I S T R Y"},
    {"", " S P E C I A L   O R D E R"},
    {"", " C O R P O R A T E   S A L E   O R D E R"}
  };

  /**
   * Declared before bundle, so it is already set when bundle's initializer reads it; static fields
   * are set in textual order.
   */
  public static String packageName = "com.teldelix.docs.SaleOrder.vc.";
  /**
   * Set once when the class is initialized. The standard ResourceBundle lookup instantiates the
   * subclass whose suffix matches the locale, such as LABundle_es for Spanish, and the cast holds
   * because each subclass extends this class.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle", getBundleLocale());

/*******************************************************************************
 * Constructor
 ******************************************************************************/
  public LABundle()
  {
  	super();
  } // END CONSTRUCTOR

/*******************************************************************************
 * getLAString
 ******************************************************************************/
  public static String getLAString(String defaultLAString, int LANumber)
  {
    // Gives the caller's default instead of failing for row 0 or below, for row 5 or above in this
    // five-row table, or for empty text.
    if (LANumber <= 0)
      {return (defaultLAString);}
    else if (bundle.getContents().length <= LANumber)
      {return (defaultLAString);}
    else if (((String)bundle.getContents()[LANumber][1]).length() <= 0)
      {return (defaultLAString);}
    else
      {return ((String)bundle.getContents()[LANumber][1]);}
  }

/*******************************************************************************
 * getLAString
 ******************************************************************************/
  public static String getLAString(int LANumber)
  {
    // Each failed check gives its own marker: 0 or below gives ERROR(3), past the end gives
    // ERROR(2), empty text gives ERROR(1). Row 4 gives the corporate title.
    if (LANumber <= 0)
      {return ("LAString:ERROR(3)");}
    else if (bundle.getContents().length <= LANumber)
      {return ("LAString:ERROR(2)");}
    else if (((String)bundle.getContents()[LANumber][1]).length() <= 0)
      {return ("LAString:ERROR(1)");}
    else
      {return ((String)bundle.getContents()[LANumber][1]);}
  }

/*******************************************************************************
 * getContents
 ******************************************************************************/
  @Override
  protected Object[][] getContents()
  {
    return (contents);
  }

} // END PUBLIC CLASS DEF
