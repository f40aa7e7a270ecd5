/*
 * A dialog offers one text field and three checkboxes, laid out as label and control pairs, with
 * OK and Cancel below. Cancel only hides the dialog. OK does nothing by itself: callers attach
 * handlers through addOkListener and read the state with getOptions or the individual getters.
 * Options is a snapshot of the four inputs that setOptions can load back. Showing the dialog
 * focuses the text field and selects its contents.
 */
package com.qualavan.component;

import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

////////////////////////////////////////////////////////////////////////////////
//
// OptionsDialog
//
////////////////////////////////////////////////////////////////////////////////
//
public class OptionsDialog extends JDialog
{
	/**
	 * The options encapsulated by the OptionsDialog.
	 */
	public class Options
	{
		/**
		 * equals calls text.equals, so text must not be null on the instance whose equals is
		 * called.
		 */
		public String text;
		public boolean firstFlag;
		public boolean secondFlag;
		
		public boolean thirdFlag;
		
		@Override
		public boolean equals (Object object)
		{
			boolean result = false;
			
			if (object instanceof Options)
			{
				Options options = (Options)object;
				// Two snapshots are equal only when the text matches exactly, case included, and
				// all three flags match.
				result = 	text.equals(options.text) && 
							firstFlag == options.firstFlag &&
							secondFlag == options.secondFlag &&
							thirdFlag == options.thirdFlag;
			}
			
			return result;
		}
	}	
	
	/**
	 * All visible strings come from LABundle by key; the two trailing spaces keep the label apart
	 * from the text field.
	 */
	JLabel label = new JLabel(LABundle.getLAString(30) + "  ");
	JTextField textField = new JTextField();
	JCheckBox firstCheck = new JCheckBox(LABundle.getLAString(31));
	JCheckBox secondCheck = new JCheckBox(LABundle.getLAString(32));
	JCheckBox thirdCheck = new JCheckBox(LABundle.getLAString(33));
	JButton okButton = new JButton(LABundle.getLAString(34));
	JButton cancelButton = new JButton(LABundle.getLAString(35));
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// OptionsDialog
	//
	//
	public OptionsDialog (Component parentComponent)
	{
		// This constructor makes the dialog non-modal.
		this(parentComponent, false);
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// OptionsDialog
	//
	//		
	public OptionsDialog (Component parentComponent, boolean modal)
	{	
		// parentComponent must be non-null and showing on screen, because the last step of this
		// constructor calls its getLocationOnScreen.
		super (JOptionPane.getFrameForComponent(parentComponent), LABundle.getLAString(36), modal);
		setResizable(false);
		
		JPanel middlePanel = new JPanel(new GridPairLayout());
		middlePanel.add(label);	
		middlePanel.add(textField);
		
		// Each empty JPanel fills the label slot beside a checkbox, so components are always added
		// in pairs.
		middlePanel.add(new JPanel());
		middlePanel.add(firstCheck);
		
		middlePanel.add(new JPanel());
		middlePanel.add(secondCheck);
		
		middlePanel.add(new JPanel());
		middlePanel.add(thirdCheck);

		JPanel buttonPanel = new JPanel(new FlowLayout());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(10, 10, 5, 10));
		mainPanel.add(middlePanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		
		okButton.setDefaultCapable(true);
		// Cancel copies OK's preferred size so the two buttons match.
		cancelButton.setPreferredSize(okButton.getPreferredSize());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		// Pressing Enter in the dialog triggers OK.
		getRootPane().setDefaultButton(okButton);
		
		cancelButton.addActionListener (new ActionListener()
		{
			public void actionPerformed (ActionEvent event)
			{
				setVisible(false);
			}
		});
		
	    pack ();
	    // The dialog is made 100 pixels wider than its packed width to give the text field more
	    // room.
	    setSize (new Dimension (getWidth() + 100, getHeight()));
	    // The dialog is placed 100 pixels right of and below the parent's top-left corner on
	    // screen.
	    setLocation (new Point (parentComponent.getLocationOnScreen().x + 100, parentComponent.getLocationOnScreen().y + 100));
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setVisible
	//
	//
	@Override
	public void setVisible (boolean visibility)
	{
		super.setVisible(visibility);
		
		if (visibility)
		{
			// Focusing the field and selecting all its text lets typing replace the previous text
			// at once.
			textField.requestFocus();
			textField.selectAll();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// addOkListener
	//
	//	
	public void addOkListener (ActionListener listener)
	{
		// OK has no built-in handler, so a listener must read the options and hide the dialog
		// itself.
		okButton.addActionListener(listener);
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// removeOkListener
	//
	//	
	public void removeOkListener (ActionListener listener)
	{
		okButton.removeActionListener(listener);
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setText
	//
	//
	public void setText (String s)
	{
		textField.setText(s);
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getText
	//
	//
	public String getText ()
	{
		return textField.getText();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getOptions
	//
	//
	public Options getOptions ()
	{
		// Options is an inner class, so it is created here with this dialog as its enclosing
		// instance; later edits in the dialog do not change the snapshot.
		Options options 	= new Options();
		options.text 		= getText();
		options.firstFlag 	= isFirstChecked();
		options.secondFlag 	= isSecondChecked();
		options.thirdFlag 	= isThirdChecked();
		
		return options;
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// setOptions
	//
	//
	public void setOptions (Options options)
	{
		// A null argument clears only the text; the checkboxes keep their current state.
		if (options == null)
		{
			setText("");
		}
		else
		{
			setText(options.text);
			firstCheck.setSelected(options.firstFlag);
			secondCheck.setSelected(options.secondFlag);		
			thirdCheck.setSelected(options.thirdFlag);		
		}
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// isFirstChecked
	//
	//
	public boolean isFirstChecked ()
	{
		return firstCheck.isSelected();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// isSecondChecked
	//
	//	
	public boolean isSecondChecked ()
	{
		return secondCheck.isSelected();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// isThirdChecked
	//
	//	
	public boolean isThirdChecked ()
	{
		return thirdCheck.isSelected();
	}
}
