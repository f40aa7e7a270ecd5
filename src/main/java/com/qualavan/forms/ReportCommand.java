/*
 * Swing action that builds a report form on a worker thread. Each run shows a small titled frame
 * and opens a separate connection with auto-commit off. It gets the form from the subclass's
 * isAttached, runs prepareData unless skipPrepare is set, and wraps the form in a TransactionForm
 * inside that frame. On success the frame grows and onFinished runs; otherwise the frame is
 * disposed.
 */
package com.qualavan.forms;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.view.latteJFrame;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Action that prepares a ReportForm on a background thread
 * and shows it in its own frame
 */
public abstract class ReportCommand extends AbstractAction {

	protected DatabaseConnection database;
	protected com.qualavan.forms.ReportForm report;
	protected boolean showResult = true;
	protected boolean skipPrepare = false;

	public ReportCommand(DatabaseConnection con, boolean showResult, boolean prepared) {
		super();
		database = con;
		this.showResult = showResult;
		this.skipPrepare = prepared;
	}

	public ReportCommand(DatabaseConnection con, boolean showResult) {
		super();
		database = con;
		this.showResult = showResult;
	}

	public ReportCommand(DatabaseConnection con) {
		database = con;
	}

	public void actionPerformed(ActionEvent ev) {
		new Thread(new Runnable() {
		 	public void run() {
				com.qualavan.forms.ReportForm repForm = null;
	 			latteJFrame frame = new latteJFrame();
				frame.setTitle(LABundle.getLAString(76));
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				// On a 1920x1080 screen the waiting frame is 960x135 at (480, 540).
				int width = Toolkit.getDefaultToolkit().getScreenSize().width;
				int height = Toolkit.getDefaultToolkit().getScreenSize().height;
				frame.setLocation(new Point(width/4, height/2));
				frame.setSize(width/2, height/8);
				frame.setVisible(true);
				// Runs of the same command prepare one at a time, each showing its frame before it
				// waits.
				synchronized (ReportCommand.this) {
				try {
					// The field takes the new connection, so the next run opens its connection
					// from this one.
					database = database.openSeparateConnection("DD action");
					database.setAutoCommit(false);
					repForm = isAttached();
					if (repForm != null) {
						if (!skipPrepare) {
							repForm.prepareData();
						}
						new TransactionForm(repForm, frame, showResult, skipPrepare);
					}
				} catch (Exception e) {
					e.printStackTrace();
					repForm = null;
					JOptionPane.showMessageDialog(frame, String.valueOf(e));
				}
				}
				
				if (repForm != null) {
					// The frame fills the width and 95% of the height, which is 1920x1026 on 1080
					// lines, unless pack resizes it.
					frame.setLocation(new Point(0, 0));
					frame.setSize(width, (int) (height*0.95));
					if (repForm.shouldPack()) {
						frame.pack();
					}
					frame.setVisible(true);
					repForm.onFinished();
					
				} else {
					frame.dispose();
					frame = null;
				}
		 	}
		}).start();
	}

	abstract protected ReportForm isAttached();
}
