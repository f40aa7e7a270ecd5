package com.qualavan.db.event;

import java.util.EventListener;

/**
 * A <code>QueryListener</code> listens for {@link QueryEvent} changes
 */
public interface QueryListener extends EventListener {
  /**
   *  Sent when the QueryEvent was executed
   *
   *@param  e  the QueryEvent
   *@return    boolean : if is ok with the query the return value could be
   *      true else it should return false.
   *      For some type of event the returned value has
   *      no meaning
   */
  public boolean handleQuery(QueryEvent e);
}
