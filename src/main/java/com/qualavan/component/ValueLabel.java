/*
 * A label displays a bound Value's string form and refreshes whenever that Value fires a change.
 * bindValue moves the change listener from the old Value to the new one. pushToValue writes the
 * label text back as a String, and the updating flag keeps the change that write causes from being
 * read back.
 */
package com.qualavan.component;

import com.qualavan.util.Value;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;

////////////////////////////////////////////////////////////////////////////////
//
// ValueLabel
//
////////////////////////////////////////////////////////////////////////////////
//
public class ValueLabel extends JLabel implements ValueBinding
{
	/**
	 * Must be non-null whenever a refresh happens, since pullFromValue calls getString on it
	 * without a check.
	 */
	protected Value value;
	protected boolean updating = false;
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// ValueLabel
	//
	//
	public ValueLabel()
	{
		setForeground(Color.black);
		// The label uses the plain-style version of its default font.
		setFont(getFont().deriveFont(Font.PLAIN));
		bindValue(new Value());
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// bindValue
	//
	//	
	public void bindValue (Value value)
	{
		// The old Value is detached so it no longer drives this label.
		if (this.value != null)
		{
			this.value.removeChangeListener(this);
		}
		
		this.value = value;
		
		if (this.value != null)
		{
			this.value.addChangeListener(this);
		}
		
		pullFromValue();
	}	
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getBoundValue
	//
	//	
	public Value getBoundValue()
	{
		return value;
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// stateChanged
	//
	//	
	public void stateChanged (ChangeEvent e)
	{
		pullFromValue();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// pullFromValue
	//
	//
	public void pullFromValue()
	{
		if (!updating)
		{
			setText(value.getString());
		}
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// pushToValue
	//
	//	
	public boolean pushToValue()
	{
		// The flag brackets the write so the change event from setObject does not reset the text
		// while it is being stored.
		updating = true;
		value.setObject(getText());
		updating = false;
		
		// This method always reports success.
		return true;
	}
}
