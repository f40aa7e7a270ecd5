package com.qualavan.component.validation;

import java.text.ParseException;

/**
 * Accepts any Number, or non-empty text in the "#,##0.0%" form or as a plain double.
 */
class PercentVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
    {
		if (input instanceof Number) return true ;
        
		if (input instanceof String)
		{
			String text = (String) input;
			
			if (!text.equals(""))
			{
				// This method tries to interpret the input in many ways before giving up
				try { percentFormat.parse(text); }
				catch (ParseException x1)
				{
					// Text without the % suffix fails the pattern, so plain "12.5" is accepted
					// here.
					try { Double.parseDouble(text); }
					catch (NumberFormatException x2) { return false; }
				}
				return true;
			}
		}
		
		return false;
    }

}
