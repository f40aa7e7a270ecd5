/*
 * A label rendered in the chosen font, plus a browse button, edits a Font held in a bound Value.
 * The button opens FontEditor's custom editor inside a confirm dialog, and only OK applies the
 * result. showFont stores the font, updates the label and always pushes it to the Value. Changes
 * to the Value come back through stateChanged into pullFromValue. The updating flag lets
 * pullFromValue skip the change that pushToValue's own write causes.
 */
package com.qualavan.component;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.design.editors.FontEditor;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.qualavan.util.layout.TrailingSquareLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;

////////////////////////////////////////////////////////////////////////////////
//
// FontEditor2
//
////////////////////////////////////////////////////////////////////////////////
//
public class FontEditor2 extends JPanel implements ActionListener, ValueBinding
{
	protected Font font = null;	// currently chosen font
	/**
	 * This flag is true only while pushToValue is writing into the Value.
	 */
	protected boolean updating = false;
	protected Value value = null;
	
	protected JLabel fontLabel = new JLabel();
	protected JButton browseButton = new JButton("...");

	//////////////////////////////////////////////////////////////////////////// 
	//
	// FontEditor2
	//
	//
	public FontEditor2()
	{
		browseButton.addActionListener(this);
		fontLabel.setForeground(Color.black);
		
		setLayout(new TrailingSquareLayout());
		add(fontLabel);
		add(browseButton);

		setInputVerifier(FormattedInputVerifier.anyVerifier);
		
		bindValue(new Value());
		pullFromValue();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// actionPerformed
	//
	//	
	public void actionPerformed (ActionEvent e)
	{
		LatteOut.println(e);
		
        FontEditor fp = new FontEditor();

		// The dialog starts from the current font, which may be null.
		fp.setValue(getSelectedFont());
        
		int option = JOptionPane.showConfirmDialog(this, fp.getCustomEditor(), "Font", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);

		if (option == JOptionPane.OK_OPTION)
		{
			// showFont also pushes the chosen font into the bound Value.
			showFont((Font) fp.getValue());
		}
	}

	public void bindValue (Value value)
	{
		// The old Value is detached so its later changes no longer redraw this editor.
		if (this.value != null)
		{
			this.value.removeChangeListener(this);
		}
		
		this.value = value;
		
		if (this.value != null)
		{
			this.value.addChangeListener(this);
		}
		
		// With a null Value, getObject throws and the catch shows "No font selected"; showFont's
		// push then throws inside pushToValue, which returns false.
		pullFromValue();
	}	
	
	public Value getBoundValue()
	{
		return value;
	}
	
	public void stateChanged (ChangeEvent e)
	{
		pullFromValue();
	}
	
	public boolean pushToValue()
	{
		try
		{
			updating = true;
			// Any change event fired during this write reaches pullFromValue while updating is
			// true, so it is ignored.
			value.setObject(font);
		}
		catch (Exception e)
		{
			updating = false;
			return false;
		}
		
		updating = false;
		
		return true;
	}
	
	public void pullFromValue()
	{
		if (!updating)
		{
			try
			{
				Object o = value.getObject();
				
				// Any object that is not a Font, null included, is shown as no font.
				if (o instanceof Font)
				{
					showFont((Font) o);
				}
				else
				{
					showFont(null);
				}
			}
			catch (Exception e)
			{
				showFont(null);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////////// 
	//
	// showFont
	//
	//	
	public void showFont (Font f)
	{
		font = f;
		
		if (font == null)
		{
			// With no font chosen, the label borrows the button's font so the placeholder text
			// renders normally.
			fontLabel.setFont(browseButton.getFont());
			fontLabel.setText("No font selected");
		}
		else
		{
			// For example, a bold Font named Dialog of size 12 gives "Dialog 12" followed by the
			// style name from FontEditor.getStyleName.
			String text = font.getName() + " " + font.getSize() + " " + FontEditor.getStyleName(font.getStyle());
			fontLabel.setFont(font);
			fontLabel.setText(text);
		}
		
		// Every display change writes back; so if the Value held a String, pulling shows no font
		// and then sets the Value to null.
		pushToValue();
	}
	
	//////////////////////////////////////////////////////////////////////////// 
	//
	// getSelectedFont
	//
	//	
	public Font getSelectedFont()
	{
		return font;
	}
}
