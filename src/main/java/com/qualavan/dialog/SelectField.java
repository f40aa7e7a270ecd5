/*
 * Wraps a date text field as an editable Field2 whose value is the object held in its bound Value;
 * the tool tip and caption are stored only here.
 */
package com.qualavan.dialog;

public class SelectField extends com.qualavan.component.DateTextField implements Field2 {

    protected String toolTip;
    protected String caption;

    public Object getValue() {
        return getBoundValue().getObject();
    }

    /**
     * The bound Value receives the object first, and only then is pullFromValue called.
     */
    public void setValue(Object value) {
        getBoundValue().setObject(value);
        pullFromValue();
    }

    public boolean isReadOnly() {
        return false;
    }

    public void setToolTip(String text) {
        toolTip = text;
    }

    public String getToolTip() {
        return toolTip;
    }

    public void setCaption(String text) {
        caption = text;
    }

    public String getCaption() {
        return caption;
    }
}
