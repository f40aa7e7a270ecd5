/*
 * Wraps a time field, reading and writing its bound value's object directly, never read-only, with
 * tool-tip and caption text kept as given.
 */
package com.qualavan.dialog;

import com.qualavan.component.TimeField;

public class LabeledValue extends TimeField implements Field2 {
  protected String label;
  protected String hint;

  public LabeledValue() {
  }

  public Object getValue() {
    return getBoundValue().getObject();
  }

  public void setValue(Object obj) {
    getBoundValue().setObject(obj);
    // Called only after setObject, once the new object is bound.
    pullFromValue();
  }

  public boolean isReadOnly() {
    return false;
  }

  public void setToolTip(String s) {
    label = s;
  }
  public String getToolTip() { return label; }

  public void setCaption(String s) {
    hint = s;
  }
  public String getCaption() { return hint; }
}
