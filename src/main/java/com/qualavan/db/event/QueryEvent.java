package com.qualavan.db.event;

import com.qualavan.db.Query;

import java.util.EventObject;

/**
 *  QueryEvent is used to inform about query processing such as add, update,
 *  insert of a query data. QueryEvents are handled by QueryListeners.
 */
public class QueryEvent extends EventObject {
  /**
   * Changing this value makes instances serialized with the old value unreadable.
   */
  static final long serialVersionUID = 1;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int RESET = 1;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int EXECUTE = 2;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int BEFORE_INSERT = 3;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int BEFORE_UPDATE = 4;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int BEFORE_DELETE = 5;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int AFTER_INSERT = 6;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int AFTER_UPDATE = 7;
  /**  ID that can represent about what kind of change in the query occurred */
  public final static int AFTER_DELETE = 8;
  /**  For use by subclasses */
  public final static int CUSTOM = 100;

  /**
   * Holds the same object passed to super as the event source, so getQuery and getSource return
   * the same Query.
   */
  private Query query = null;
  private int type = 0;
  /**
   * Null when the two-argument constructor is used. Listeners receive it unchanged as the argument
   * of the before and after hooks.
   */
  private Integer value = null;

  /**
   *  Constructs a QueryEvent object without a value.
   *
   *@param  query  the Query that initiated the event
   *@param  type   the id of event
   */
  public QueryEvent(Query query, int type) {
    this(query, type, null);
  }

  /**
   *  Constructs a QueryEvent object.
   *
   *@param  query  the Query that initiated the event
   *@param  type   the id of event
   *@param  value  int Data value
   */
  public QueryEvent(Query query, int type, Integer value) {
    // EventObject rejects a null source with IllegalArgumentException, so query must not be null.
    super(query);
    this.query = query;
    this.type = type;
    this.value = value;
  }


  /**
   *  Gets the query attribute of the QueryEvent object
   *
   *@return    The query value
   */
  public Query getQuery() {
    return query;
  }


  /**
   *  Gets the type attribute of the QueryEvent object
   * @return    The type value
   */
  public int getType() {
    return type;
  }


  /**
   *  Gets the value attribute of the QueryEvent object
   *
   *@return    The value
   */
  public Integer getValue() {
    return value;
  }
}
