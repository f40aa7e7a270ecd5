/*
 * A combo box that maps each shown item to a stored value by position in two parallel vectors. Its
 * selection is kept in step with a bound Value in both directions. Selecting an item calls
 * pushToValue, which writes the matching stored value, and a change in the Value calls
 * pullFromValue, which selects the item whose stored value equals it.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.util.Value;

import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;

public class ValueComboBox extends JComboBox
						   implements ValueBinding, ItemListener
{
	static final long serialVersionUID = 1L;
	/**
	 * The plain-style font is cached statically, so it is derived once from the first instance's
	 * font and shared by all later instances.
	 */
	protected static Font font = null;
	protected Vector displayItems;
	protected Vector itemValues;
	protected Value bound;
	protected boolean updating = false;
	
	public ValueComboBox() {
		super();
		displayItems = new Vector();
		itemValues = new Vector();
		setInputVerifier(FormattedInputVerifier.anyVerifier);
		if (font == null) {
			font = getFont().deriveFont(0);
		}
		setFont(font);
		addItemListener(this);
		setForeground(foreground);
		setBackground(background);
		bindValue(new Value());		
	}
	
	public void pullFromValue() {			
		int index = -1;
		Object item = null;
		if (bound!=null) {
			Object value = bound.getObject();
			// indexOf matches with equals; a null value or one not in itemValues leaves the index
			// at -1, which clears the selection.
			if (value!=null) index = itemValues.indexOf(value);
		}
		setSelectedIndex(index);
	}
	
	public boolean pushToValue() {		
		int index = getSelectedIndex();
		if (index==-1 || bound==null) return false;
		else {
			updating = true;
			bound.setObject(itemValues.get(index));
			updating = false;		
			return true;		
		}			
	}
	
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange()==ItemEvent.SELECTED) pushToValue();
	}	
	
	public void bindValue(Value value) {
		if (bound!=null) bound.removeChangeListener(this);
		bound = value;
		if (bound!=null) bound.addChangeListener(this);
		pullFromValue();
	}
	
	public Value getBoundValue() {
		return bound;
	}

	public void stateChanged(ChangeEvent e) {
		pullFromValue();	
	}

	public Object getSelectedValue() {
		int index = getSelectedIndex();
		if (index!=-1)
			return itemValues.get(index);
		else
			return null;
	}

	public Object getSelectedLabel() {
		int index = getSelectedIndex();
		if (index!=-1)
			return displayItems.get(index);
		else
			return null;	
	}

	public void addItems(Collection items) {
		displayItems.addAll(items);
		itemValues.addAll(items);
		setModel(new DefaultComboBoxModel(displayItems));
	}
}
