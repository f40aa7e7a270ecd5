/*
 * Wraps a font editor as an editable Field2: getValue and setValue go straight to the object held
 * by its bound Value, and the tool tip and caption are only kept in fields here.
 */
package com.qualavan.dialog;

/**
 * Field to input/view
 */
public class InputField extends com.qualavan.component.FontEditor2 implements Field2 {
    private String toolTip;
    private String caption;

    public Object getValue() {
        return getBoundValue().getObject();
    }

    public void setValue(Object value) {
        getBoundValue().setObject(value);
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
