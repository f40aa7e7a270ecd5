package com.qualavan.dialog;

import com.qualavan.component.BoundRadioButton;

/**
 * A form field based on BoundRadioButton that shows its caption as
 * the button text.
 */
public class ToggleButtonField extends BoundRadioButton implements Field2 {
	private String key;
	private String label;
	
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	public void setValue(Object value) {
		getBoundValue().setObject(value);
	}
	
	public boolean isReadOnly() {
		// true, and with editor 12 FormPanel adds it through addButton without a label.
		return true;
	}
	
	public void setToolTip(String value) {
		key = value;
	}
	
	public String getToolTip() {
		return key;
	}
	
	public void setCaption(String value) {
		label = value;
		// The caption also becomes the button text.
		setText(value);
	}
	
	public String getCaption() {
		return label;
	}
}
