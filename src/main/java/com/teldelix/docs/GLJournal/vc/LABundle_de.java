package com.teldelix.docs.GLJournal.vc;

/**
 * <p>Title: LABundle_de</p>
 * <p>Description: Provides German labels and messages for the GL journal.</p>
 */

public class LABundle_de extends LABundle {

  /**
   * Rows must keep the base table's order, because lookups are by position and row 0 is unused.
   */
  private Object[][] germanContents = {

      // LOCALIZE THIS
      {"", "Zero not used"}

  };

  @Override
  protected Object[][] getContents()
  {
    return germanContents;
  }

}
