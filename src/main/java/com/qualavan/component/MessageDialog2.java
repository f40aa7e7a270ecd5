package com.qualavan.component;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.JDialog;

/**
 * A non-modal window showing one component, such as a progress message that the owner keeps
 * updating. Closing it through the title bar runs the close action when one is set, otherwise it
 * just disposes the window.
 */
public class MessageDialog2 extends JDialog
{
	protected Action closeAction = null;

	public MessageDialog2(Component message)
	{
		super();
		setModal(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(message, BorderLayout.CENTER);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (closeAction != null)
					closeAction.actionPerformed(new ActionEvent(MessageDialog2.this,
							ActionEvent.ACTION_PERFORMED, "close"));
				else
					dispose();
			}
		});
	}

	/** The action run when the window is closed through its title bar. */
	public void setCloseAction(Action action)
	{
		closeAction = action;
	}
}
