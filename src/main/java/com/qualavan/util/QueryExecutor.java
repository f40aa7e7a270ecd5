package com.qualavan.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs a ProgressTask on its own thread. waitForCompletion blocks until the task is over; called
 * on the event thread it shows a modal dialog with the task's status meanwhile, so the interface
 * keeps painting. The result is the task's return value, or the exception it threw.
 */
public class QueryExecutor extends Thread {

	protected Component parent;
	protected ProgressTask task;
	protected volatile boolean done = false;
	protected Object result = null;
	protected Exception exception = null;
	protected JDialog dialog = null;

	public QueryExecutor(Component parent, ProgressTask task) {
		super("QueryExecutor");
		this.parent = parent;
		this.task = task;
	}

	public void run() {
		try {
			result = task.execute();
		} catch(Exception e) {
			LatteOut.println("Exception running task = " + e);
			exception = e;
			result = e;
		} finally {
			done = true;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if(dialog != null)
						dialog.dispose();
				}
			});
		}
	}

	/**
	 * Returns once the task is over. On the event thread a modal progress dialog is shown until
	 * then.
	 */
	public void waitForCompletion() {
		if(SwingUtilities.isEventDispatchThread() && !GraphicsEnvironment.isHeadless()) {
			showProgressDialog();
		}
		try {
			join();
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	protected void showProgressDialog() {
		Window owner = parent == null ? null
				: (parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent));
		dialog = new JDialog(owner, task.getDescription(), Dialog.ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		final JLabel status = new JLabel(String.valueOf(task.getStatus()));
		status.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		dialog.getContentPane().add(status, BorderLayout.CENTER);
		dialog.getContentPane().add(bar, BorderLayout.SOUTH);
		dialog.setSize(360, 110);
		dialog.setLocationRelativeTo(owner);
		Timer timer = new Timer(250, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				status.setText(String.valueOf(task.getStatus()));
				if(done)
					dialog.dispose();
			}
		});
		timer.start();
		if(!done)
			dialog.setVisible(true);
		timer.stop();
	}

	public boolean isDone() {
		return done;
	}

	public boolean hasFailed() {
		return exception != null;
	}

	public Exception getException() {
		return exception;
	}

	public Object getResult() {
		return result;
	}
}
