package com.qualavan.util.chooser;

import java.text.Format;

/**
 * Superclass for various panels used to display and pick a format.
 */
public abstract class FormatChooser extends com.qualavan.util.ActionPanel {
	protected Double sampleNumber;

	public FormatChooser() {
		super();
		// Negative and with ten fraction digits, so formatting it shows both the negative pattern
		// and where the fraction is cut off.
		sampleNumber = new Double(-3210.0123456789);
	}

	/**
	 * Returns whether the given format could be represented.
	 */
	public abstract boolean setFormat(Format fmt);

	public abstract Format getFormat();

	public abstract void resetSelection();

	//-----------------------------------------------------------------------------
	protected boolean hasSemicolon(String str) {
		return str.indexOf(";") != -1;
	}

	//-----------------------------------------------------------------------------
	/**
	 * Returns 0 without a decimal point, else the number of characters
	 * after it up to the first ';' or the end of the string.
	 */
	protected int fractionLength(String str) {
		// For example, "#,##0" gives 0, "#,##0.00" gives 2 and "0.00;(0.00)" gives 2.
		int result = 0;
		if( str.indexOf(".") != -1 ) {
			int termPos = str.indexOf(";");
			if( termPos == -1 ) termPos = str.length();
			result = termPos - str.indexOf(".") - 1;
		}
		return result;
	}
}
