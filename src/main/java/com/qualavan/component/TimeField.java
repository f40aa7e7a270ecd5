/*
 * A right-aligned text field edits a Value as a time of day. It shows the time through
 * java.sql.Time.toString and parses typed text back with Time.valueOf.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;

import java.sql.Time;

import javax.swing.SwingConstants;

////////////////////////////////////////////////////////////////////////////////
//
// TimeField
//
////////////////////////////////////////////////////////////////////////////////
//		
public class TimeField extends ValueTextField
{
	//////////////////////////////////////////////////////////////////////////// 
	//
	// TimeField
	//
	//	
	public TimeField()
	{
		setInputVerifier(FormattedInputVerifier.timeVerifier);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getStringValue
	//
	//	 	
	@Override
	protected String getStringValue()
	{ 
		// Time.toString gives hh:mm:ss, for example "09:05:00".
		return value.getTime().toString();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setValueFromText
	//
	//	
	@Override
	protected void setValueFromText(String text) throws Exception
	{ 
		// Text not in hh:mm:ss form throws IllegalArgumentException, which propagates out of this
		// method, unlike LongField, which drops bad input.
		Time time = Time.valueOf(text);

		value.setTime(time);
	}
}
