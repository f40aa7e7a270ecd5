/*
 * A right-aligned text field edits a Value as a long integer. It displays Value.getLong in decimal
 * and parses typed text back with Long.valueOf.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import javax.swing.SwingConstants;

////////////////////////////////////////////////////////////////////////////////
//
// LongField
//
////////////////////////////////////////////////////////////////////////////////
//		
public class LongField extends ValueTextField
{
	//////////////////////////////////////////////////////////////////////////// 
	//
	// LongField
	//
	//	
	public LongField(int columns)
	{
		super(columns);
		setInputVerifier(FormattedInputVerifier.numberVerifier);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	public LongField()
	{
		// The default width is 12 columns.
		this(12);
	}

	//////////////////////////////////////////////////////////////////////////// 
	//
	// formatValue
	//
	//	
	protected String formatValue (Value value)
	{
		return Long.toString(value.getLong());
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setValueFromText
	//
	//	
	@Override
	protected void setValueFromText(String text) throws Exception
	{
		try
		{
			// Text that does not parse as a long, such as "", "12a" or "9223372036854775808", is
			// silently dropped and leaves the Value unchanged.
			value.setObject(Long.valueOf(text));
		}
		catch (NumberFormatException e) {}
	}
}
