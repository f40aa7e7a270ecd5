/*
 * Provides the shared plumbing for Swing table cell editors. Each subclass creates the editor
 * component and converts values with setValue and getCellEditorValue. This base class decides when
 * editing may start, returns the component for a cell, and ends editing whenever that component
 * fires an action or item event. getTableCellEditorComponent loads the cell value through setValue
 * before returning editorComponent, so every subclass must assign editorComponent in its
 * constructor.
 */
package com.qualavan.gridPlus.editor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor custom component
 */
public abstract class CellEditorBase extends AbstractCellEditor
  implements TableCellEditor, ActionListener, ItemListener
{
  /**
   * Minimum mouse click count needed to start editing, checked by isCellEditable; subclasses may
   * raise it, as the text field editor does with 2.
   */
  protected int clickCount = 1;
  /**
   * Assigned by each subclass constructor; the same instance is reused for every cell this editor
   * edits.
   */
  protected JComponent editorComponent;

//-----------------------------------------------------------------------------
  public abstract Object getCellEditorValue();

  /**
   * Must load the given cell value, which may be an EditableCell wrapper, into editorComponent
   * before it is shown.
   */
  public abstract void setValue(Object value);

//-----------------------------------------------------------------------------
  public boolean isCellEditable(EventObject evt) {
    // Only mouse events are filtered by click count; keyboard or programmatic starts are always
    // allowed.
    if (evt instanceof MouseEvent) {
        return ((MouseEvent)evt).getClickCount() >= clickCount;
    }
    return true;
  } // isCellEditable(EventObject evt)

//-----------------------------------------------------------------------------
  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  } // shouldSelectCell(EventObject anEvent)

//-----------------------------------------------------------------------------
  public boolean stopCellEditing() {
    // Commits without any validation and always reports success, so the table goes on to read
    // getCellEditorValue.
    fireEditingStopped();
    return true;
  } // stopCellEditing()

//-----------------------------------------------------------------------------
  public void cancelCellEditing() {
    fireEditingCanceled();
  } // cancelCellEditing()

//-----------------------------------------------------------------------------
  public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column)
  {
    setValue(value);
    return editorComponent;
  } // getTableCellEditorComponent(...)

//-----------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
    // Any action from the component, such as a click or Enter, commits the edit at once.
    stopCellEditing();
  } // actionPerformed(ActionEvent e)

//-----------------------------------------------------------------------------
  public void itemStateChanged(ItemEvent e) {
    stopCellEditing();
  } // itemStateChanged(ItemEvent e)

//-----------------------------------------------------------------------------
} // class CellEditorBase
