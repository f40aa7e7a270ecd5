package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.sql.Date;
import java.sql.Timestamp;

import javax.swing.SwingConstants;

/**
 * Display and parse a date field.
 */
public class DbDateField extends BoundTextField {
	/**
	 * Create editor for Date values. Set default verifier. Align text right.
	 */
	public DbDateField() {
		super();
		setInputVerifier(FormattedInputVerifier.timestampVerifier);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	

	/**
	 * Represent the value
	 */
	@Override
	public String toText(Object value) {

		// Value.worker is shared and static, so each call replaces its state.
		Value.worker.setObject(value);

		// Make sure timestamp values get cropped
		Date printDate = Value.worker.getDate();

		return FormattedInputVerifier.dateTimeFormat.format(printDate);
	}

	/**
	 * Parse text input.
	 * @param value user input
	 * @return timestamp 
	 */
	@Override
	protected Object parseText(String value) throws Exception {
		java.util.Date d = FormattedInputVerifier.dateTimeFormat.parse(value);
		// Parsing keeps the time as a Timestamp, while toText prints through getDate.
		return new Timestamp(d.getTime());
	}


	/**
	 * Set the date and commit it.
	 */
	public void setDate(java.util.Date date)
	{
		// date must not be null. The text is committed at once, without waiting for Enter or focus
		// loss.
		java.sql.Date sqlDate = new Date(date.getTime());
		setText( FormattedInputVerifier.dateTimeFormat.format(sqlDate));
		commitText();
	}
}
