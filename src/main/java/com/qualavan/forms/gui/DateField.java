/*
 * Edits a date column as right-aligned text. toText converts the value to a java.sql.Date through
 * the shared Value.worker and formats it with dateFormat. parseText parses with the same format
 * and clears the time of day before returning the worker's object.
 */
package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.sql.Date;

public class DateField extends BoundTextField {
	public DateField() {
		setInputVerifier(FormattedInputVerifier.dateVerifier);
		setHorizontalAlignment(RIGHT);
	}
	public String toText(Object obj) {
		Value.worker.setObject(obj);
		java.sql.Date d = Value.worker.getDate();
		return FormattedInputVerifier.dateFormat.format(d);
	}

	protected Object parseText(String txt) throws Exception {
		java.util.Date date = FormattedInputVerifier.dateFormat.parse(txt);
		Value.worker.setObject(date);
		Value.worker.clearTime();
		return Value.worker.getObject();
	}
	/**
	 * Shows the given date in the field's format and commits it at once.
	 */
	public void setDateText(java.util.Date date) {
		java.sql.Date temp = new java.sql.Date(date.getTime());
		setText(FormattedInputVerifier.dateFormat.format(temp));
		commitText();
	}
}
