/*
 * Keeps a thin bar glued directly below a target component and lets the user collapse or expand
 * that target. The panel listens to the target's move and resize events and recomputes its bounds
 * from the target's each time, matching the target's x and width at a fixed rowHeight. A square
 * toggle on the left hides the target and disables the label button while it is selected. The
 * label button in the center can act as a drag handle once addDragListener has wired a handler to
 * it.
 */
package com.qualavan.design;

import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A bar placed directly below a target component, with a toggle button
 * that hides or shows the target.
 */
public class AttachedPanel extends JPanel implements ComponentListener {

  /**
   * The target must be non-null, since the constructor registers on it at once. If the target is
   * not laid out yet, its bounds are all zero, so the bar sits at the origin with zero width until
   * the target moves or resizes.
   */
  public AttachedPanel(JComponent target) {
    this.target = target;
    this.target.addComponentListener(this);
    Rectangle r = this.target.getBounds();
    // Example: a target at (10, 40) sized 200 by 60 gives bar bounds (10, 100, 200, 13) with the
    // default rowHeight.
    this.setBounds(r.x, r.y + r.height, r.width, rowHeight);
    // set up the label button
    button.setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
    button.setHorizontalAlignment(SwingConstants.LEFT);
    button.setFocusPainted(false);
    button.setMargin(new Insets(0, 0, 0, 0));
    // This must run before ExpandToggle is built below, because the toggle's constructor reads
    // font. The static font is derived once from the first panel's font and is then shared.
    if (font == null) {
      font = this.getFont().deriveFont(Font.PLAIN, (float) 9.0);
    }
    button.setFont(font);
    if (arrowIcon == null) {
      arrowIcon = SwingUtil.loadIconFrom("images/arrowup.gif", this.getClass());
    }
    button.setIcon(arrowIcon);
    // create the layout
    this.setLayout(new BorderLayout());
    // add the controls
    this.add(new ExpandToggle(), BorderLayout.WEST);
    this.add(button, BorderLayout.CENTER);
  }

  public JComponent getTarget() {
    return target;
  }

  /**
   * Unregistering first stops the old target's moves from dragging this bar along. Passing null
   * detaches the bar and leaves its bounds as they are.
   */
  public void setTarget(JComponent component) {
    if (target != null) {
      target.removeComponentListener(this);
    }
    target = component;
    if (target != null) {
      target.addComponentListener(this);
      updatePosition();
    }
  }

  public boolean isAttached() {
    return attached;
  }

  public void setAttached(boolean isAttached) {
    attached = isAttached;
  }

  public void setLabel(String text) {
    button.setText(text);
  }

  public void addDragListener(ResizeHandleListener handler) {
    button.addMouseListener(handler);
    button.addMouseMotionListener(handler);
  }

  ///////////////////////// Implementation //////////////////////////////
  protected void updatePosition() {
    Rectangle r = target.getBounds();
    this.setBounds(r.x, r.y + r.height, r.width, rowHeight);
  }

  /////// ComponentListener

  public void componentResized(ComponentEvent e) {
    updatePosition();
  }

  public void componentMoved(ComponentEvent e) {
    updatePosition();
  }
  /**
   * Both events are ignored, so hiding the target with the toggle leaves the bar and its toggle on
   * screen.
   */
  public void componentShown(ComponentEvent e) {
  }
  public void componentHidden(ComponentEvent e) {
  }

  /////////////////////// Toggle Button Inner class ///////////////////////
  private class ExpandToggle extends JToggleButton implements ActionListener {
    public ExpandToggle() {
      super();
      this.setPreferredSize(new Dimension(rowHeight, rowHeight));
      this.addActionListener(this);
      this.setMargin(new Insets(0, 0, 0, 0));
      this.setToolTipText(LABundle.getLAString(51));
      this.setFont(font);
    }

    /**
     * Example: zero insets on a 13 by 13 button draw a 13-pixel line at y 6, and while selected a
     * second line at x 6. The result is a plus while the target is hidden and a minus while it is
     * shown.
     */
    public void paintComponent(Graphics g) {
      super.paintComponent(g);
      Insets ins = this.getInsets();
      Rectangle area = new Rectangle(ins.left, ins.top, this.getWidth() - ins.left - ins.right,
          this.getHeight() - ins.top - ins.bottom);
      boolean expanded = this.isSelected();
      if (expanded) {
        g.setColor(Color.black);
        g.fillRect(area.x, ins.top + area.height / 2, area.width, 1);
        g.fillRect(ins.left + area.width / 2, area.y, 1, area.height);
      }
      else {
        g.setColor(Color.black);
        g.fillRect(area.x, ins.top + area.height / 2, area.width, 1);
      }
    }

    // hides or shows the target component
    public void actionPerformed(ActionEvent e) {
      boolean minimize = this.isSelected();
      AttachedPanel.this.getTarget().setVisible(!minimize);
      AttachedPanel.this.button.setEnabled(!minimize);
      if (minimize) {
        this.setToolTipText(LABundle.getLAString(52));
      }
      else {
        this.setToolTipText(LABundle.getLAString(51));
      }
    }
  }

  // height of the bar and size of the toggle button
  public static int rowHeight = 13;
  public static Font font = null;
  public static Icon arrowIcon = null;
  private JButton button = new JButton();
  private JComponent target;
  private boolean attached = true;
}
