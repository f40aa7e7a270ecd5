/*
 * Adapts a date chooser panel to the Field2 contract: the value is read from its bound Value,
 * while the tool tip and caption are only stored here for callers to read back.
 */
package com.qualavan.dialog;

import com.qualavan.util.DynamicDate;
import com.qualavan.util.Value;

import java.util.Date;

public class DateField extends com.qualavan.component.DateChooserPanel implements Field2 {

    protected String toolTip;
    protected String caption;

    public Object getValue() {
        return getBoundValue().getObject();
    }

    /**
     * A Value is bound as it is, so edits are shared with whoever holds it. A DynamicDate is
     * wrapped in a new Value, and null or any other type binds a new Value holding the current
     * date.
     */
    public void setValue(Object value) {

        if (value instanceof Date) {
            super.setDate((Date) value);
        } else if (value instanceof Value) {
            super.bindValue((Value) value);
        } else if (value instanceof DynamicDate) {
            super.bindValue(new Value(value));
        } else {
            super.bindValue(new Value(new Date()));
        }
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
