/*
 * Caption table for the German locale; every row matches LABundle's English defaults, so the de
 * locale gets the same catalog captions.
 */
package com.teldelix.docs.Slips.vc;

/**
 * SlipsOut / SlipsIn / Prepack, Launch Actions Bundle for German locale.
 */
public class LABundle_de extends LABundle
{
  /**
   * German contents
   */
  private Object[][] germanContents =
  {
    { "",  "Zero not used" },
    { "",  " O U T   S L I P S" },
    { "",  " I N   S L I P S" },
    { "",  " O U T   S L I P S   C O R R E C T I O N S" },
    { "",  " I N   S L I P S   C O R R E C T I O N S" },
    { "",  " P R O P O S E D   S L I P S" },
    { "",  " O U T   S L I P S   -   P R E P A C K S" }
  };

  /**
   * The row index is the caption key; for example, key 1 is the out-slips catalog caption.
   */
  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }
}
