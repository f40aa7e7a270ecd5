package com.qualavan.dialog;

import com.qualavan.component.ValueLabel;

/**
 * A form field that shows its value in a ValueLabel.
 *
 */
public class EditBoxField extends ValueLabel implements Field2 {
	/**
	 * The field key within its group. readModel and writeModel pair it with getValue by index.
	 */
	private String key;
	private String label;
	
	/**
	 * Returns the current value.
	 * 
	 * @return The value of the control or
	 * <code>null</code> if none is set.
	 */
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	/**
	 * Sets the value of the control.
	 * 
	 * @param value The value to be shown in the control,
	 * or <code>null</code> to remove any value.
	 */
	public void setValue(Object value) {
		// Stores the value only, with no column adjustment.
		getBoundValue().setObject(value);
	}
	
	/**
	 * Determines whether or not the control is read-only.
	 * 
	 * @return <code>true</code> if the control is read-only.
	 */
	public boolean isReadOnly() {
		// false, so FormPanel adds this field with a label.
		return false;
	}
	
	/**
	 * Sets the key of this field within its group.
	 * 
	 * @param value The key.
	 */
	public void setToolTip(String value) {
		// Holds the key, not tooltip text. FormPanel sets the visible tooltip separately.
		key = value;
	}
	
	/**
	 * Returns the key of this field within its group.
	 */
	public String getToolTip() {
		return key;
	}
	
	/**
	 * Sets the field caption.
	 * 
	 * @param value The displayed value.
	 */
	public void setCaption(String value) {
		label = value;
	}
	
	/**
	 * Returns the current field caption.
	 */
	public String getCaption() {
		return label;
	}
}
