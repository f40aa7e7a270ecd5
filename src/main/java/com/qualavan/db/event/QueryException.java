/*
 * Checked exception that carries the QueryEvent it concerns along with its message.
 */
package com.qualavan.db.event;

public class QueryException extends Exception {

  private QueryEvent event;

  public QueryException(String msg, QueryEvent event) {
    super(msg);
    this.event = event;
  }

  public QueryEvent getEvent() {
    return event;
  }

}
