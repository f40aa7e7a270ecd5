package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.text.ParseException;

import javax.swing.SwingConstants;

/**
 * Use this field to edit a decimal value. Represent as a number. Parse a
 * string, treat special errors.
 */
public class DbDoubleField extends BoundTextField {
	/**
	 * Create editor for decimal values. Set default verifier. Align text right.
	 */
	public DbDoubleField() {
		super();
		setInputVerifier(FormattedInputVerifier.numberVerifier);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * Represent a number.
	 */
	@Override
	public String toText(Object value) {
		// Value.worker is one shared static helper, and every call overwrites its state.
		Value.worker.setObject(value);
		double d = Value.worker.getDouble();
		return FormattedInputVerifier.numberFormat.format(d);
	}

	/**
	 * Parse my format.
	 */
	@Override
	protected Object parseText(String value) throws Exception {
		try {
			// NumberFormat.parse reads the leading number only, so "12abc" gives 12.
			return FormattedInputVerifier.numberFormat.parse(value);
		} catch (ParseException ex) {
			// Fall back to a plain number
			try {
				return Double.valueOf(value);
			} catch (NumberFormatException ex2) {
				getToolkit().beep();
			}
		}
		// Unparseable input beeps and is rejected with a ParseException.
		throw new ParseException(value, 0);
	}
}
