/*
 * Edits a time column as right-aligned text. toText renders java.sql.Time's hh:mm:ss form, which
 * Time.valueOf in parseText reads back, for example "14:05:00"; other layouts throw
 * IllegalArgumentException.
 */
package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.sql.Time;

public class TimeField extends BoundTextField {
	public TimeField() {
		setInputVerifier(FormattedInputVerifier.timeVerifier);
		setHorizontalAlignment(RIGHT);
	}
	public String toText(Object obj) {
		Value.worker.setObject(obj);
		java.sql.Time t = Value.worker.getTime();
		return t.toString();
	}

	protected Object parseText(String txt) throws Exception {
		return Time.valueOf(txt);
	}
}
