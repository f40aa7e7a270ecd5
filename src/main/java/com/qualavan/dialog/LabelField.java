/*
 * Adapts a DoubleField to the Field2 contract used by FormPanel, passing values through the bound
 * value object.
 */
package com.qualavan.dialog;

import com.qualavan.component.DoubleField;

/**
 * A form field based on DoubleField.
 */
public class LabelField extends DoubleField implements Field2 {
	protected String key;
	protected String label;
	
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	/**
	 * adjustColumns is called only after the new value has been stored in the bound value.
	 */
	public void setValue(Object value) {
		getBoundValue().setObject(value);
		adjustColumns();
	}
	
	public boolean isReadOnly() {
		return false;
	}
	
	public void setToolTip(String value) {
		key = value;
	}
	
	public String getToolTip() {
		return key;
	}
	
	/**
	 * The caption is only stored here; FormPanel shows the caption text in its own label.
	 */
	public void setCaption(String value) {
		label = value;
	}
	
	public String getCaption() {
		return label;
	}
}
