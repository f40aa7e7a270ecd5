/*
 * Decides whether a value can stand for a money amount: any Number passes, and non-empty text
 * passes if the currency format, the plain number format or Double.valueOf accepts it, tried in
 * that order; null, empty text and other types fail.
 */
package com.qualavan.component.validation;

import java.text.ParseException;

class CurrencyVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
    {
        if (input instanceof Number) return true;
        
        if (input instanceof String)
        {
            String text = (String) input;
            
            if (!text.equals(""))
            {
                // This method tries to interpret the input in many ways before giving up
                try { currencyFormat.parse(text); }
                catch (ParseException x1)
                {
                    try { numberFormat.parse(text); }
                    catch (ParseException x2)
                    {
                        try { Double.valueOf(text); }
						catch (NumberFormatException x3) { return false; }
                    }
                }
                return true;
            }
        }
        return false;
    }
}
