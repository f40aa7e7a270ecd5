/*
 * Wraps a value combo box so its bound value's object is read and written through getValue and
 * setValue, never reports read-only, and keeps tool-tip and caption text as given.
 */
package com.qualavan.dialog;

import com.qualavan.component.ValueComboBox;

public class HeadedValue extends ValueComboBox implements Field2 {
  protected String heading;
  protected String footer;

  public HeadedValue() {
  }

  public Object getValue() {
    return getBoundValue().getObject();
  }

  public void setValue(Object obj) {
    getBoundValue().setObject(obj);
  }

  public boolean isReadOnly() {
    return false;
  }

  public void setToolTip(String s) {
    heading = s;
  }
  public String getToolTip() { return heading; }

  public void setCaption(String s) {
    footer = s;
  }
  public String getCaption() { return footer; }
}
