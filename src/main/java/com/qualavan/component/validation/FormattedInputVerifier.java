/*
 * Base for Swing input verifiers that check a component's value against shared locale formats.
 * verify reads the value with getValue, asks the subclass's isValid, plays a success or failure
 * clip and shows a dialog when successMessage or failureMessage returns text. The static block
 * builds the shared formats and one instance of each verifier, while initFormats and adjustFormat
 * rewrite the number and currency formats to show negatives as SystemConfig says.
 */
package com.qualavan.component.validation;

import com.qualavan.util.SwingUtil;
import com.qualavan.util.SystemConfig;

import java.applet.AudioClip;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

public abstract class FormattedInputVerifier extends InputVerifier
{
    /**
     * Shared and mutable; initFormats replaces numberFormat and currencyFormat, so subclasses read
     * them at each use.
     */
    public static NumberFormat  numberFormat        = NumberFormat.getInstance();
    public static NumberFormat  currencyFormat      = NumberFormat.getCurrencyInstance();
    public static NumberFormat  percentFormat       = new DecimalFormat("#,##0.0%");
    public static DateFormat    dateFormat;
    public static DateFormat    longDateFormat;
    public static DateFormat    timeFormat;
    public static DateFormat    dateTimeFormat;
    public static FormattedInputVerifier anyVerifier;
    public static FormattedInputVerifier numberVerifier;
    public static FormattedInputVerifier longVerifier;
    public static FormattedInputVerifier currencyOrNumberVerifier;
    public static FormattedInputVerifier percentVerifier;
    public static FormattedInputVerifier dateVerifier;
    public static FormattedInputVerifier timeVerifier;
    public static FormattedInputVerifier timestampVerifier;
    
    public abstract boolean isValid (Object input);
    
    /**
     * Runs after the field initializers above, so numberFormat and currencyFormat already exist
     * when initFormats adjusts them.
     */
    static
    {
        ((DecimalFormat)percentFormat).setMultiplier(100);
        initFormats();
        
        dateFormat      = DateFormat.getDateInstance(DateFormat.MEDIUM);
        longDateFormat  = DateFormat.getDateInstance(DateFormat.LONG);
        timeFormat      = DateFormat.getTimeInstance(DateFormat.SHORT);
        dateTimeFormat  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        
        // One shared instance per verifier; the first construction here loads the clips, since
        // soundsLoaded is still false.
        anyVerifier             = new AnyVerifier();
        numberVerifier          = new NumberVerifier();
        longVerifier            = new LongVerifier();
        currencyOrNumberVerifier= new CurrencyVerifier();
        percentVerifier         = new PercentVerifier();
        dateVerifier            = new DateVerifier();
        timeVerifier            = new TimeVerifier();
        timestampVerifier       = new TimestampVerifier();
    }
    
    // Reset after the shared verifiers above are built, so the next instance reloads the sounds
    protected        static boolean     soundsLoaded = false;
    /**
     * No initializer, so clips loaded while the shared verifiers were built survive the reset of
     * soundsLoaded; the next constructor loads them again.
     */
    protected        static AudioClip   successSound;
    protected        static AudioClip   failureSound;
    
    /**
     * When false, verify returns true even for invalid input, so only sounds and messages signal
     * the failure.
     */
    protected        boolean         warnOnly = false;
    
    public FormattedInputVerifier()
    {
        if (!soundsLoaded)
        {
            successSound    = SwingUtil.loadAudio("..\\sounds\\success.wav", getClass());
            failureSound    = SwingUtil.loadAudio("..\\sounds\\failure.wav", getClass());
            soundsLoaded    = true;
        }
    }
    
    @Override
    public boolean verify (JComponent input)
    {
        boolean valid = isValid(getValue(input));

        if (valid)
        {
            if (successSound != null) successSound.play();
            String message = successMessage();
            if (message != null) JOptionPane.showMessageDialog(input, message, "Input Success", JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            if (failureSound != null) failureSound.play();
            String message = failureMessage();
            if (message != null) JOptionPane.showMessageDialog(input, message, "Input Failure", JOptionPane.ERROR_MESSAGE);
        }
		
        // Focus is refused only when the value is invalid and warnOnly is true.
        return (valid || !warnOnly);
    }
    
    /**
     * Any other component is passed through as itself, which all the verifiers built in the static
     * block except AnyVerifier reject, since it is neither text nor their expected type.
     */
    protected Object getValue (JComponent input)
    {
        if (input instanceof JTextComponent) return ((JTextComponent)input).getText();
        else if (input instanceof JComboBox) return ((JComboBox)input).getSelectedItem();
        else return input;
     }
    
    /**
     * Null, as here, means no dialog after valid input.
     */
    protected String successMessage()
    {
        return null;
    }
    
    protected String failureMessage()
    {
        return null;
    }
    
    //----------------------------------------------------------------------------------------------
    // When the system configuration changes, call this method to update the number and
    // currency formatters to the configured way of showing negatives
    //----------------------------------------------------------------------------------------------
    public static void initFormats()
    {
        numberFormat   = (NumberFormat) adjustFormat(numberFormat);
        currencyFormat = (NumberFormat) adjustFormat(currencyFormat);
    }
    
    //----------------------------------------------------------------------------------------------
    public static Format adjustFormat (Format base)
    {
        // Starts from base, so a non-DecimalFormat or an unmatched case comes back unchanged.
        Format pattern = base;
        
        if (base instanceof DecimalFormat)
        {
            boolean signed      = SystemConfig.getInstance().getBoolean("negatives.signed"      );
            boolean parenthesis = SystemConfig.getInstance().getBoolean("negatives.parenthesis" );
            
            if (signed || parenthesis)
            {
                String  basePattern  = ((DecimalFormat)base).toPattern();
                int  separator   = basePattern.indexOf (';');
                
                // Keeps only the positive subpattern so negatives use a minus sign, e.g.
                // "#,##0;(#,##0)" becomes "#,##0".
                if (signed && separator != -1)
                {
                    pattern = new DecimalFormat(basePattern.substring(0, separator));
                }
                
                // Adds a parenthesised negative subpattern, e.g. "#,##0.###" becomes
                // "#,##0.###;(#,##0.###)"; with both options set, signed wins when a separator
                // exists and parenthesis wins otherwise.
                if (parenthesis && separator == -1)
                {
                    pattern = new DecimalFormat(((basePattern + ";(" + basePattern + ")")));
                }
            }
            else    // If neither option selected, return the default formats
            {
                // Identity checks, so only the shared number and currency formats are reset to
                // fresh locale defaults.
                if      (base == numberFormat)   pattern = NumberFormat.getInstance();
                else if (base == currencyFormat) pattern = NumberFormat.getCurrencyInstance();
            }
        }
        
        return pattern;
    }
    
}
