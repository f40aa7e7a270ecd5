package com.qualavan.gridPlus.frames;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A frame whose content sits above a row of OK and Close buttons. The buttons stay hidden until an
 * owner attaches listeners to them. Closing the window through its title bar runs the close
 * listeners; with none attached the frame just disposes itself.
 */
public class BaseFrame extends JFrame
{
	private JPanel body;
	private JButton okButton;
	private JButton closeButton;

	public BaseFrame(String title)
	{
		super(title);
		JPanel outer = new JPanel(new BorderLayout());
		JPanel content = new JPanel(new BorderLayout());
		outer.add(content, BorderLayout.CENTER);

		okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
		okButton.setVisible(false);
		closeButton = new JButton(UIManager.getString("InternalFrameTitlePane.closeButtonText"));
		closeButton.setVisible(false);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(closeButton);
		outer.add(buttons, BorderLayout.SOUTH);

		setContentPane(outer);
		// from here on, subclasses fill the area above the buttons
		body = content;

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (closeButton.getActionListeners().length > 0)
					closeButton.doClick();
				else
					dispose();
			}
		});
	}

	/** The panel above the buttons. */
	@Override
	public Container getContentPane()
	{
		return body != null ? body : super.getContentPane();
	}

	/** Adds a listener run when the frame is closed, by its button or its title bar. */
	public void addCloseListener(ActionListener listener)
	{
		closeButton.addActionListener(listener);
		closeButton.setVisible(true);
	}

	/** Same as addCloseListener. */
	public void addActionListener(ActionListener listener)
	{
		addCloseListener(listener);
	}

	/** Shows the OK button with okListener, and the Close button with closeListener. */
	public void setActions(ActionListener okListener, ActionListener closeListener)
	{
		okButton.addActionListener(okListener);
		okButton.setVisible(true);
		addCloseListener(closeListener);
	}
}
