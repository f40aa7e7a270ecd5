/*
 * A right-aligned text field for date-time values that checks input with the shared timestamp
 * verifier and converts text to and from its Value through the shared dateTimeFormat.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;

import java.sql.Date;
import java.sql.Timestamp;

import javax.swing.JTextField;

public class DateTimeField extends ValueTextField {
	public DateTimeField() {
		super();
		setInputVerifier(FormattedInputVerifier.timestampVerifier);
		setHorizontalAlignment(JTextField.RIGHT);
	}
	
	@Override
	protected String getStringValue() {
		Date d = value.getDate();
		return FormattedInputVerifier.dateTimeFormat.format(d);
	}

	@Override
	protected void setValueFromText(String text) throws Exception
	{
		java.util.Date d = FormattedInputVerifier.dateTimeFormat.parse(text);
		value.setObject(new Timestamp(d.getTime()));
	}

	public void setDate(java.sql.Date d)
	{
		// The Date is widened to a Timestamp and formatted into the text, then pushed, so the
		// Value is parsed back from that text.
		Timestamp ts = new Timestamp(d.getTime());
		setText(FormattedInputVerifier.dateTimeFormat.format(ts));
		pushToValue();
	}
}
