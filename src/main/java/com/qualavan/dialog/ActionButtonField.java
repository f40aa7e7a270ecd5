package com.qualavan.dialog;

import javax.swing.JButton;

/**
 * A variation of the button class which is appropriate when its 
 * use is strictly as a button, not as a feedback device
 * that must show the current state.
 */
public class ActionButtonField extends JButton implements Field2 {
	private String key;
	private String label;
	
	public Object getValue() {
		// Returns the stored key rather than a bound value; setValue ignores its argument.
		return key;
	}
	
	public void setValue(Object value) {
	}
	
	public boolean isReadOnly() {
		// true, so FormPanel adds the button without a label.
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
