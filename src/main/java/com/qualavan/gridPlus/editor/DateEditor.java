/*
 * Edits date cells through a DateChooserPanel and commits when the panel fires an action event.
 */
package com.qualavan.gridPlus.editor;

import com.qualavan.component.DateChooserPanel;
import com.qualavan.gridPlus.cell.EditableCell;

import java.util.Date;

public class DateEditor extends CellEditorBase {

  public DateEditor() {
    this.editorComponent = new DateChooserPanel();
    ((DateChooserPanel)editorComponent).addActionListener(this);
  } // DateEditor()

  public Object getCellEditorValue() {
    // Returns a copy of the chosen Date, so later changes in the chooser do not alter the
    // committed value.
    return ((DateChooserPanel)editorComponent).getBoundValue().getDate().clone();
  } // getCellEditorValue()

  @Override
  public void setValue(Object value) {
    if (value instanceof EditableCell) {
        value = ((EditableCell)value).getValue();
    }
    // Any value that is not a Date leaves the panel showing whatever date it held before.
    if (value instanceof Date) {
        ((DateChooserPanel)editorComponent).setDate((Date)value);
    }
  } // setValue()

  //-----------------------------------------------------------------------------
}
