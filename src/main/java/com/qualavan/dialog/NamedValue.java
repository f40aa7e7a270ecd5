/*
 * Number field usable as a Field2 dialog field; its value is held in the bound value object rather
 * than in the field, and it always reports itself editable.
 */
package com.qualavan.dialog;

import com.qualavan.component.NumberField2;

public class NamedValue extends NumberField2 implements Field2 {
  protected String name;
  protected String summary;

  public NamedValue() {
  }

  public Object getValue() {
    return getBoundValue().getObject();
  }

  public void setValue(Object obj) {
    getBoundValue().setObject(obj);
    // updateDisplay runs only after the bound value holds the new object.
    pullFromValue();
  }

  public boolean isReadOnly() {
    return false;
  }

  /**
   * The tooltip text is kept in name and the caption in summary, so the two setters never
   * overwrite each other.
   */
  public void setToolTip(String s) {
    name = s;
  }
  public String getToolTip() { return name; }

  public void setCaption(String s) {
    summary = s;
  }

  public String getCaption() {
    return summary;
  }
}
