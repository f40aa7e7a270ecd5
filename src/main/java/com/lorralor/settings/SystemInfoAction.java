/*
 * Swing action that, whenever fired, shows a fixed information message dialog over the owner
 * component.
 */
package com.lorralor.settings;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * About action
 *
 */

public class SystemInfoAction extends AbstractAction
{

  /**
   * May be null; JOptionPane then places the dialog over a default frame.
   */
  JComponent owner = null;

  public SystemInfoAction(JComponent owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    JOptionPane.showMessageDialog(owner,
        "Version 3.0 May 26, 2003",
        "Copyright 2003",
        JOptionPane.INFORMATION_MESSAGE);
  }
}
