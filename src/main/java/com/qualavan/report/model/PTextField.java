package com.qualavan.report.model;

import com.qualavan.design.model.PTextArea;
import com.qualavan.util.LatteOut;
import com.qualavan.util.SystemConfig;
import com.qualavan.util.chooser.ReplaceFormat;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PTextField extends PTextArea
{
    static final long serialVersionUID = 1L;
    
    /**
     * Used by getRawText to see what the format shows for zero when there is no data.
     */
    private static final Integer zero = new Integer(0);
    
    /** the data being displayed in the PTextField */
    private transient Object data = null;
    /** the format to use to display the field */
    private Format format;
    
    /** a copy of the format to be used to toggle negative format */
    private Format baseFormat;

    /**
     * creates a PTextField with no format.
     */
    public PTextField()
    {
        this(null);
    }

    /**
     * creates a PTextField with a format.
     */
    public PTextField(Format format)
    {
        this.format = format;
        baseFormat = format;
        // data is still null here, so the text always starts as "".
        refresh();
    }

    /**
     * refreshes the PTextField with the current data & format.
     */
    protected void refresh()
    {
        if (data == null)
        {// no data
            setText("");
        }
        else if (format != null)
        {// format can change negative display styles
            // The adjusted format replaces the field on every refresh, so changes to the negatives
            // settings apply at the next refresh. baseFormat is left as it was.
            format = adjustNegativeFormat(format);
            try
            {
                setText(format.format(data));
            } catch (IllegalArgumentException ex)
            {// can't format it
                // This is the fallback when the format rejects the data type, for example a String
                // given to a DecimalFormat.
                setText(data.toString());
            }
        }
        else
        {// data with no format
            setText(data.toString());
        }
    }
        
    /**
     * adjusts the negative part of the format based on config"negatives.signed"
     * and "negatives.parenthesis"
     * @param format the format to to adjust.
     * @return the adjusted format or the input format if not Decimal.
     */
    private Format adjustNegativeFormat(Format format)
    {
        // Formats other than DecimalFormat are returned unchanged.
        if (format instanceof DecimalFormat)
        {// only alter DecimalFormats
            boolean signed = SystemConfig.getInstance().getBoolean("negatives.signed");
            boolean parenthesis = SystemConfig.getInstance().getBoolean("negatives.parenthesis");
            if (!signed && !parenthesis)
            {// restore base format
                // With both flags off, the result is the format last given to setFormat or read
                // from the stream.
                format = baseFormat;
            }
            else
            {// need to change negative patterns
                String pattern = ((DecimalFormat)format).toPattern();
                // This is the position of the ';' before the negative subpattern. A value of -1
                // means the pattern has no explicit negative part.
                int index = pattern.indexOf(';');
                // For example "#,##0.00;(#,##0.00)" becomes "#,##0.00", so negatives print with a
                // minus sign.
                if (signed && index != -1)
                {// keep only the positive part of the pattern
                    if (format instanceof ReplaceFormat)
                    {// have to match all features of ReplaceFormat
						// Zero, NaN and infinity texts are copied so the rebuilt ReplaceFormat
						// keeps them.
						ReplaceFormat newFormat = new ReplaceFormat(
								pattern.substring(0, index));
                        newFormat.setZeroText(((ReplaceFormat)format).getZeroText());
                        newFormat.setNanText(((ReplaceFormat)format).getNanText());
                        newFormat.setInfinityText(((ReplaceFormat)format).getInfinityText());
                        format = newFormat;
                    }
                    else
                    {// build a plain DecimalFormat
                        format = new DecimalFormat(pattern.substring(0, index));
                    }
                    LatteOut.println("format changed from "+pattern+" to:"+((DecimalFormat)format).toPattern());
                }
                // index comes from the original pattern. With both flags set, a pattern that had a
                // ';' only loses its negative part, and one without gains parentheses.
                if (parenthesis && index == -1)
                {// add parenthesis to the base format
                    if (format instanceof ReplaceFormat)
                    {// have to match all features of ReplaceFormat
						// For example "0.00" becomes "0.00;(0.00)".
						ReplaceFormat newFormat = new ReplaceFormat(pattern
								+ ";(" + pattern + ")");
                        newFormat.setZeroText(((ReplaceFormat)format).getZeroText());
                        newFormat.setNanText(((ReplaceFormat)format).getNanText());
                        newFormat.setInfinityText(((ReplaceFormat)format).getInfinityText());
                        format = newFormat;
                    }
                    else
                    {// build a plain DecimalFormat
						format = new DecimalFormat(pattern + ";(" + pattern
								+ ")");
                    }
                    LatteOut.println("format changed from "+pattern+" to:"+((DecimalFormat)format).toPattern());
                }
            }
        } 
        return format;
    }
    /**
     * returns the unaltered text for the TextArea. This method relies on the PTextFields
     * implementation of getData() and setData() to generate the data for the TextArea to 
     * be displayed and returned.
     * @return the unaltered text displayed by the TextArea.
     */
    @Override
    protected String getRawText()
    {
        // With no data and no format the raw text is "".
        String result = "";
        if (data != null)
        {// the normal case
            result = super.getRawText();
        }
        else if (format != null)
        {// trying to make sure converts to/from same data
            try
            {// see if a zero maps to something
                // For example a DecimalFormat "0.00" gives "0.00".
                result = format.format(zero);
            }
            catch (IllegalArgumentException ex)
            {// can't handle a zero
            }
        }
        return result;    
    }
    
    /**
     * sets the data being displayed in the PTextField.
     * 
     * @param data
     *            the data being displayed in the PTextField.
     */
    public void setData(Object data)
    {
        this.data = data;
        refresh();
    }

    /**
     * sets the format used to display the data. This has the side effect of
     * establishing the base format. If Negative Signage is to be changed from the 
     * default system behavior, it must be changed after the call to this method.
     * 
     * @param format
     *            the format to be used to display the data.
     */
    public void setFormat(Format format)
    {
        this.format = format;
        // baseFormat keeps the unadjusted format, since refresh may replace format with an
        // adjusted copy.
        baseFormat = format;
        refresh();
    }
   
    /**
     * returns the data being displayed in the PTextField.
     * 
     * @return the data being displayed in the PTextField.
     */
    public Object getData()
    {
        return data;
    }
   
    /**
     * returns the format being used to display the data in the PTextField.
     * 
     * @return the format being used to display the data in the PTextField.
     */
    public Format getFormat()
    {
        return format;
    }

	/**
	 * Writes uninitted instance variables and data of this object to stream.
	 *
	 * @param out
	 *            the stream to write the data to.
	 * @throws java.io.IOException
	 *             if unable to write to the stream.
	 */
    @Override
    protected void writeExtra(ObjectOutputStream out) throws IOException 
    {
	    // Superclass data comes first; readExtra reads the base format back in this position.
	    super.writeExtra(out);
	    // store the base format, not the format that may have been altered.
        out.writeObject(baseFormat);
    }

	/**
	 * Initialises uninitted instance variables and data of this object from the
	 * corresponding variables and data in the stream.
	 *
	 *
	 * @param in
	 *            the stream to read the data from.
	 * @throws java.io.IOException
	 *             if unable to read from the stream.
	 */
	@Override
	protected void readExtra(ObjectInputStream in) throws IOException, ClassNotFoundException 
	{
	    super.readExtra(in);
	    // The read order matches writeExtra: superclass data first, then the base format.
	    baseFormat = (Format)in.readObject();
	    if(baseFormat instanceof DecimalFormat)
        {
        	// With both flags off, adjustNegativeFormat returns the baseFormat field, which is the
        	// object just read.
        	setFormat(baseFormat);
        	format = adjustNegativeFormat(baseFormat);
        	return;
        }
        else if(baseFormat instanceof SimpleDateFormat)
        {// build date format using Default Locale
            String pattern = ((SimpleDateFormat)baseFormat).toPattern();
            // The date format is rebuilt so its symbols follow the default locale of the reading
            // machine.
            baseFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        }
	    // setFormat makes the result both format and baseFormat, then refreshes the text.
	    setFormat(baseFormat);
	}
}
