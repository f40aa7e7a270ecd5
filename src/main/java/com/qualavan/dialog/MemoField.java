/*
 * Adapts a SoundFileField to the Field2 contract, storing values in its bound value and keeping
 * the key and caption as plain strings.
 */
package com.qualavan.dialog;

import com.qualavan.component.SoundFileField;

/**
 * A form field based on SoundFileField.
 */
public class MemoField extends SoundFileField implements Field2 {
	private String key;
	private String label;
	
	public Object getValue() {
		return getBoundValue().getObject();
	}
	
	public void setValue(Object value) {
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
	
	/**
	 * Only stored; this class never puts the caption on screen.
	 */
	public void setCaption(String value) {
		label = value;
	}
	
	public String getCaption() {
		return label;
	}
}
