package com.teldelix.docs.GLJournal.vc;

/**
 * <p>Title: LABundle_it</p>
 * <p>Description: Provides Italian labels and messages for the GL journal.</p>
 */

public class LABundle_it extends LABundle {

  /**
   * Rows must keep the base table's order, because lookups are by position and row 0 is unused.
   */
  private Object[][] italianContents = {

      // LOCALIZE THIS
      {"", "Zero not used"}

  };

  @Override
  protected Object[][] getContents()
  {
    return italianContents;
  }

}
