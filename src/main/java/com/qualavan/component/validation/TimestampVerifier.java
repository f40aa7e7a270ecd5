/*
 * Accepts a java.sql.Timestamp, or non-empty text that the shared medium-date, short-time format
 * or Timestamp.valueOf can read, logging through LatteOut which branch each call takes; null,
 * empty text and other types fail.
 */
package com.qualavan.component.validation;

import com.qualavan.util.LatteOut;

class TimestampVerifier extends FormattedInputVerifier
{
    @Override
    public boolean isValid (Object input)
	{
		LatteOut.println("input = "+input);
		
		if (input instanceof java.sql.Timestamp)
		{
			LatteOut.println("if (input instanceof java.sql.Timestamp)");
			return true;
		}
			
        if (input instanceof String)
        {
			LatteOut.println("if (input instanceof String)");
            String  text = (String)input;
            
            if (!text.equals(""))
            {
                // This method tries to interpret the input in many ways before giving up
                try { dateTimeFormat.parse(text); }
                catch (Exception x1)
                {
					LatteOut.println("catch (Exception x1)");
					
                    // Timestamp.valueOf needs the JDBC yyyy-mm-dd hh:mm:ss form, with optional
                    // fractional seconds, and throws IllegalArgumentException otherwise.
                    try { java.sql.Timestamp.valueOf(text); }
                    catch (Exception x2)
					{
						LatteOut.println("catch (Exception x2)");
						return false;
					}
                }
                return true;
            }
        }
        return false;
    }
}
