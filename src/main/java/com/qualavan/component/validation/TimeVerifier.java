/*
 * Accepts a java.sql.Time, or non-empty text read either in the JDBC hh:mm:ss form by Time.valueOf
 * or by the shared short time format; null, empty text and other types fail.
 */
package com.qualavan.component.validation;

class TimeVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
    {
        if (input instanceof java.sql.Time) return true;
        
        if (input instanceof String)
        {
            String  text = (String)input;
            
            if (!text.equals(""))
            {
                // This method tries to interpret the input in many ways before giving up
                try { java.sql.Time.valueOf(text); }
                catch (Exception x1)
                {
                    // Catching Exception covers the IllegalArgumentException Time.valueOf throws
                    // for other forms.
                    try { timeFormat.parse(text); }
                    catch (Exception x2) { return false; }
                }
                return true;
            }
        }
        return false;
    }

}
