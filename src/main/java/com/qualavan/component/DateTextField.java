package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;

import java.sql.Date;

import javax.swing.JTextField;

/**
 * Field for a date without time, shown in the shared date format and stored as java.sql.Date.
 */
public class DateTextField extends ValueTextField {
	static final long serialVersionUID = 1;

	public DateTextField() {
		super();
		setInputVerifier(FormattedInputVerifier.dateVerifier);
		setHorizontalAlignment(JTextField.RIGHT);
	}

	@Override
	protected String getStringValue() {
		return FormattedInputVerifier.dateFormat.format(value.getDate());
	}

	@Override
	protected void setValueFromText(String text) throws Exception {
		java.util.Date d = FormattedInputVerifier.dateFormat.parse(text);
		value.setObject(new Date(d.getTime()));
	}

	public void setDate(java.util.Date d) {
		setText(FormattedInputVerifier.dateFormat.format(d));
		// After the text is set, pushToValue copies it into the bound Value.
		pushToValue();
	}
}
