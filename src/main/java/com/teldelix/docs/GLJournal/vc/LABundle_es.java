package com.teldelix.docs.GLJournal.vc;

/**
 * <p>Title: LABundle_es</p>
 * <p>Description: Provides Spanish labels and messages for the GL journal.</p>
 */

public class LABundle_es extends LABundle {

  /**
   * Rows must keep the base table's order, because lookups are by position and row 0 is unused.
   */
  private Object[][] spanishContents = {

      // LOCALIZE THIS
      {"", "Zero not used"}

  };

  @Override
  protected Object[][] getContents()
  {
    return spanishContents;
  }

}
