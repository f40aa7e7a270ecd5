package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.awt.event.ActionEvent;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;

/**
 * Special type of JRadioButton that is bound to the value event system.
 */
public class BoundRadioButton extends JRadioButton implements ValueBinding
{
    protected Value value;
    protected boolean lastValue = false; 
    /**
     * Set while pushing, so the change the value sends back is not pulled in again.
     */
    protected boolean updating = false;

    public BoundRadioButton()
    {
        super();

		// besides the bound value, we also listen to our own changes,
		// so a new selection is pushed to the value.
        addChangeListener(this);
        setInputVerifier(FormattedInputVerifier.anyVerifier);
        bindValue(new Value());
    }

    /**
     * We have the bound thingy. We need to let it know when we change, and also
     * watch for changes
     */
    public void bindValue(Value v)
    {
        // Detach from the old value first so it no longer drives this button. A null v leaves the
        // button unbound; the pull then fails and is caught.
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
            // Events from this button push to the value; all others come from the value and are
            // pulled.
            if(ve.getSource() == this)
			    pushToValue(); // push to value
            else
                pullFromValue(); 
    }

	/**
	 * Update the selection from the bound value.
	 */
	public void pullFromValue()
	{
        if(updating) return;
        try
        {
            // pull from the linked value
            boolean newValue = value.getBoolean();
            // This fires a change event on the button, which pushes the same selection back to the
            // value.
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
		// With no bound value nothing can reject the selection, so it reports success.
		if(value != null)
		{
            boolean newValue = super.isSelected();
			// push to the linked value
			try
			{
                updating = true;
				// A rejected value returns false, which stops fireActionPerformed from notifying
				// listeners.
				value.setObject(new Boolean(newValue));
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
		if(pushToValue())
		{
			super.fireActionPerformed(e); 
		}
	}
} // End BoundRadioButton
