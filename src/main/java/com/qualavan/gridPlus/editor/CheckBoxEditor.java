/*
 * Edits boolean cells with a centred check box. Clicking it fires an action event, which the base
 * class turns into stopCellEditing, so a single toggle commits immediately.
 */
package com.qualavan.gridPlus.editor;

import com.qualavan.gridPlus.cell.EditableCell;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class CheckBoxEditor extends CellEditorBase {

  public CheckBoxEditor(){
    this.editorComponent = new JCheckBox();
    ((JCheckBox)editorComponent).setHorizontalAlignment(JLabel.CENTER);
    ((JCheckBox)editorComponent).addActionListener(this);
  }

//-----------------------------------------------------------------------------
  public Object getCellEditorValue(){
    // Reports the check box's current state as a Boolean, whatever type the cell held before.
    return new Boolean(((JCheckBox)editorComponent).isSelected());
  } // getCellEditorValue()

//-----------------------------------------------------------------------------
  @Override
  public void setValue(Object value) {
      boolean selected = false;
      // An EditableCell wrapper is unwrapped to its inner value first.
      if(value instanceof EditableCell) {
          value = ((EditableCell)value).getValue();
      }
      if (value instanceof Boolean) {
          selected = ((Boolean)value).booleanValue();
      } else if (value instanceof String) {
          selected = value.equals("true");
      }
      ((JCheckBox)editorComponent).setSelected(selected);
  } // setValue(Object value)

//-----------------------------------------------------------------------------
} // CheckBoxEditor
