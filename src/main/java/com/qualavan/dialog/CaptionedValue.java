/*
 * Wraps a paint-value field so its bound value's object is read and written through getValue and
 * setValue, never reports read-only, and stores tool-tip and caption text as given.
 */
package com.qualavan.dialog;

import com.qualavan.component.PaintValueField;

public class CaptionedValue extends PaintValueField implements Field2 {
  private String tooltip;
  private String caption;

  public CaptionedValue() {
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
    caption = s;
  }
  public String getToolTip() { return caption; }

  public void setCaption(String s) {
    tooltip = s;
  }
  public String getCaption() { return tooltip; }
}
