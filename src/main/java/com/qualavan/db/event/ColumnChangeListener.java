package com.qualavan.db.event;

import java.util.EventListener;

/**
 * A <code>ColumnChangeListener</code> listens for {@link ColumnChangeEvent} changes
 */
public interface ColumnChangeListener extends EventListener {
  /**
   *  Sent after the Column changes
   *  @param  e the ColumnChangeEvent that was received from the column
   */
  public void changed(ColumnChangeEvent e);
}
