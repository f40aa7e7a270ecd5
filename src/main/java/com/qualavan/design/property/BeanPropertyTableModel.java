package com.qualavan.design.property;

import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.Hashtable;

/** A table model with one row per element and one column per visible property.
 * Editors and cell editors are cached per element.
 */
public class BeanPropertyTableModel extends PropertyTableModel {
  public BeanPropertyTableModel() {
    super();
  }

  /* ---------- abstract methods implemented ---------- */

  public int getRowCount() {return elements.size();}

  /**
   * Columns follow the visible properties, so a sort or filter shows only after
   * fireTableStructureChanged.
   */
  public int getColumnCount() {return visibleProperties.size();}

  @Override
  public String getColumnName(int index) {return getProperty(index).getDisplayName();}

  @Override
  public Class getColumnClass(int index) {return getProperty(index).getPropertyType();}

  /** A cell is editable when an editor exists for it and the EDITABLE
   * value of the property, if set, allows it. */
  @Override
  public boolean isCellEditable(int rowIndex, int colIndex)
 {
    // Asking whether a cell is editable creates and caches that cell's editor.
    boolean editable = getEditor(rowIndex, colIndex) != null;

    // Check to see if this property is writable at the "Column" level
		Object value = getProperty(colIndex).getValue(PropertyFieldDescriptor.EDITABLE);
		// A missing or non-Boolean EDITABLE leaves the answer to whether an editor exists.
		if (value instanceof Boolean) {
			editable &= ((Boolean)value).booleanValue() ;
		}

    return editable;
  }

  /** This assumes it is valid to call this method... */
  public Object getValueAt(int rowIndex, int colIndex) {
    // Null when the property has no read method or the read fails.
    return getValue2(getElement(rowIndex), getProperty(colIndex));
  }

  /** This assumes it is valid to call this method... */
  @Override
  public void setValueAt(Object value, int rowIndex, int colIndex) {
    setValue(getElement(rowIndex), getProperty(colIndex), value);
  }

  /* --------------- Access to the Editor Cache --------------- */

  /** Returns the editor for the given cell. */
  public PropertyEditor getEditor(int row, int col) {
    return getEditor(getElement(row), getProperty(col));
  }
  
  /** Returns the editor for a property of the given element, creating and
   * caching it on first use.  When no editor is found NO_EDITOR is cached. */
  public PropertyEditor getEditor(Object obj, PropertyDescriptor prop) {  
    PropertyEditor editor = null;
    // Two levels, element then descriptor. Entries remain after removeElement until clearAll.
    Hashtable ht = (Hashtable)editorCache.get(obj);
    if (ht == null) {
      ht = new Hashtable();
      editorCache.put(obj, ht);
    }
    Object value = ht.get(prop);
    // Cache the editor
    if (value == null) {
      editor = createEditor(prop);
      if (editor != null) {
        try {
          // The editor gets the current value only when it is created; later changes to the
          // element are not pushed into it.
          editor.setValue(getValue2(obj, prop));
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
        // Edits through this editor write back to this element only and fire a cell update.
        editor.addPropertyChangeListener(new EditorListener(obj, prop));
        ht.put(prop, editor);
      }
      else {
        // NO_EDITOR marks a lookup that found nothing, so createEditor is not run again for this
        // cell.
        ht.put(prop, NO_EDITOR);
      }
    }
    else if (value != NO_EDITOR) {
      editor = (PropertyEditor)value;
    }
    return editor;
  }
  

  /* ----------- Methods of BeanPropertyTableModel ----------- */

  /** Returns the same renderer as the super method, but this one is not editable because
   * the cell editor is used instead.  */
  @Override
  public PropertyCellRenderer getCellRenderer(int row, int col) {
    // One renderer per property is shared by every row, so setEditable(false) changes the shared
    // instance.
    PropertyCellRenderer renderer = getRenderer(getProperty(col));
    renderer.setEditable(false);
    return renderer;
  }

	/** Return the cell editor for this specific cell.  Each cell editor is cached
	 * for each combination of element and property. */
  @Override
  public PropertyCellEditor getCellEditor(int row, int col, Component parent) {
    return getCellEditor(getElement(row), getProperty(col), parent);
  }

	public PropertyCellEditor getCellEditor(Object obj, PropertyDescriptor prop, Component parent) {
    PropertyCellEditor cellEditor = null;
    Hashtable ht = (Hashtable)cellEditorCache.get(obj);
    if (ht == null) {
      ht = new Hashtable();
      cellEditorCache.put(obj, ht);
    }
    Object value = ht.get(prop);
    // Cache the editor
    if (value == null) {
      // Uses the same cached editor as isCellEditable, so the cell editor and its EditorListener
      // share it.
      PropertyEditor editor = getEditor(obj, prop);
      if (editor != null) {
        cellEditor = new PropertyCellEditor(prop, editor, parent);
        // rowHeight is the number of clicks needed to start editing
        cellEditor.setClickCountToStart(rowHeight);
        ht.put(prop, cellEditor);
      }
    }
    else cellEditor = (PropertyCellEditor)value;
    return cellEditor;
  }
}
