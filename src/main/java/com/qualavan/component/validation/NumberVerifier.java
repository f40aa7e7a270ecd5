/*
 * Accepts any Number, or non-empty text that the shared number format or, failing that,
 * Double.valueOf can read; null, empty text and other types fail.
 */
package com.qualavan.component.validation;

import java.text.ParseException;

class NumberVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
    {
        if (input instanceof java.lang.Number) return true;
        
        if (input instanceof String)
        {
            String  text = (String)input;
            
            if (!text.equals(""))
            {
                // This method tries to interpret the input in many ways before giving up
                try { numberFormat.parse(text); }
                catch (ParseException x1)
                {
                    // Reached only when the format finds no number at the start of the text, since
                    // parse ignores anything after a readable prefix, so "12abc" already passed
                    // above.
                    try { Double.valueOf(text); }
                    catch (NumberFormatException x2) { return false; }
                }
                return true;
            }
        }
        return false;
    }

}
