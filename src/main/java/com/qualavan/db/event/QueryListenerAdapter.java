package com.qualavan.db.event;

/**
 * This class permits to create QueryListener that respond to specific events.
 */
public class QueryListenerAdapter implements QueryListener {

  /**
   * Override the allow and on hooks for a plain yes or no per operation. Override the before and
   * after variants when the event value is needed.
   */
  protected boolean allowInsert() {
    return true;
  }

  protected void onInsert() {
  }

  protected boolean allowUpdate() {
    return true;
  }

  protected void onUpdate() {
  }

  protected boolean allowDelete() {
    return true;
  }

  protected void onDelete() {
  }

  /**
   * object is the event value and is null for events built without one.
   */
  protected boolean beforeInsert(Integer object) {
    return allowInsert();
  }

  protected void afterInsert(Integer object) {
    onInsert();
  }

  protected boolean beforeUpdate(Integer object) {
    return allowUpdate();
  }

  protected void afterUpdate(Integer object) {
    onUpdate();
  }

  protected boolean beforeDelete(Integer object) {
    return allowDelete();
  }

  protected void afterDelete(Integer object) {
    onDelete();
  }

  protected void onReset() {
  }

  /**
   * Runs after every insert, update and delete, and after a reset, once the specific hook is done.
   */
  protected void queryChanged() {
  }


  /**
   *  redirect to appropriate methods
   *
   *@param  e  the QueryEvent that was received
   *@return    the result of the before-methods, true otherwise
   */
  public boolean handleQuery(QueryEvent e) {
    // AFTER and RESET events always yield true. Only BEFORE types return a hook's answer.
    boolean result = true;
    Integer object = e.getValue();
    switch (e.getType()) {
        case QueryEvent.BEFORE_INSERT:
            result = beforeInsert(object);
            break;
        case QueryEvent.BEFORE_UPDATE:
            result = beforeUpdate(object);
            break;
        case QueryEvent.BEFORE_DELETE:
            result = beforeDelete(object);
            break;
        case QueryEvent.AFTER_INSERT:
            afterInsert(object);
            queryChanged();
            break;
        case QueryEvent.AFTER_UPDATE:
            afterUpdate(object);
            queryChanged();
            break;
        case QueryEvent.AFTER_DELETE:
            afterDelete(object);
            queryChanged();
            break;
        case QueryEvent.RESET:
            onReset();
            queryChanged();
            break;
        default: {
            // EXECUTE, CUSTOM and any subclass type end up here, so listeners that receive those
            // must override handleQuery.
            throw new IllegalArgumentException("Unknown QueryChangeEvent id:" + e.getType());
        }
      }
    return result;
  }
}
