/*
 * Runs a ProcessThread behind a small progress window. A start event creates the thread from
 * processClass, asks canStart, builds an internal frame with a 0 to 100 bar, and starts the
 * thread. The cancel button is wired both to the thread, which raises its cancel flag, and to this
 * action, which disposes the window. The thread reports completion through onFinished, which
 * relabels the window and button.
 */
package com.qualavan.threads;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.qualavan.view.latteJFrame;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public abstract class ProcessDialog extends ViewAction {
    JComponent parentComponent;
    latteJFrame frame;
    protected DatabaseConnection database;
    Class processClass;
    String title;
    protected ProcessThread process;
    JInternalFrame internalFrame;
    JProgressBar progressBar;
    JButton cancelButton;
    JPanel progressPanel;
    JPanel contentPanel;

    public ProcessDialog(JComponent parent, DatabaseConnection database, Class
                         processClass,
                         String title) {
        super(parent);
        parentComponent = null;
        frame = null;
        parentComponent = parent;
        this.database = database;
        this.processClass = processClass;
        this.title = title;
    }

    public ProcessDialog(DatabaseConnection database, Class processClass,
                         String title) {
        parentComponent = null;
        frame = null;
        this.database = database;
        this.processClass = processClass;
        this.title = title;
    }

    public void actionPerformed(ActionEvent e) {
        // Before the first start cancelButton is null, so any source lands in the start branch;
        // afterwards only the button's own events tear the window down.
        if (e.getSource() != cancelButton) {
            try {
                // processClass needs a public no-argument constructor. If creation fails, a
                // message is logged and nothing is started.
                process = (ProcessThread) processClass.newInstance();
            } catch (Exception exception) {
                LatteOut.println("Process Thread Creation Exception");
                return;
            }
            // When the subclass refuses, the created thread is dropped unstarted and no window is
            // built.
            if (!canStart()) {
                return;
            }
            internalFrame = new JInternalFrame(title);
            progressBar = new JProgressBar(0, 100);
            progressBar.setValue(0);
            progressBar.setStringPainted(true);
            cancelButton = new JButton(LABundle.getLAString(1));
            progressPanel = new JPanel();
            progressPanel.add(progressBar);
            contentPanel = new JPanel();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(progressPanel, "North");
            contentPanel.add(cancelButton, "South");
            contentPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            internalFrame.setContentPane(contentPanel);
            internalFrame.pack();
            internalFrame.setVisible(true);
            // A parent receives the internal frame directly; otherwise a standalone frame is
            // created at 110,230 with size 250 by 300.
            if (parentComponent != null) {
                parentComponent.add(internalFrame);
            } else {
                frame = new latteJFrame();
                frame.getContentPane().add(internalFrame);
                frame.setLocation(new Point(110, 230));
                frame.setTitle(title);
                frame.setSize(250, 300);
                frame.setVisible(true);
            }
            internalFrame.setVisible(true);
            // The thread must get its bar and owner before start, since setProgressValue and
            // notifyFinished use them without null checks.
            process.setProgressBar(progressBar);
            process.setOwner(this);
            cancelButton.addActionListener(process);
            cancelButton.addActionListener(this);
            process.start();
        } else {
            // Fields are nulled so a later onFinished sees the closed window and returns.
            internalFrame.dispose();
            internalFrame = null;
            if (frame != null) {
                // The standalone frame is disposed.
                frame.dispose();
            }
            progressBar = null;
            cancelButton = null;
            progressPanel = null;
            contentPanel = null;
        }
    }

    public void onFinished() {
        // Copies the fields into locals because the cancel branch may null them meanwhile; a null
        // means the window is already closed.
        JProgressBar bar = progressBar;
        JInternalFrame window = internalFrame;
        JButton button = cancelButton;
        if (bar == null || window == null || button == null) {
            return;
        }
        bar.setValue(bar.getMaximum());
        // Row 2 becomes the title and row 3 the button text; the button still leads to the cancel
        // branch, so clicking it closes the window.
        window.setTitle(LABundle.getLAString(2));
        button.setText(LABundle.getLAString(3));
    }

    protected abstract boolean canStart();
}
