package com.qualavan.dialog;

import com.qualavan.component.ValueTextField;

/**
 * The default text field of a FormPanel
 *
 */
public class FieldBase extends ValueTextField implements Field2 {
	/**
	 * The field key within its group, stored through setToolTip. FormPanel rebuilds the full model
	 * key from it.
	 */
	protected String key;
	protected String label;
	
	/**
	 * Gets the value of this control
	 * @return	The value of this control
	 */
	public Object getValue() {
		// Returns the bound value's object and does no conversion.
		return getBoundValue().getObject();
	}
	
	/**
	 * Sets the value of this control
	 * @param value	The new value of this control
	 */
	public void setValue(Object value) {
		getBoundValue().setObject(value);
		// Columns are adjusted after the value is stored, so the width follows the new value.
		adjustColumns();
		}
	
	/**
	 * Determines whether the control allows user input
	 * @return	<tt>true</tt> if the control is read-only
	 */
	public boolean isReadOnly() {
		// false, so FormPanel adds this field with a label.
		return false;
		}
	
	/**
	 * Sets the key of this field within its group
	 * @param value	The new key
	 */
	public void setToolTip(String value) {
		// Stores the key, not tooltip text. FormPanel sets the visible tooltip separately.
		key = value;
		}
	
	/**
	 * Gets the key of this field within its group
	 * @return	The current key
	 */
	public String getToolTip() {
		return key;
		}
	
	/**
	 * Sets the title for the control
	 * @param value	The new title
	 */
	public void setCaption(String value) {
		// The caption is only stored; FormPanel shows the label text itself.
		label = value;
		}
	
	/**
	 * Gets the title of this control
	 * @return	The title of this control
	 */
	public String getCaption() {
		return label;
		}
	}
