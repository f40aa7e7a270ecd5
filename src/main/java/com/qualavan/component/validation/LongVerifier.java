/*
 * Accepts a Long, or non-empty text Long.valueOf reads as a whole number in range; other Number
 * types, decimals, grouped digits and overflowing values fail.
 */
package com.qualavan.component.validation;

class LongVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
    {
        if (input instanceof Long) return true;

        String  text;
        
        if (input instanceof String && !((String)input).equals(""))
        {
            text = (String)input;
            
            try { Long.valueOf(text); return true; }
            catch (NumberFormatException x) { return false; }
        }
        
        return false;
    }

}
