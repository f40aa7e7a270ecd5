/*
 * Adapts a ValueTextArea to the Field2 contract; values pass straight to the bound value, with no
 * column adjustment after setting.
 */
package com.qualavan.dialog;

import com.qualavan.component.ValueTextArea;

/**
 * A form field based on ValueTextArea.
 */
public class OptionField extends ValueTextArea implements Field2 {
	protected String key;
	protected String label;
	
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	public void setValue(Object value) {
		getBoundValue().setObject(value);
	}
	
	public boolean isReadOnly() {
		return false;
	}
	
	/**
	 * FormPanel joins this key to the group key to form the full model key.
	 */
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
