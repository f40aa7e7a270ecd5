package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;

/**
 * Special type of JCheckBox that is bound to the value event system.
 */
public class BoundCheckBox extends JCheckBox implements ValueBinding
{
    static final long serialVersionUID = 1;
    protected Value value;
    protected boolean lastValue = false; 
    protected boolean updating = false;

    public BoundCheckBox() 
    {
        super();

        setInputVerifier(FormattedInputVerifier.anyVerifier);
        bindValue(new Value());
    }

    /** Override to be transparent */
    public boolean isOpaque() 
    {
        return false;
    }

    /**
     * We have the bound thingy. We need to let it know when we change, and also
     * watch for changes
     */
    public void bindValue(Value v) 
    {
        if(value != null) value.removeChangeListener(this);
        value = v;
        if(value != null) value.addChangeListener(this);
        pullFromValue();
    }

    /** Our Interface implementation method to link us */
    public Value getBoundValue() 
    {
        return value;
    }

    /** Our listener implementation method to when any value is changed */
    public void stateChanged(ChangeEvent ve) 
    {
        // Only the bound value sends these; own clicks push through fireActionPerformed and focus
        // loss instead.
        pullFromValue(); 
    }

	/**
	 * Update the selection from the bound value.
	 */
	public void pullFromValue()
	{
        // Skips the echo of our own push.
        if(updating) return;
        try 
        {
            // pull from the linked value
            boolean newValue = value.getBoolean();
            // lastValue is set only here, so it tracks the last selection pulled from the value.
            super.setSelected(newValue);
            lastValue = newValue; 
        }
        catch(Exception e)
        {
            // well, this was the wrong thing to set.
        }
	}

	
	/**
	 * Update the bound value from the selection.
	 */
	public boolean pushToValue() 
	{
		if( value != null )
		{
            boolean newValue = super.isSelected();
			// push to the linked value
			try
			{
                // Guard against the value's change event pulling the same selection back mid-push.
                updating = true;
				if(newValue) value.setObject(Boolean.TRUE);
                else value.setObject(Boolean.FALSE);
			}
			catch(Exception e)
			{
                updating = false;
				return false; // error - not valid
			}
            updating = false;  
		}
		return true;
	}

	/**
	 * Overridden method to only fire the actionPerformed, if we can chg the val.
	 */
	protected void fireActionPerformed(ActionEvent e)
	{
		// A rejected value returns false, so listeners never hear of a click the value refused.
		if(pushToValue())
		{
			super.fireActionPerformed(e); 
		}
	}

	/**
	 * Overridden method to push only if a change
	 */
	protected void processFocusEvent(FocusEvent e)
	{
		super.processFocusEvent(e);
		// On focus loss, push only when the selection differs from the last value pulled.
		if(value != null && e.getID() == FocusEvent.FOCUS_LOST && super.isSelected() != lastValue) pushToValue();
	}
} // End BoundCheckBox
