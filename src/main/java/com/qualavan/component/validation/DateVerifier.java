/*
 * Accepts a java.sql.Date, or non-empty text that the shared medium date format or
 * java.sql.Date.valueOf can read; anything else fails, including null, empty text and
 * java.util.Date values that are not java.sql.Date.
 */
package com.qualavan.component.validation;

class DateVerifier extends FormattedInputVerifier implements java.io.Serializable
{
    @Override
    public boolean isValid (Object input)
    {
        if (input instanceof java.sql.Date) return true;
		
        if (input instanceof String)
        {
            String  text = (String)input;
            
            if (!text.equals(""))
            {
                // This method tries to interpret the input in many ways before giving up
                try { dateFormat.parse(text); }
                catch (Exception x1)
                {
                    try { java.sql.Date.valueOf(text); }
                    catch (Exception x2)
					{
						return false;
					}
                }
                return true;
            }
        }
        return false;
    }
}
