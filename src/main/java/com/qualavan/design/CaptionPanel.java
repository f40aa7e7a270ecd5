/*
 * Shows a centered, plain-font label on a panel with the activeCaptionBorder background and a
 * preferred size of 100 by 50. When registered as a ComponentListener on an AttachedPanel, it
 * copies that panel's target height onto itself each time the panel moves.
 */
package com.qualavan.design;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Caption JPanel.
 */
public class CaptionPanel extends JPanel implements ComponentListener {

  JLabel label = new JLabel();

  Font font = null;

  public CaptionPanel() {
    // Field initializers run before this body, so font is still null here. It is derived from the
    // label's default font with the style forced to plain.
    if (this.font==null) {
      this.font = label.getFont().deriveFont(Font.PLAIN);
    }
    this.setPreferredSize(new Dimension(100,50));
    this.setLayout(new BorderLayout());
    this.setBackground(SystemColor.activeCaptionBorder);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setFont(this.font);
    this.add(label, BorderLayout.CENTER);
  }

  public void setCaption(String caption) {
    label.setText(caption);
  }

  public String getCaption() {
    return label.getText();
  }

  // implements ComponentListener
  public void componentMoved(ComponentEvent e) {
    // The event source must be an AttachedPanel; any other component raises a ClassCastException.
    int attachHeight = ((AttachedPanel) e.getSource()).getTarget().getHeight();
    this.setSize(this.getWidth(), attachHeight);
    this.invalidate();
  }

  public void componentResized(ComponentEvent e) {
  }

  public void componentShown(ComponentEvent e) { }

  public void componentHidden(ComponentEvent e) { }

}
