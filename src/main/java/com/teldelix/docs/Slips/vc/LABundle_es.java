/*
 * Caption table for the Spanish locale, with Spanish text in every row from one to six.
 */
package com.teldelix.docs.Slips.vc;

/**
 * SlipsOut / SlipsIn / Prepack, Launch Actions Bundle for Spanish locale.
 */
public class LABundle_es extends LABundle
{

  /**
   * Spanish contents
   */
  private Object[][] spanishContents =
  {
    { "",  "Zero not used" },
    { "",  " H O J A S   D E   S A L I D A" },
    { "",  " H O J A S   D E   E N T R A D A" },
    { "",  " C O R R E C C I O N E S   H O J A S   S A L I D A" },
    { "",  " C O R R E C C I O N E S   H O J A S   E N T R A D A" },
    { "",  " H O J A S   P R O P U E S T A S" },
    { "",  " H O J A S   D E   S A L I D A   -   P R E P A C K S" }
  };

  /**
   * Only column one is read, and row zero is never returned, since getLAString accepts only keys
   * above zero.
   */
  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
