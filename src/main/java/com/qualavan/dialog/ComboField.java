/*
 * Adapts a ValuePasswordField to the Field2 contract by storing values in its bound value and
 * keeping the group key and caption in plain fields.
 */
package com.qualavan.dialog;

import com.qualavan.component.ValuePasswordField;

/**
 * A form field based on ValuePasswordField.
 */
public class ComboField extends ValuePasswordField implements Field2 {
	private String key;
	private String label;
	
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	public void setValue(Object value) {
		getBoundValue().setObject(value);
	}
	
	/**
	 * Returning false makes FormPanel place this field beside a caption label.
	 */
	public boolean isReadOnly() {
		return false;
	}
	
	public void setToolTip(String value) {
		key = value;
	}
	
	public String getToolTip() {
		return key;
	}
	
	public void setCaption(String value) {
		label = value;
	}
	
	public String getCaption() {
		return label;
	}
}
