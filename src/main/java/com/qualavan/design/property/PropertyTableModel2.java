/*
 * Two-column model over visibleProperties: column 0 holds read-only display names and column 1
 * holds each property's common value. PropertyEditors are created lazily and cached per
 * descriptor, with NO_EDITOR recording that none exists so creation is not retried. Cell editors
 * are cached per descriptor on top of them. setValueAt does nothing, so edits do not flow back
 * through the table model.
 */
package com.qualavan.design.property;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

public class PropertyTableModel2 extends PropertyTableModel {
	
	public int getRowCount() {
		return visibleProperties.size();
	}
	
	public int getColumnCount() {
		return 2;
	}
	
	@Override
	public String getColumnName(int i) {
		if (i == 0)
			return LABundle.getLAString(2);
		else
			return LABundle.getLAString(3);
	}
	
	@Override
	public Class getColumnClass(int col) {
		if (col == 0)
			return String.class;
		else	
			return Object.class;
	}
	
	@Override
	public boolean isCellEditable(int row, int col) {
		// Asking whether a value cell is editable creates and caches the editor as a side effect.
		if (col == 0)
			return false;
		else
			return getEditorAt(row, col) != null;
	}
	
	public Object getValueAt(int row, int col) {
		Object result = null;
		PropertyDescriptor property = getProperty(row);
		
		if (col == 0) {
			result = property.getDisplayName();
		} else {
			result = getCommonValue(property);
		}
		
		return result;
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) {
		// empty currently	
	}

	public PropertyEditor getEditorAt(int row, int col) {
		// determine if a property editor is available for the row entry
		return getPropertyEditor(getProperty(row), col);
	}
	
	public PropertyEditor getPropertyEditor(PropertyDescriptor pd, int col) {
		PropertyEditor editor = null;
		// A null result means never tried, NO_EDITOR means tried without result, and anything else
		// is the cached editor.
		Object o = editorCache.get(pd);
		if (o == null) {
			// create new editor
			editor = createEditor(pd);
			if (editor != null) {
				// try to set the value in the editor
				try {
					// A failing setValue is ignored, so the editor is still cached, keeping its
					// own default value.
					editor.setValue(getCommonValue(pd));
				} catch(Exception e) {
				}
				editor.addPropertyChangeListener(new EditorListener(pd));
				// cache this editor
				editorCache.put(pd, editor);
			} else {
				// use OUR bogus editor to represent NULL
				editorCache.put(pd, NO_EDITOR);
			}
		} else if (o != NO_EDITOR) {
			editor = (PropertyEditor)o;
		}
		return editor;
	}
	
	@Override
	public PropertyCellRenderer getCellRenderer(int row, int col) {
		PropertyDescriptor property = getProperty(row);
		return getRenderer(property);
	}
	
	@Override
	public PropertyCellEditor getCellEditor(int row, int col, java.awt.Component parent) {
		PropertyDescriptor property = getProperty(row);
		return getCellEditorFor(property, parent);
	}
	
	public PropertyCellEditor getCellEditorFor(PropertyDescriptor pd, java.awt.Component parent) {
		PropertyCellEditor cellEditor = null;
		// Only descriptors that have an editor get a cached cell editor; the parent is used only
		// on the first call, and later calls return the cell editor built with it.
		Object o = cellEditorCache.get(pd);
		if (o == null) {
			PropertyEditor editor = getCachedEditor(pd);
			if (editor != null) {
				cellEditor = new PropertyCellEditor(pd, editor, parent);
				cellEditor.setClickCountToStart(rowHeight);
				cellEditorCache.put(pd, cellEditor);
			}
		} else {
			cellEditor = (PropertyCellEditor)o;
		}
		return cellEditor;
	}
	
}
