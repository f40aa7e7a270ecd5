package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.text.ParseException;

public class NumberField extends BoundTextField
{
    /** Creates a new instance of NumberField */
    public NumberField()
    {
        super();
        // right justified field with a number verifier
        setInputVerifier( FormattedInputVerifier.currencyOrNumberVerifier );
        // Numbers are shown right-aligned.
        setHorizontalAlignment( RIGHT );
    }
    
    /**
     * To display the numeric value, format it as a double with the currency format.
     */
    public String toText( Object value )
    {
    	// Value.worker is a static shared instance, so setObject and getDouble must stay back to
    	// back.
    	Value.worker.setObject( value );
        return FormattedInputVerifier.currencyFormat.format( Value.worker.getDouble() );
    }
    
    /**  
     * Parses the text as currency, then as number, then as double;
     * beeps and returns zero if all of them fail.
     */
    protected Object parseText( String text )
        throws Exception
    {
    	// Parsing tries the currency format, then the number format, then Double.valueOf.
    	try
    	{
    		return FormattedInputVerifier.currencyFormat.parse( text );
    	}
    	catch ( ParseException ex )
    	{
    		try
            {
                return FormattedInputVerifier.numberFormat.parse(text);
            }
            catch ( ParseException exx )
            {
            	try
                {
                    return Double.valueOf(text);
                }
                catch ( NumberFormatException exy )
                {
    	    		// This never throws for bad text. Unparseable input becomes 0, so commitText
    	    		// stores 0 instead of failing.
    	    		getToolkit().beep();
    	    		return new Double( 0 );
                }
	    	}
    	}
    }
}
