/*
 * Edits a numeric column as percent text: toText formats the value as a double with percentFormat,
 * and parseText reads text back into a fraction.
 */
package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.text.ParseException;

public class PercentField extends BoundTextField {
	public PercentField() {
		setInputVerifier(FormattedInputVerifier.percentVerifier);
		setHorizontalAlignment(RIGHT);
	}
	public String toText(Object obj) {
		Value.worker.setObject(obj);
		return FormattedInputVerifier.percentFormat.format(
			Value.worker.getDouble());
	}
	protected Object parseText(String txt) {
		try {
			return FormattedInputVerifier.percentFormat.parse(txt);
		} catch (ParseException e) {
			// Text the format rejects is read as a plain percent number, so "12.5" becomes 0.125;
			// unreadable text beeps and yields 0.
			try {
				return new Double(Double.parseDouble(txt) / 100.0);
			} catch (NumberFormatException e2) {
				getToolkit().beep();
				return new Double(0);
			}
		}
	}
}
