package com.qualavan.dialog;

import com.qualavan.component.PaintValueField;

/**
 * A form field for a color setting, based on PaintValueField.
 */
public class ChoiceField extends PaintValueField implements Field2 {
	protected String toolTip;
	protected String caption;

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
