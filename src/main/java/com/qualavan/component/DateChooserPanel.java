/*
 * Shows a date either as an editable date field or, for a dynamic date, as a text label, and
 * switches between the two with a card layout. A "..." button opens a chooser dialog. A shared
 * Value holds the date: pullFromValue copies it into the widgets, and pushToValue writes the
 * panel's DynamicDate back. The updating flag is raised during a push so that the change event
 * returning from the Value does not pull back into the widgets. Edits in the date field arrive
 * through stateChanged and are pushed, while chooser results are written straight to the Value.
 */
package com.qualavan.component;

import com.qualavan.util.DynamicDate;
import com.qualavan.util.Value;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

public class DateChooserPanel extends JPanel implements ValueBinding, java.awt.event.ActionListener
{
	static final long serialVersionUID = 1L;

	protected com.qualavan.util.chooser.DateChooserDialog chooser = null;
	protected DateTextField datePicker;
	protected JButton chooserButton;
	protected JLabel dynamicLabel;
	protected CardLayout cardLayout = new CardLayout();
	protected JPanel cardPanel = new JPanel(cardLayout);
	protected Value value = null;
	protected DynamicDate date = new DynamicDate();
	protected boolean updating = false;

	public DateChooserPanel() { this(true); }

	public DateChooserPanel(boolean t)
	{
		chooser = new com.qualavan.util.chooser.DateChooserDialog(t);
		datePicker = new DateTextField();
		datePicker.getBoundValue().addChangeListener(this);
		chooserButton = new JButton("...");
		chooserButton.addActionListener(this);

		dynamicLabel = new JLabel();
		dynamicLabel.setForeground(Color.black);

		cardPanel.add(datePicker, "regular");
		cardPanel.add(dynamicLabel, "dynamic");

		this.setLayout(new com.qualavan.util.layout.TrailingSquareLayout());
		this.add(cardPanel);
		this.add(chooserButton);

		// Binding a fresh Value that wraps the initial DynamicDate runs pullFromValue, so the
		// panel starts out showing that date.
		this.bindValue(new Value(date));
	}

	public void bindValue(Value v)
	{
		// Detach from the old Value first, so its later changes no longer reach this panel.
		if(value != null)
			value.removeChangeListener(this);
		value = v;
		if(value != null)
			value.addChangeListener(this);
		pullFromValue();
	}

	public Value getBoundValue() { return value; }

	public void pullFromValue()
	{
		if(!updating)
		{
			try
			{
				// A Value that is null or not yet a DynamicDate is converted and stored back, so
				// later pulls take the else branch. The java.sql.Date test must come first because
				// java.sql.Date is itself a java.util.Date; any other object becomes a new
				// DynamicDate().
				if(value.isNull() || !(value.getObject() instanceof DynamicDate))
				{
					Object o = value.getObject();
					if(o instanceof java.sql.Date)
					{
						date = new DynamicDate((java.sql.Date)o);
					}
					else if(o instanceof java.util.Date)
					{
						date = new DynamicDate(((java.util.Date)o).getTime());
					}
					else
					{
						date = new DynamicDate();
					}
					value.setObject(date);
					datePicker.setDate(date);
				}
				else
				{
					DynamicDate d = (DynamicDate) value.getObject();
					if(d.isDynamic())
					{
						// A dynamic date is refreshed, then shown by its type description, with
						// the concrete date in the tooltip.
						d.update();
						dynamicLabel.setText(DynamicDate.getDynamicDescription(d.getType()));
						dynamicLabel.setToolTipText(d.getDateLabel());
						cardLayout.show(cardPanel, "dynamic");
					}
					else
					{
						datePicker.setDate(d);
						cardLayout.show(cardPanel, "regular");
					}
					date = d;
				}
			}
			catch(Exception e) { }
		}
	}

	public boolean pushToValue()
	{
		try
		{
			// Raised before setObject so the change event fired back at this panel skips
			// pullFromValue; it is reset on both the failure and success paths.
			updating = true;
			value.setObject(date);
		}
		catch(Exception e)
		{
			updating = false;
			return false;
		}
		updating = false;
		return true;
	}

	public void stateChanged(ChangeEvent e)
	{
		if(e.getSource() == value)
			pullFromValue();
		else if(e.getSource() == datePicker.getBoundValue())
		{
			// Copies the field's date into the panel's DynamicDate, then pushes it so other
			// listeners of the Value see the edit.
			date.setDate(datePicker.getBoundValue().getDate());
			pushToValue();
		}
	}

	public void setDate(java.util.Date d)
	{
		date.setDate(d);
		value.setObject(date);
	}

	public void addActionListener(java.awt.event.ActionListener a)
	{
		datePicker.addActionListener(a);
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		// An empty value opens the chooser at the current date; otherwise it opens at the bound
		// date. Whatever the chooser returns is then stored.
		if(this.getBoundValue().getString().equals(""))
			chooser.showDialog(new java.util.Date());
		else
			chooser.showDialog(getBoundValue().getDate());
		value.setObject(chooser.getDynamicDate());
	}

	/** registers the listener on the date field and the chooser button. */
	public void addChildFocusListener(FocusListener f)
	{
		datePicker.addFocusListener(f);
		chooserButton.addFocusListener(f);
	}
}
