package com.qualavan.db.event;

import com.qualavan.db.Column;

import javax.swing.event.ChangeEvent;

/**
 *  ColumnChangeEvent is used to notify that the properties of a column changed.
 *  For some type of events the data in it may not be available
 */
public class ColumnChangeEvent extends ChangeEvent {

  /**
   * Changing this value makes instances serialized with the old value unreadable.
   */
  static final long serialVersionUID = 1;

  /**  This event is send when the SIZE of the column  is changed */
  final public static int SIZE = 3;
  /**  This event is send when the TYPE of the column  is changed */
  final public static int TYPE = 1;
  /**  This event is send when the NULLABLE of the column  is changed */
  final public static int NULLABLE = 4;
  /**  This event is send when the DEFAULT of the column  is changed */
  final public static int DEFAULT = 5;
  /**  This event is send when the LABEL of the column  is changed   */
  final public static int LABEL = 6;
  /**  ID that can represent about what kind of change in the column occurred */
  private int changeType;
  /**  value to affect for the event */
  private boolean enabled = false;
  /**  value to affect for the event */
  private boolean forced = false;

  /**
   *  Constructs a object.
   *
   *  @param  c        the column that changed
   *  @param  type     ID that represents about what kind of change in the column
   *      occurred.
   *  @param  enabled  the enabled value
   *  @param  forced   the forced value
   */
  public ColumnChangeEvent(Column c, int type, boolean enabled, boolean forced) {
    // ChangeEvent hands c to EventObject, which throws IllegalArgumentException for a null source.
    super(c);
    this.changeType = type;
    this.enabled = enabled;
    this.forced = forced;
  }

  /**
   *  Constructs a object.
   *
   *  @param  c        the column that changed
   *  @param  type     ID that represents about what kind of change in the column
   *      occurred.
   *  @param  enabled  the enabled value
   */
  public ColumnChangeEvent(Column c, int type, boolean enabled) {
    // forced is false here, and the two-argument form also leaves enabled false. Listeners cannot
    // tell a false flag from one that was never set.
    this(c, type, enabled, false);
  }

  /**
   *  Constructs a object.
   *
   *@param  c     the column that changed
   *@param  type  ID that represents about what kind of change in the column
   *      occurred.
   */
  public ColumnChangeEvent(Column c, int type) {
    this(c, type, false);
  }

  /**
   * Returns the column that changed
   * @return the column
   */
  public Column getColumn() {
    // The cast cannot fail, because every constructor takes a Column as the source.
    return (Column) getSource();
  }

  /**
   *  Gets the change type of the event. A constant
   *  used to identify what the column firing this event
   *  has changed. This value will be one of of the constants in this class.
   * @return the change type
   */
  public final int getChangeType() {
    // The defined values are 1, 3, 4, 5 and 6. Nothing checks type against them, so any int passed
    // to the constructor comes back as is.
    return changeType;
  }

  /**
   * Returns the enabled
   * @return the enabled
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Returns the forced
   * @return the forced
   */
  public boolean isForced() {
    return forced;
  }
}
