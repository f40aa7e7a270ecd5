/*
 * Caption table for the Italian locale: rows one to four are Italian, while rows five and six, the
 * proposed and prepack captions, stay in English.
 */
package com.teldelix.docs.Slips.vc;

/**
 * SlipsOut / SlipsIn / Prepack, Launch Actions Bundle for Italian locale.
 */
public class LABundle_it extends LABundle
{
  /**
   * Italian contents
   */
  private Object[][] italianContents =
  {
    { "",  "Zero not used" },
    { "",  " U S C I T E" },
    { "",  " E N T R A T E" },
    { "",  " C O R R E Z I O N I  A L L E  U S C I T E" },
    { "",  " C O R R E Z I O N I  E N T R A T E" },
    { "",  " P R O P O S E D   S L I P S" },
    { "",  " O U T   S L I P S   -   P R E P A C K S" }
  };

  /**
   * Returned to LABundle.getLAString, which indexes it by key.
   */
  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }
}
