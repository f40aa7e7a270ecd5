/*
 * Shows JOptionPane messages only while Mode.isOn(), pairing each dialog with a helper latteJFrame
 * at the same spot. The option-pane constructors build the pane and call showDialog, which centres
 * the dialog, shows the frame and then the dialog, and links the frame's activation to raising the
 * dialog. As the pane's ancestor listener, this object disposes the frame when the dialog goes
 * away and moves the frame along when the dialog moves. The constructor that takes a parent
 * component uses showConfirmDialog instead and keeps its answer in result.
 */
package com.qualavan.component;

import com.qualavan.view.Mode;
import com.qualavan.view.latteJFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class MessageDialog implements AncestorListener
{
	protected latteJFrame frame;
	protected JDialog dialog;
	protected JOptionPane optionPane;
	protected Point location;
	String title=null;
	private int result = 0;

	public MessageDialog()
	{
		frame = new latteJFrame();
		dialog = new JDialog();
		// Placeholder position, used until showDialog computes a centred one.
		location = new Point(265, 180);
	}

	public MessageDialog(Object message, String t, int messageType, int optionType)
	{

		frame = new latteJFrame();
		dialog = new JDialog();
		location = new Point(265, 180);
		optionPane = new JOptionPane(message, messageType, optionType);
		title=t;
		showDialog();
	}

	//Custom dialog
	public MessageDialog(Object message, String t, int messageType, int optionType,Icon icon,
		Object[] options,
		Object initialValue)
	{
		frame = new latteJFrame();
		dialog = new JDialog();
		location = new Point(265, 180);
		optionPane = new JOptionPane(message,
			messageType,
			optionType,
			icon,
			options,
			initialValue);
		title=t;
		showDialog();
	}

	public MessageDialog(Component parentComponent, Object message,
		String t,int optionType, int messageType)
	{
		frame = new latteJFrame();
		dialog = new JDialog();
		location = new Point(265, 180);
		optionPane = new JOptionPane();
		title=t;
		// When Mode is off no dialog appears and result stays 0, the value JOptionPane uses for
		// YES or OK.
		if(Mode.isOn())
			result = JOptionPane.showConfirmDialog(frame, message, title, optionType,
				messageType);
	}

	/** keeps the dialog in front of its helper frame when the frame is activated. */
	public void linkWindowFocus()
	{
		if(Mode.isOn())
		{
			if(frame != null)
			{
				// Activating or restoring the helper frame sends it back and brings the dialog
				// forward, so reaching the frame lands the user on the dialog.
				frame.addWindowListener(new WindowAdapter()
				{
					public void windowActivated(WindowEvent evt)
					{
						if(frame != null) { frame.toBack(); }
						if(dialog != null) {dialog.toFront();}
					}
					public void windowDeiconified(WindowEvent evt)
					{
						if(frame != null) { frame.toBack(); }
						if(dialog != null) { dialog.toFront(); }
					}
				});
			}
		}
	}

	public Object getValue() { return optionPane.getValue(); }

	public int getResult() { return result; }

	void showDialog()
	{
		if(Mode.isOn())
		{
			// The listener is registered before createDialog, so placing the pane in the dialog
			// already produces ancestor events.
			optionPane.addAncestorListener(this);
			dialog = optionPane.createDialog(frame, title);

			//location
			Dimension screenSize =
				Toolkit.getDefaultToolkit().getScreenSize();
			int width = dialog.getSize().width;
			int height = dialog.getSize().height;
			// For example, a 1280x800 screen and a 400x200 dialog give x = (1280 - 400) / 2 = 440
			// and y = (800 - 200) / 2 = 300.
			int x = (screenSize.width - width) / 2;
			int y = (screenSize.height - height) / 2;
			location = new Point(x,y);

			//frame
			frame = new latteJFrame(title);
			frame.setLocation(location);

			linkWindowFocus();
			frame.setVisible(true);

			//dialog
			dialog.setLocation(location);
			// createDialog builds a modal dialog, so this call blocks until the dialog closes;
			// getValue is meaningful only after that.
			dialog.setVisible(true);
		}
	}

	public void ancestorAdded(AncestorEvent e) { }
	public void ancestorRemoved(AncestorEvent e)
	{
		if(Mode.isOn())
		{
			// Runs when the pane leaves its dialog. The helper frame is hidden, disposed and set
			// to null, so the window listener's null checks stop it from acting.
			frame.setVisible(false);
			frame.dispose();
			frame = null;
		}
	}
	public void  ancestorMoved(AncestorEvent e)
	{
		if(Mode.isOn())
		{
			// Keeps the helper frame under the dialog as the dialog is dragged.
			frame.setLocation(dialog.getLocation());
			dialog.toFront();
		}
	}
}
