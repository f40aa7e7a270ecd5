/*
 * Keeps list contents in a Vector that also serves as a Swing ListModel. Each mutating method
 * changes the vector, records the touched elements in a separate affected vector, then notifies
 * ListDataListeners of the changed index range. Listeners can read getAffected or
 * getAffectedElement during the callback to see what was added, removed or replaced.
 * setEventsEnabled can switch notification off while the affected record keeps updating, and an
 * allowDuplicates flag makes add skip elements already present.
 */
package com.qualavan.util;

import java.io.Serializable;
import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class VectorListModel extends Vector implements ListModel, Serializable {

  static final long serialVersionUID = 1;
  private boolean allowDuplicates ;
  // elements touched by the most recent change
  private transient Vector affected;
  private transient boolean eventsEnabled = true;
  /**
   * Created on the first addListDataListener call; until then every fire method returns without
   * notifying anyone.
   */
  private transient EventListenerList listenerList;

  public VectorListModel() {
    this(true);
  }

  public VectorListModel (Vector source) {
    this(true);
    addAll(source);
  }
  
  public VectorListModel(boolean allowDuplicates) {
    setAllowDuplicates(allowDuplicates);
  }


  public void addListDataListener(ListDataListener l) {
    if (listenerList == null) {
      listenerList = new EventListenerList();
    }
    listenerList.add(ListDataListener.class, l);
  }

  public void removeListDataListener(ListDataListener l) {
    if (listenerList != null) {
      listenerList.remove(ListDataListener.class, l);
    }
  }


  protected void fireContentsChanged2(Object source, int index0, int index1) {
    if (eventsEnabled && listenerList != null) {
      Object[] listeners = listenerList.getListenerList();
      ListDataEvent e = null;
      // Class/listener pairs are walked from the end, so the most recently added listener is
      // notified first; one event is created on demand and shared.
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
        if (listeners[i] == ListDataListener.class) {
          if (e == null) {
            e = new ListDataEvent(VectorListModel.this, ListDataEvent.CONTENTS_CHANGED, index0, index1);
          }
          ((ListDataListener)listeners[i + 1]).contentsChanged(e);
        }
      }
    }
  }

  protected void fireIntervalAdded(Object source, int index0, int index1) {
    if (eventsEnabled && listenerList != null) {
      Object[] listeners = listenerList.getListenerList();
      ListDataEvent e = null;
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
        if (listeners[i] == ListDataListener.class) {
          if (e == null) {
            e = new ListDataEvent(VectorListModel.this, ListDataEvent.INTERVAL_ADDED, index0, index1);
          }
          ((ListDataListener)listeners[i + 1]).intervalAdded(e);
        }
      }
    }
  }

  protected void fireIntervalRemoved(Object source, int index0, int index1) {
    if (eventsEnabled && listenerList != null) {
      Object[] listeners = listenerList.getListenerList();
      ListDataEvent e = null;
      for (int i = listeners.length - 2; i >= 0; i -= 2) {
        if (listeners[i] == ListDataListener.class) {
          if (e == null) {
            e = new ListDataEvent(VectorListModel.this, ListDataEvent.INTERVAL_REMOVED, index0, index1);
          }
          ((ListDataListener)listeners[i + 1]).intervalRemoved(e);
        }
      }
    }
  }

  public void reload (Object o) {
    int i = indexOf (o);
    if (i != -1) {
      setAffectedElement (o);
      fireContentsChanged2 (VectorListModel.this, i, i);
    }
  }

  public void reload() {
    // size() - 1 is the last index, or -1 when the model is empty, in which case no event is sent.
    int size = size() - 1;
    if (size != -1) {
      setAffected(this);
      fireContentsChanged2(VectorListModel.this, 0, size);
    }
  }
                
  private void setAffectedElement (Object o) {
    if (affected == null) {
      affected = new Vector();
    } else {
      affected.clear();
    }
    affected.add (o);
  }
 
  public Object getAffectedElement() {
    if (affected != null && affected.size() > 0) {
      return affected.get (0);
    } else {
      return null;
    }
  }
                      
  /**
   * A null collection clears the record. Otherwise the contents are copied, so clear() can empty
   * the vector afterwards and the removed elements stay readable.
   */
  private void setAffected (Vector collection) {
    if (collection == null) {
      affected = null;
    } else {
      if (affected == null) {
        affected = new Vector();
      } else {
        affected.clear();
      }
      affected.addAll (collection);
    }
  }
                       
  public Vector getAffected() {
    return affected;
  }
  
  public Object getElementAt(int index) {
    return get(index);
  }

  public int getSize() {
    return size();
  }


  public boolean add(Object o) {
    // Rejects null, and rejects an element equal to one already present when duplicates are off; a
    // rejected element fires no event.
    if (o != null && !(!allowDuplicates && contains (o))) {
      int index = size();
      super.add(o);
      setAffectedElement (o);
      fireIntervalAdded (VectorListModel.this, index, index);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Each element goes through add, so nulls and disallowed duplicates are skipped and one
   * INTERVAL_ADDED event is sent per accepted element.
   */
  public void addAll(Vector c) {
    if (c != null) {
      int size = c.size();
      for (int i = 0; i < size; i++) {
        add(c.get(i));
      }
    }
  }

  public Object remove(int index) {
    Object o = null;
    
    // An index outside 0..size-1 returns null without touching the vector or firing.
    if (index < size() && index >= 0) {
      o = get(index);
      setAffectedElement (o);
      super.remove(index);
      fireIntervalRemoved(VectorListModel.this, index, index);
    }
    return o;
  }

  public boolean remove(Object o) {
    // The index is taken before removal so the event reports where the first equal element stood.
    int index = indexOf(o);
    boolean rv = super.remove(o);
    if (rv) {
      setAffectedElement (o);
      fireIntervalRemoved(VectorListModel.this, index, index);
    }
    return rv;
  }

  public boolean removeAll(Vector c) {
    if (c != null) {
      int size = c.size();
      for (int i = 0; i < size; i++) {
        remove(c.get(i));
      }
      // Returns true whenever the argument is non-null, whether or not anything was removed; each
      // element removes only its first equal occurrence.
      return true;
    } else {
      return false;
    }
  }

  public void clear() {
    int index = size() - 1;
    if (index >= 0) {
      // Elements are copied to the record before the vector is emptied, and one event covers 0 to
      // the old last index; an empty model fires nothing.
      setAffected ((Vector) this);
      super.clear();
      fireIntervalRemoved(VectorListModel.this, 0, index);
    }
  }

  public Object search(Object o) {
    int index = indexOf(o);
    if (index != -1) {
      return get(index);
    }
    return null;
  }

  /**
   * Unlike add, this accepts null and duplicates. An index above size throws from Vector before
   * the record or listeners change.
   */
  public void insert(Object o, int index) {
    super.add(index, o);
    setAffectedElement (o);
    fireIntervalAdded(VectorListModel.this, index, index);
  }

  public Object get(int index) {
    return super.get(index); 
  }
                      
  public Object set(int index, Object element) { 
    Object rv = get(index);
    super.set(index, element);
    // The record holds the replaced element, not the new one.
    setAffectedElement (rv);
    fireContentsChanged2(VectorListModel.this, index, index); 
    return rv; 
  } 


  public void fireContentsChanged() {
            if (size() > 0) {
              this.fireContentsChanged2(VectorListModel.this, 0, size() - 1);
            }
            return;
  }

  public void setEventsEnabled(boolean value) {
    // Turning events off only silences the fire methods; fireContentsChanged can announce the
    // whole range once they are back on.
    eventsEnabled = value;
    return;
  }

  public boolean isEventsEnabled() {
    return eventsEnabled;
  }

  public void setAllowDuplicates(boolean aFlag) {
    allowDuplicates = aFlag;
  }

  public boolean isAllowDuplicates() {
    return this.allowDuplicates;
  }

}
