package com.qualavan.forms.gui;

import com.qualavan.util.Value;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * A ComboBoxEditor that wraps a BoundTextField.
 */
public class ComboEditor implements ComboBoxEditor {
  /**
   * Shared by every ComboEditor, and setItem overwrites it on each call.
   */
  protected static Value  itemValue = new Value();
  protected com.qualavan.forms.gui.BoundTextField field;

  /** Constructor takes a FieldType whose editor is used as the
   * text editor of this combo box, if that editor is a BoundTextField.
   * @param type field type used to define this combo box editor
   */
  public ComboEditor(FieldType type) {
    DbFormComponent field2 = type.createEditor();
    // If the created editor is not a BoundTextField, field stays null and every method below
    // throws NullPointerException.
    if (field2 instanceof BoundTextField) {
      field = (BoundTextField)field2;
      field.setBorder(null);
    }
  }

  /** 
   * Returns field editing field.
   * @return the editor component
   */
  public Component getEditorComponent() { 
    return field; 
  }

  /** 
   * Sets the edited value.
   * @param anObject the data value to put in the editor.
   */
  public void setItem(Object anObject) {
    itemValue.setObject(anObject);
    // toText receives the Value wrapper rather than the raw item.
    field.setText(field.toText(itemValue));
  }

  /**
   * Returns the edited value.
   * @return the current value in the editor.
   */
  public Object getItem() { 
    Object value = null;
    try {
      // A parse failure returns null instead of throwing.
      value = field.parseText(field.getText()); }
    catch (Exception e) { }
    return value;
  }

  /** Selects any text in the field. */
  public void selectAll() {
    field.selectAll();
    field.requestFocus();
  }
  
  /**
   * Attaches the ActionListener to the wrapped value component.
   * @param l listener to add to this component
   */
  public void addActionListener(ActionListener l) {
    field.addActionListener(l);
  }
  
  /**
   * Removes the ActionListener from the wrapped value component.
   * @param l listener to remove from this component
   */
  public void removeActionListener(ActionListener l) {
    field.removeActionListener(l);
  }
    
  
}
