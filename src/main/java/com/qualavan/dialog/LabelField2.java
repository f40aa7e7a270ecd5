/*
 * Wraps a bound check box as a Field2 that reports itself read-only; its value is the object held
 * in the bound Value.
 */
package com.qualavan.dialog;

public class LabelField2 extends com.qualavan.component.BoundCheckBox implements Field2 {

    private String toolTip;
    private String caption;

    public Object getValue() {
        return getBoundValue().getObject();
    }

    public void setValue(Object value) {
        getBoundValue().setObject(value);
    }

    public boolean isReadOnly() {
        return true;
    }

    public void setToolTip(String text) {
        toolTip = text;
    }

    public String getToolTip() {
        return toolTip;
    }

    /**
     * Besides storing the caption, this shows it as the check box's text.
     */
    public void setCaption(String text) {
        caption = text;
        setText(text);
    }

    public String getCaption() {
        return caption;
    }
}
