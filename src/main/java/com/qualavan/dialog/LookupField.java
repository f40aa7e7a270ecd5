package com.qualavan.dialog;

import com.qualavan.component.QueryComboBox;

/**
 * A form field that lets the user select values fetched from a database.
 */
public class LookupField extends QueryComboBox implements Field2 {
	/**
	 * Holds the group field key, which is read back through getToolTip.
	 */
	protected String key;
	protected String label;
	
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	public void setValue(Object value) {
		// FormPanel sets the column and database before calling this.
		getBoundValue().setObject(value);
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
	
	public void setCaption(String value) {
		label = value;
	}
	
	public String getCaption() {
		return label;
	}
}
