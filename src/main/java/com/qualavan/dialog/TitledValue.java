/*
 * Wraps a file editor so its bound value's object is read and written through getValue and
 * setValue, never reports read-only, and keeps tool-tip and caption text as given.
 */
package com.qualavan.dialog;

import com.qualavan.component.FileEditor;

public class TitledValue extends FileEditor implements Field2 {
  private String description;
  private String title;

  public TitledValue() {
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
    title = s;
  }
  public String getToolTip() { return title; }

  public void setCaption(String s) {
    description = s;
  }
  public String getCaption() { return description; }
}
