package com.qualavan.design.property;

import com.qualavan.design.editors.SwingEditors;
import com.qualavan.util.VectorListModel;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Customizer;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/** A TableModel that lays out the properties of a list of elements.
 * Editors, cell editors and cell renderers are cached.
 */
public abstract class PropertyTableModel extends AbstractTableModel implements ListModel {
  /**
   * Sort modes for sortProperties. Any other value leaves the visible order as it is.
   */
  public static final int SORT_NONE = 0;
  public static final int SORT_BY_NAME = 1;
  public static final int SORT_BY_TYPE = 2;

  public static final int FILTER_WRITABLE = 0;
  public static final int FILTER_READ_ONLY = 1;

  public static final int GROUP_NONE = 0;
  public static final int GROUP_ENABLED = 1;

  protected int filterMode = FILTER_WRITABLE;
  /**
   * 0, the value of GROUP_NONE, joins the properties of all elements by name. Any other value
   * keeps only the names that every element has.
   */
  protected int mergeMode = GROUP_NONE;

  /** NO_EDITOR is used when an editor is not available for the given component type */
  public static final Boolean NO_EDITOR = Boolean.FALSE;

  /** This flag is set temporarily to keep this model from firing false events. */
  private boolean suppressEvents = false;

  /** The elements shown by this model. */
  protected VectorListModel elements = new VectorListModel();

  /** All properties showing for these objects. */
  protected ArrayList allProperties = new ArrayList();

  /** Properties that are currently visible. */
  protected ArrayList visibleProperties = new ArrayList();

  /** A cache of property editors, keyed by PropertyDescriptor or, in subclasses,
   * by element. */
  protected Hashtable editorCache = new Hashtable();

  /** A cache of cell editors, keyed by element in subclasses. */
  protected Hashtable cellEditorCache = new Hashtable();

  /** A cache of cell renderers keyed by PropertyDescriptor. */
  protected Hashtable cellRendererCache = new Hashtable();

  /** True when the properties were set explicitly with setProperties() or
   * setPropertyList(); otherwise they are taken from the elements. */
  protected boolean explicitProperties = false;

  /** Passed to the cell editors as the number of clicks needed to start editing. */
  protected int rowHeight = 1;

  /**
   * Attached only to a VectorListModel shared through replaceElements(..., true). It turns that
   * list's events into table row events.
   */
  private ModelDataListener elementListener = new ModelDataListener();

  public void setRowHeight(int height) {
    rowHeight = height;
  }

  /** Adds a single element.
   */
  public void addElement(Object element) {
    // Going through setElements means this element replaces all current elements; it is not
    // appended.
    ArrayList elementList = new ArrayList(1);
    elementList.add(element);
    setElements(elementList);
  }

  /** Sets the elements.  If the array of elements is null the model is cleared.
   * Setting properties explicitly by using setProperties() and setPropertyList()
   * is recommended.  If not, then properties are taken from the elements added.
   */
  public void setElements(Object[] elementArray) {
    if (elementArray != null) setElements(Arrays.asList(elementArray));
    else clearAll(true);
  }

  /** Sets the elements to describe a new set of objects.  If the properties
   * were not set explicitly, they are taken from the elements.  Any cached
   * components for old objects are thrown away.
   * <code>fireTableStructureChanged()</code> and
   * <code>fireTableDataChanged()</code> are not called until the table
   * update is finished in order to avoid multiple events.   */
  public void setElements(Collection elementList) {
    replaceElements(elementList, false);
  }

  /** If useModel is true, then the original model's Collection is used instead of a copy */
  public void replaceElements(Collection elementList, boolean useModel) {
    // Detach from the old list first, so a shared model that is being replaced no longer fires
    // events into this table.
    if (elements != null) elements.removeListDataListener(elementListener);
    // No event is fired here; the two fires at the end cover the whole change. Properties not set
    // explicitly are cleared here and rebuilt below.
    clearAll(false);
    if (elementList != null) {
      // A shared VectorListModel is kept as it is, so changes made through it later reach the
      // table. Any other collection is copied.
      if (useModel && (elementList instanceof VectorListModel)) {
        // use the original model instead of copying it
         elements = (VectorListModel)elementList;
         elements.addListDataListener(elementListener);
      }
      else elements.addAll(elementList);
      if (!explicitProperties) {
        addPropertiesFromObjects(elements);
        // Derived properties all become visible, unfiltered and unsorted.
        visibleProperties.addAll(allProperties);
      }
    }
    // alert the JTable
    fireTableStructureChanged();
    // Structure first, so the JTable rebuilds its columns before it reloads the rows.
    fireTableDataChanged();
  }

  /** Makes the model entirely empty */
  public void clearElements() {
    clearAll(true);
  }

  /** Clears the elements, all cached information and, unless they were set
   * explicitly, the properties. */
  protected void clearAll(boolean fire) {
    // Explicit properties survive clearing; only properties taken from elements are dropped.
    if (!explicitProperties) {
      allProperties.clear();
      visibleProperties.clear();
    }
    editorCache.clear();
    cellEditorCache.clear();
    cellRendererCache.clear();
    // A new list rather than clear(), so a model shared through replaceElements is not emptied.
    elements.removeListDataListener(elementListener);
    elements = new VectorListModel();
    if (fire) fireTableDataChanged();
  }

  public void setProperties(PropertyDescriptor[] propDescriptors) {
    setPropertyList(Arrays.asList(propDescriptors));
  }

  public void setPropertyList(Collection propList) {
    // From now on setElements and insertElement no longer take properties from the elements.
    explicitProperties = true;
    allProperties.clear();
    allProperties.addAll(propList);
    visibleProperties.clear();
    // Every property becomes visible, which drops any earlier sort or filter.
    visibleProperties.addAll(propList);
    fireTableStructureChanged();
  }

  /** Merges the properties of each object in the list into this model. */
  protected void addPropertiesFromObjects(List objectList) {
    // Each element is introspected separately, so for mixed classes the result depends on
    // mergeMode.
    for (int i=0; i<objectList.size(); i++)
      mergeProperties(loadDescriptors(objectList.get(i)));
  }

  /** Return a PropertyDescriptor[] for the Object, but don't affect this TableModel. */
  protected PropertyDescriptor[] loadDescriptors(Object obj) {
    PropertyDescriptor[] descriptors = null;
    try {
      BeanInfo beanInfo = null;
      try {  // first see if there is a "BeanInfo" class for the object
        // A class named after the element's class plus "BeanInfo" wins over introspection. Any
        // failure to load, create or cast it falls back to the Introspector.
        beanInfo = (BeanInfo)Class.forName(obj.getClass().getName()+"BeanInfo").newInstance();
      }
      catch (Exception ex) {
        beanInfo = Introspector.getBeanInfo(obj.getClass());
      }
      beanInfo = SwingEditors.scanAndSetBeanInfo(beanInfo);
      descriptors = beanInfo.getPropertyDescriptors();
    }
    catch (IntrospectionException ex) {}
    // Null when introspection throws.
    return descriptors;
  }
  /** Adds the descriptors to this model. If mergeMode is 0 the descriptors
   * are combined into allProperties, otherwise only the names found in both
   * sets are kept.  The order is kept.  The property names should be unique. */
  protected void mergeProperties(PropertyDescriptor[] descriptors) {
    if (descriptors == null) return;
    // the simple case where no items currently have been inserted
    if (allProperties.isEmpty()) {
      // The first set is taken whole, even when mergeMode asks for an intersection.
      allProperties.addAll(Arrays.asList(descriptors));
    }
    else if (mergeMode == PropertyTableModel.GROUP_NONE) {
      // A descriptor is added only when no property shares its name, so the first descriptor seen
      // for a name is kept.
      for (int i=0; i<descriptors.length; i++)
        if (!containsName(allProperties.toArray(), descriptors[i]))
          allProperties.add(descriptors[i]);
    }
    else { // just keep elements that exist within both
      // i-- rechecks the slot the removal shifted into. Example: after removing index 2 of 5, the
      // old index 3 is now at 2 and is checked next.
      for (int i=0; i<allProperties.size(); i++)
        if (!containsName(descriptors, (PropertyDescriptor)allProperties.get(i)))
          allProperties.remove(i--);
    }
  }

  /**
   * Matches on getName() only, not on type or descriptor identity.
   */
  private boolean containsName(Object[] descriptors, PropertyDescriptor desc) {
    for (int i=0; i<descriptors.length; i++)
      if (((PropertyDescriptor)descriptors[i]).getName().equals(desc.getName()))
        return true;
    return false;
  }

  /** Override this to provide appropriate filtering based on filter
   * constants or other user-defined values. */
  public void onFilterChange(int newMode) {
  }

  /** Sorts the visible properties by the given sort mode.
   */
  public void sortProperties(int sortMode) {
    // Sorts a copy and refills the list. No table event is fired; callers must refresh the table.
    Object[] properties = visibleProperties.toArray();
    // perform the sort or do nothing if none
    Comparator c = null;
    switch (sortMode) {
      case PropertyTableModel.SORT_BY_NAME:
        c = nameComparator;
        break;
      case PropertyTableModel.SORT_BY_TYPE:
        c = typeComparator;
        break;
    }
    // Arrays.sort on objects is stable, so equal keys keep their previous order.
    if (c != null) Arrays.sort(properties, c);
    visibleProperties.clear();
    visibleProperties.addAll(Arrays.asList(properties));
  }

  /** Override this to handle groups. */
  public void onGroupChange(int newMode) {
  }

  /** Filters properties based on some criteria. */
  public void filterProperties(int filterMode) {
    // Rebuilt from allProperties, so an earlier sort is lost. Hidden and expert properties are
    // never shown. Under FILTER_WRITABLE a property also needs a write method.
    visibleProperties.clear();
    for (int i=0; i<allProperties.size(); i++) {
      PropertyDescriptor desc = (PropertyDescriptor)allProperties.get(i);
      boolean show = false;
      if (!desc.isHidden() && !desc.isExpert())
        switch (filterMode) {
          case PropertyTableModel.FILTER_WRITABLE :
            if (desc.getWriteMethod() != null) show = true;
            break;
          case PropertyTableModel.FILTER_READ_ONLY :
            show = true;
            break;
        }
      if (show) visibleProperties.add(desc);
    }
  }

  /** This comparator sorts by property type name, then by display name */
  protected final static Comparator typeComparator = new Comparator() {
    // A null type sorts first. Class names are compared ignoring case.
    public int compare(Object obj1, Object obj2) {
      PropertyDescriptor p1 = (PropertyDescriptor)obj1;
      PropertyDescriptor p2 = (PropertyDescriptor)obj2;
      // Compare class names
      Class c1 = p1.getPropertyType();
      Class c2 = p2.getPropertyType();
      // If they are the same type, compare names.
      if (c1 == c2) return nameComparator.compare(obj1, obj2);
      // Either of them can be null, but both can't
      // null is smaller than any existing value
      if (c1 == null) return -1;
      if (c2 == null) return 1;
      int c = String.CASE_INSENSITIVE_ORDER.compare(c1.getName(), c2.getName());
      if (c != 0) return c;
      // If same type, then compare names
      else return nameComparator.compare(obj1, obj2);
    }
  };

  /** This comparator sorts based on property display names */
  protected final static Comparator nameComparator = new Comparator() {
    public int compare(Object obj1, Object obj2) {
      PropertyDescriptor p1 = (PropertyDescriptor)obj1;
      PropertyDescriptor p2 = (PropertyDescriptor)obj2;
      // Ignores case, so "Width" and "width" compare equal and keep their order.
      return String.CASE_INSENSITIVE_ORDER.compare(p1.getDisplayName(), p2.getDisplayName());
    }
  };

  /** Returns a customizer for the elements; none by default. */
  public Customizer getCustomizer() {
    return null;
  }

  /* -------------------- ListModel Methods  ------------------------ */

  public int getSize() {return elements.size();}
  public Object getElementAt(int index) {return elements.get(index);}

  public void addListDataListener(ListDataListener l) {
    // The listener goes on the list held at call time. clearAll and replaceElements put another
    // list in its place.
    elements.addListDataListener(l);
  }

  public void removeListDataListener(ListDataListener l) {
    elements.removeListDataListener(l);
  }

  /* --------------- Convenient Table Structure Methods --------------- */

  /** Returns the number of elements in this model. */
  public int getElementCount() {return elements.size();}

  /** Get the element at the given index. */
  public Object getElement(int index) {return elements.get(index);}

  /** see VectorListModel */
  public int indexOfElement(Object obj) {
    return elements.indexOf(obj);
  }

  /** Add an item that just came into existence. Calls fireTableRowsInserted.
   * If the properties are not explicitly set and none are known yet, they
   * are taken from this object and a structure changed event is fired. */
  public boolean insertElement(Object obj) {
    // when properties are not explicitly set, they are taken from the first object added
    if (!explicitProperties && allProperties.isEmpty()) {
      // Properties come from this first object only; later inserts add none.
      mergeProperties(loadDescriptors(obj));
      visibleProperties.addAll(allProperties);
      fireTableStructureChanged();
    }
    boolean result = false;
    // Suppressed so that, with a shared model, elementListener does not report the same row a
    // second time.
    suppressEvents = true;
    if (elements.add(obj)) {
      // add appends, so the new row is the last index.
      int newRow = elements.size()-1;
      fireTableRowsInserted(newRow, newRow);
      result = true;
    }
    suppressEvents = false;
    return result;
  }

  /** Set the element at the position specified.  Suppress both insert
   * and delete events. */
  public Object setElement(int index, Object obj) {
    // Suppressed so only the single row update below is reported, not a delete plus an insert.
    suppressEvents = true;
    Object result = elements.set(index, obj);
    suppressEvents = false;
    fireTableRowsUpdated(index, index);
    return result;
  }

  /** Remove the item at this index and fire fireTableRowsDeleted. */
  public Object removeElement(int index) {
    suppressEvents = true;
    Object result = elements.remove(index);
    suppressEvents = false;
    fireTableRowsDeleted(index, index);
    return result;
  }

  /** Analogous getElementCount() for properties */
  public int getPropertyCount() {return visibleProperties.size();}

  /** Return the property for this index.
   */
  public PropertyDescriptor getProperty(int index) {
    return (PropertyDescriptor)visibleProperties.get(index);
  }

  /** see VectorListModel */
  public int indexOfProperty(PropertyDescriptor desc) {
    // -1 when the property is filtered out or unknown.
    return visibleProperties.indexOf(desc);
  }

  public Class getPropertyType2(int index) {
    return getProperty(index).getPropertyType();
  }

  /* ---------------- Methods to use Component Cache ---------------- */

  /** Returns the editor for a property, creating and caching it on first use.
   * When no editor is found NO_EDITOR is cached. */
  public PropertyEditor getCachedEditor(PropertyDescriptor desc) {
    PropertyEditor editor = null;
    // Keyed by descriptor. NO_EDITOR marks a lookup that found nothing, so it is not repeated.
    Object value = editorCache.get(desc);
    // Cache the editor
    if (value == null) {
      editor = createEditor(desc);
      if (editor != null) {
        editorCache.put(desc, editor);
      }
      else {
        editorCache.put(desc, NO_EDITOR);
      }
    }
    else if (value != NO_EDITOR) {
      editor = (PropertyEditor)value;
    }
    return editor;
  }

  /** Get the editor, but don't cache it.  Used when necessary.
   * Don't forget to attach a PropertyChangeListener somewhere.  If there is no
   * property-specific editor, we rely on the PropertyEditorManager
   * to find one using the classes registered. */
  public PropertyEditor createEditor(PropertyDescriptor desc) {
    PropertyEditor editor = null;
    try {
      // first check for a property-specific editor
      Class pec = desc.getPropertyEditorClass();
      if (pec != null)
        editor = (PropertyEditor) pec.newInstance();
    }
    catch (Exception ex) {}
    // otherwise use the standard PropertyEditorManager
    if (editor == null) {
      Class valueType = desc.getPropertyType();
      // Without a property type there is no lookup and the result is null.
      if (valueType != null) {
        editor = PropertyEditorManager.findEditor(valueType);
      }
    }
    return editor;
  }

  /* ---------------- Model methods used by subclasses---------------- */

  private boolean equalValues(Object obj1, Object obj2) {
    // Identity covers two nulls. A null against a non-null value is unequal.
    if (obj1 == obj2) return true;
    if (obj1 != null) return obj1.equals(obj2);
    else return false;
  }

  /** Get the common value for all elements, or null if they differ.  */
  public Object getCommonValue(PropertyDescriptor desc) {
    Object result = null;
    Method r = desc.getReadMethod();
    if (r != null) {
      // get the values of the first result
      boolean isSet = false;
      Object value = null;
      for (int i=0; i<elements.size(); i++) {
        try {
          // An element whose read throws is skipped and does not change the result.
          value = invokeMethod(elements.get(i), r, null);
          // Values 3, 3, 4 give null; 3, 3, 3 give 3. No elements or no read method also give
          // null.
          if (isSet && (!(equalValues(result, value)))) {
            result = null;
            break;  // values are not the same for each one
          }
          else if (!isSet) {
            isSet = true;
            result = value;
          }
        }
        catch (Exception ex) {
        }
      }
    }
    return result;
  }

  /** Returns the value of the property for the given object, or null. */
  public Object getValue2(Object obj, PropertyDescriptor desc) {
    Object result = null;
    Method r = desc.getReadMethod();
    if (r != null) {
      try {
        result = invokeMethod(obj, r, null);
      }
      catch (NoSuchMethodException ex) {
      }
      catch (Exception ex2) {}
    }
    return result;
  }

  /** Set a single common value for all elements. */
  public void setCommonValue(PropertyDescriptor desc, Object value) {
    // skip operation if there is no change in value
    Object oldValue = getCommonValue(desc);
    // A null value is always written. When the elements disagree, oldValue is null, so any
    // non-null value is written.
    if (value == null || (!value.equals(oldValue))) {
      Method w = desc.getWriteMethod();
      if (w != null) {
        Object[] args = {value};
        for (int i=0; i<elements.size(); i++) {
          // A failure on one element is ignored and the loop goes on with the rest.
          try { invokeMethod(elements.get(i), w, args); }
          catch (NoSuchMethodException ex) {}
          catch (Exception ex2) {}
        }
      }
    }
  }

  /** Set the value using PropertyDescriptor.getWriteMethod and reload the
   * object in the element list. */
  public void setValue(Object obj, PropertyDescriptor desc, Object value) {
    // skip operation if there is no change in value
    Object oldValue = getValue2(obj, desc);
    // Equal non-null values are not written, so reload is skipped too.
    if (value == null || (!value.equals(oldValue))) {
      Method w = desc.getWriteMethod();
      if (w != null) {
        Object[] args = {value};
        try {
          // notify any associated VectorListModel that a change has occured
          invokeMethod(obj, w, args);
          elements.reload(obj);
        }
        catch (NoSuchMethodException ex) {}
        catch (Exception ex2) {}
      }
    }
  }

  /** Invokes the method with the same name and parameter types on the
   * object's own class and returns the result, if any. */
  protected Object invokeMethod(Object thisObj, Method m, Object[] args)
    throws NoSuchMethodException, SecurityException, IllegalAccessException,
    IllegalArgumentException, InvocationTargetException
  {
    // Looks up a public method by name and parameter types on the object's own class, so the
    // descriptor may come from another class that has a method of the same name. Throws
    // NoSuchMethodException when the class has none. Null args serve getters.
    return thisObj.getClass().getMethod(m.getName(), m.getParameterTypes())
      .invoke(thisObj, args);
  }

  /** Returns the renderer for a property, creating and caching it on first
   * use.  Returns null if no editor is found for the property.
   */
  public PropertyCellRenderer getRenderer(PropertyDescriptor desc) {
    PropertyCellRenderer renderer = null;
    // Unlike getCachedEditor, a missing editor is not cached, so createEditor runs again on every
    // call.
    Object value = cellRendererCache.get(desc);
    if (value == null) {
      PropertyEditor editor = createEditor(desc);
      if (editor != null) {
        // The renderer gets its own new editor, not one from editorCache.
        renderer = new PropertyCellRenderer(desc, editor);
        cellRendererCache.put(desc, renderer);
      }
    }
    else renderer = (PropertyCellRenderer)value;
    return renderer;
  }

  /* ---------------- Methods for EditorListener  ---------------- */

  /** Writes the value of a property editor back to the elements, either to a
   * single target or to all elements, and notifies the table of the change. */
  class EditorListener implements PropertyChangeListener {
    Object target = null;
    PropertyDescriptor descriptor = null;
     // Only the descriptor is needed when the value applies to all elements
    public EditorListener(PropertyDescriptor desc) {
      // A descriptor is required; a null target means the value applies to all elements.
      if (desc == null) throw new IllegalArgumentException();
      descriptor = desc;
    }

     // Both the target and the descriptor are needed
    public EditorListener(Object targ, PropertyDescriptor desc) {
      this(desc);
      if (targ == null) throw new IllegalArgumentException();
      target = targ;
    }

    public void propertyChange(PropertyChangeEvent evt) {
      // The editor is the source for a PropertyChangeEvent
      PropertyEditor pe = (PropertyEditor) evt.getSource();
      // the editor should not know anything about which field it is editing
      Object newValue = pe.getValue();
      int row = -1;
      int col = -1;
      // For the all-elements case the row is the property's index and the column is fixed at 1.
      if (target == null) {
        setCommonValue(descriptor, newValue);
        row = indexOfProperty(descriptor);
        col = 1;
      }
      else {
        setValue(target, descriptor, newValue);
        row = indexOfElement(target);
        col = indexOfProperty(descriptor);
      }
      // notify the table that the cell was updated
      if (row != -1 && col != -1)
        fireTableCellUpdated(row, col);
    }
  }

  /** Forwards the events of a shared VectorListModel as table events,
   * unless they are suppressed by this model's own changes. */
  private class ModelDataListener implements ListDataListener {
    public void intervalAdded(ListDataEvent e) {
      // Indices are forwarded unchanged, so they are table rows only when each element is a row.
      if (!suppressEvents) fireTableRowsInserted(e.getIndex0(), e.getIndex1());
    }
    public void intervalRemoved(ListDataEvent e) {
      if (!suppressEvents) fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
    }
    public void contentsChanged(ListDataEvent e) {
      if (!suppressEvents) fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
    }
  }

  /* ----------- Abstract Methods for PropertyTableModel ---------- */

  /** Return the cell editor for this specific cell. */
  public abstract PropertyCellEditor getCellEditor(int row, int col, Component parent);

  /** Return the cell renderer for this specific cell. */
  public abstract PropertyCellRenderer getCellRenderer(int row, int col);
}
