/*
 * Edits cells as text in a red-bordered text field. Editing starts on a double click and commits
 * on Enter through the action event. setValue records the cell's original value, and
 * getCellEditorValue parses the text back into that value's numeric wrapper type, so the committed
 * type matches the cell's previous type.
 */
package com.qualavan.gridPlus.editor;

import com.qualavan.gridPlus.cell.EditableCell;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class TextFieldEditor extends CellEditorBase implements FocusListener {
  /**
   * Unwrapped original cell value; it is used only to choose the result type in
   * getCellEditorValue.
   */
  private Object value = null;

  public TextFieldEditor(){
    // A single click only selects the cell; two clicks are needed to begin editing.
    this.clickCount = 2;
    this.editorComponent = new JTextField();
    ((JTextField)editorComponent).setBorder(new LineBorder(Color.red));
    ((JTextField)editorComponent).addActionListener(this);
    ((JTextField)editorComponent).addFocusListener(this);
  }

  /**
   * Text that cannot be parsed commits zero of the original type rather than failing; for example,
   * "12.5" in an Integer cell gives 0.
   */
  public Object getCellEditorValue(){
    Object sendBack = null;
    String txt = ((JTextField)editorComponent).getText();
    // Byte range limits apply, so "300" in a Byte cell is out of range and commits 0.
    if(value instanceof java.lang.Byte) {
      try {
        sendBack = new java.lang.Byte(txt);
      } catch(Exception e) {
        sendBack = new java.lang.Byte("0");
      }
    } else if(value instanceof java.lang.Short) {
      try {
        sendBack = new java.lang.Short(txt);
      } catch(Exception e) {
        sendBack = new java.lang.Short("0");
      }
    } else if(value instanceof java.lang.Integer) {
      try {
        sendBack = new java.lang.Integer(txt);
      } catch(Exception e) {
        sendBack = new Integer(0);
      }
    } else if(value instanceof java.lang.Long) {
      try {
        sendBack = new java.lang.Long(txt);
      } catch(Exception e) {
        sendBack = new java.lang.Long(0L);
      }
    } else if(value instanceof java.lang.Float) {
      try {
        sendBack = new java.lang.Float(txt);
      } catch(Exception e) {
        sendBack = new java.lang.Float(0.0F);
      }
    } else if(value instanceof java.lang.Double) {
      try {
        sendBack = new java.lang.Double(txt);
      } catch(Exception e) {
        sendBack = new java.lang.Double(0.0);
      }
    } else {
        // Non-numeric originals, including null and String, get the raw text back.
        sendBack = txt;
    }
    return sendBack;
  } // getCellEditorValue()

  @Override
  public void setValue(Object value) {
    if(value instanceof EditableCell) {
      this.value = ((EditableCell)value).getValue();
    } else {
      this.value = value;
    }
    ((JTextField)editorComponent).setText((null != this.value) ? this.value.toString() : "");
    ((JTextField)editorComponent).selectAll();
  } // setValue()

  /**
   * Selects all again whenever the field regains focus, so typing overwrites instead of appending.
   */
  public void focusGained(FocusEvent e){
    ((JTextField)editorComponent).selectAll();
  } // focusGained()

  public void focusLost(FocusEvent e){
  } // focusLost()

//-----------------------------------------------------------------------------
} // TextFieldEditor
