/*
 * Shows a non-resizable frame with an EntryPanel above a Done/Cancel strip and records whether the
 * user left through Done. Each panel gets a type listener, which turns Done on or off, and a
 * status listener, which replaces the panel with the subclass chosen by the status index. The
 * replacement carries over both indexes and both listeners. Done stays disabled while either index
 * is 0. Callers read isConfirmed() and getContentPanel() after the frame is disposed.
 */
package com.qualavan.schedule;

import com.qualavan.util.SwingUtil;
import com.qualavan.view.latteJFrame;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * ScheduleDialog
 * A frame to collect scheduling information for 
 * a task. Uses an EntryPanel and a button strip.
 * The EntryPanel does most of the work, we just
 * collect the results.
 */
public class ScheduleDialog extends latteJFrame implements ActionListener {

  protected JButton doneButton;
  protected JButton cancelButton;
  protected EntryPanel contentPanel;
  /**
   * Set only by the Done button; it stays false after Cancel or any other way of closing the
   * frame.
   */
  protected boolean confirmed = false;

  public ScheduleDialog(String title) {
    super(title);
    contentPanel = new BlankEntryPanel();
    contentPanel.addTypeListener(new ButtonStateListener());
    contentPanel.addStatusListener(new PanelSwapListener());
    initLayout();
  }
  
  public ScheduleDialog(EntryPanel panel) {
    super(LABundle.getLAString(16));
    contentPanel = panel;
    contentPanel.addTypeListener(new ButtonStateListener());
    contentPanel.addStatusListener(new PanelSwapListener());
    initLayout();
    // This must follow initLayout, which creates Done disabled. It enables Done whatever the
    // supplied panel's indexes are, until a listener event re-evaluates them.
    doneButton.setEnabled(true);
  }

  /**
   * setVisible(true) runs here, so the frame is already showing when a constructor finishes its
   * remaining steps.
   */
  public void initLayout() {
    getContentPane().add("Center", contentPanel);
    getContentPane().add("South", createButtonPanel());
    setLocation(new Point(280, 80));
    setResizable(false);
    pack();
    setVisible(true);
  }

  private JPanel createButtonPanel() {
    doneButton = new JButton(LABundle.getLAString(17),
                             SwingUtil.loadIconFrom("images/done.gif", getClass()));
    doneButton.setVerticalTextPosition(AbstractButton.CENTER);
    doneButton.setHorizontalTextPosition(AbstractButton.LEFT);
    doneButton.setEnabled(false);
    doneButton.addActionListener(this);

    cancelButton = new JButton(LABundle.getLAString(18),
                               SwingUtil.loadIconFrom("images/cancel.gif", getClass()));
    cancelButton.setVerticalTextPosition(AbstractButton.CENTER);
    cancelButton.setHorizontalTextPosition(AbstractButton.LEFT);
    cancelButton.addActionListener(this);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout( new GridLayout(1, 2) );
    buttonPanel.add(doneButton);
    buttonPanel.add(cancelButton);

    return buttonPanel;
  }

  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    if (source == doneButton) {
      confirmed = true;
      dispose();
      return;
    }
    if (source == cancelButton) {
      dispose();
      return;
    }
  }

  public boolean isConfirmed() { return confirmed; }

  public EntryPanel getContentPanel() { return contentPanel; }

  /**
   * Replaces the entry panel with one matching the chosen frequency.
   */
  class PanelSwapListener implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
      // Both indexes are read before the old panel is removed, because the replacement is created
      // blank and needs them copied in.
      int oldType = contentPanel.getTypeIndex();
      int oldStatus = contentPanel.getStatusIndex();

      if ((oldType == 0) || (oldStatus == 0))
      { doneButton.setEnabled(false); }
      else
      { doneButton.setEnabled(true); }

      remove(contentPanel);
      // A status outside 0-4 matches no case, so contentPanel still refers to the removed panel
      // and that panel is added back.
      switch(oldStatus) {
        case 0: contentPanel = new BlankEntryPanel();
                break;
        case 1: contentPanel = new DailyEntryPanel();
                break;
        case 2: contentPanel = new WeekdayPanel();
                break;
        case 3: contentPanel = new DateTimeEditor();
                break;
        case 4: contentPanel = new HourlyEntryPanel();
                break;
      }

      contentPanel.setTypeIndex(oldType);
      contentPanel.setStatusIndex(oldStatus);
      // Listeners are attached anew because the earlier ones were registered on the old panel
      // object, not on the frame.
      contentPanel.addTypeListener(new ButtonStateListener());
      contentPanel.addStatusListener(new PanelSwapListener());
      contentPanel.updateUI();

      getContentPane().add("Center", contentPanel);
      // pack re-fits the frame to the replacement panel's preferred size; setResizable(false) only
      // blocks resizing by the user.
      pack();
    }
  }

  /**
   * Applies the same rule as the swap listener: Done is enabled only when neither the type nor the
   * status index is 0.
   */
  class ButtonStateListener implements ActionListener {
    public void actionPerformed(ActionEvent ev) {
      if ((contentPanel.getTypeIndex() == 0) || (contentPanel.getStatusIndex() == 0))
      { doneButton.setEnabled(false); }
      else
      { doneButton.setEnabled(true); }
    }
  }
}
