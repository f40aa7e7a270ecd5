package com.teldelix.docs.GLJournal.vc;

/**
 * <p>Title: LABundle_ja</p>
 * <p>Description: Provides Japanese labels and messages for the GL journal.</p>
 */

public class LABundle_ja extends LABundle {

  /**
   * Rows must keep the base table's order, because lookups are by position and row 0 is unused.
   */
  private Object[][] japaneseContents = {

      // LOCALIZE THIS
      {"", "Zero not used"}

  };

  @Override
  protected Object[][] getContents()
  {
    return japaneseContents;
  }

}
