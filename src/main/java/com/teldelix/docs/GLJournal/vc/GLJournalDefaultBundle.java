package com.teldelix.docs.GLJournal.vc;

/**
 * <p>Title: GLJournalDefaultBundle</p>
 * <p>Description: Provides default labels and messages for the GL journal.</p>
 */

public class GLJournalDefaultBundle extends LABundle {

  /**
   * This holds only the placeholder row, so every index lookup against it falls back.
   */
  private Object[][] defaultContents = {

      // LOCALIZE THIS
      {"", "Zero not used"}

  };

  @Override
  protected Object[][] getContents()
  {
    return defaultContents;
  }

}
