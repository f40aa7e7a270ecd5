/*
 * Provides an integer spinner: a right-aligned text field with up and down arrow buttons stacked
 * at its right edge, laid out by the panel acting as its own LayoutManager. The current value
 * lives only in the text field's text and is parsed again on every read. setValue clamps to the
 * min/max range and fires a "spin" ActionEvent to spin listeners only when the number changes. The
 * arrow buttons, Enter in the field and the up/down keys all go through setValue, so they share
 * the same clamping and notification.
 */
package com.qualavan.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class IntSpinner extends JPanel
implements ActionListener, KeyListener, SwingConstants, LayoutManager {
  /**
   * Width in pixels of the arrow button column; layoutContainer gives the text field the remaining
   * width.
   */
  public final static int BUTTON_WIDTH = 16;

  private JTextField textField = new JTextField(4);
  private JButton upButton = new ArrowButton(NORTH);
  private JButton downButton = new ArrowButton(SOUTH);

  private int minValue = 0;
  private int maxValue = 100;
  private int step = 1;

  // Constructors
  public IntSpinner(int min, int max, int value, int stepSize) {
    // Reversed bounds are swapped, so (10, 5) gives the range 5..10.
    minValue = Math.min(min, max);
    maxValue = Math.max(min, max);
    // Clamps to the range; no spin listener is registered yet, so any event fired here reaches
    // nobody.
    this.setValue(value);
    this.setStep(stepSize);
    textField.setHorizontalAlignment(JTextField.RIGHT);
    // Needed even after setValue: the field starts empty, which parses as 0, so a value of 0 makes
    // setValue see no change and skip writing the text.
    textField.setText(Integer.toString(getValue()));
    setLayout(this);
    Dimension dimension = new Dimension(60, 24);
    setMinimumSize(dimension);
    setPreferredSize(dimension);
    setSize(dimension);
    add(textField);
    add(upButton);
    add(downButton);
    upButton.addActionListener(this);
    downButton.addActionListener(this);
    textField.addActionListener(this);
    textField.addKeyListener(this);
  }

  // Layout Manager methods
  public void addLayoutComponent(String s, Component c) {}

  public void removeLayoutComponent(Component c) {}

  /**
   * Consulted only while no explicit preferred size is set on the panel, and the constructor sets
   * one of 60x24.
   */
  public Dimension preferredLayoutSize(Container c) {
    return textField.getPreferredSize();
  }

  public Dimension minimumLayoutSize(Container c) {
    return textField.getMinimumSize();
  }

  /**
   * With a 60x24 size and no insets, the field gets 44x24, the up button 16x12 at x 44, and the
   * down button 16x12 below it at y 12.
   */
  public void layoutContainer(Container c) {
    Insets insets = c.getInsets();
    int height = c.getSize().height - (insets.top + insets.bottom);
    int width = c.getSize().width - (insets.left + insets.right);
    textField.setBounds(insets.left, insets.top,
        width-BUTTON_WIDTH, height);
    upButton.setBounds(width-BUTTON_WIDTH, insets.top,
        BUTTON_WIDTH, height/2);
    downButton.setBounds(width-BUTTON_WIDTH, insets.top+height/2,
        BUTTON_WIDTH, height/2);
  }

  // Public methods
  public void setMinValue(int newMinValue) {
    // Keep max >= min
    if (newMinValue > getMaxValue()) newMinValue = maxValue;
    // Keep current selection within bounds
    if (getValue() < newMinValue) setValue(newMinValue);
    this.minValue = newMinValue;
  }

  public void setMaxValue(int newMaxValue) {
    // Keep max >= min
    if (newMaxValue < getMinValue()) newMaxValue = minValue;
    // Keep current selection within bounds
    if (getValue() > newMaxValue) setValue(newMaxValue);
    this.maxValue = newMaxValue;
  }

  /**
   * Clamps against the maximum first, then the minimum; with range 0..100, 150 becomes 100 and -3
   * becomes 0. The text is rewritten and a spin event fired only when the clamped number differs
   * from the parsed current text.
   */
  public void setValue(int n) {
    // Keep selection within bounds
    if (n > getMaxValue()) n = getMaxValue();
    if (n < getMinValue()) n = getMinValue();
    // Avoid firing events if no change
    if (n != getValue()) {
      textField.setText(Integer.toString(n));
      fireSpinEvent();
    }
  }

  /**
   * No range check: a step of 0 makes the arrows leave the value unchanged, and a negative step
   * reverses their direction.
   */
  public void setStep(int step) {
    this.step = step;
  }

  public int getMinValue() { return minValue; }
  public int getMaxValue() { return maxValue; }
  public int getStep() { return step; }
  /**
   * Not cached; each call parses whatever is currently in the text field.
   */
  public int getValue() { return parseText(textField); }

  // Protected methods
  protected int parseText(JTextField tf) {
    // Empty text, null text and anything Integer.parseInt rejects, such as letters, spaces or
    // numbers beyond the int range, all read as 0.
    int n = 0;
    String text = tf.getText();
    if (text != null && !text.equals("")) {
      try {
        n = Integer.parseInt(text);
      } catch (NumberFormatException nfe) {
        n = 0;
      }
    }
    return n;
  }

  // ActionListener code
  public void actionPerformed(ActionEvent ae) {
    // Arrow steps go through setValue, so with value 98, step 5 and maximum 100, up gives 100.
    // Enter in the field applies the clamp to typed text, so 150 with maximum 100 becomes 100 and
    // fires a spin event.
    if (ae.getSource() == upButton)
      setValue(getValue()+getStep());
    else if (ae.getSource() == downButton)
      setValue(getValue()-getStep());
    else if (ae.getSource() == textField)
      setValue(getValue());
  }

  // KeyListener code
  // Update when arrow key hit
  public void keyTyped(KeyEvent ke)   {}
  public void keyReleased(KeyEvent ke)  {}

  public void keyPressed(KeyEvent ke) {
    // Holds the key code, not modifiers. Up adds the step and down subtracts it; left and right
    // are left to move the caret in the text field.
    int modifiers = ke.getKeyCode();
    if (modifiers == KeyEvent.VK_UP)
      setValue(getValue()+getStep());
    if (modifiers == KeyEvent.VK_DOWN)
      setValue(getValue()-getStep());
  }

  // Event handling
  protected void fireSpinEvent() {
    // EventListenerList stores pairs of listener class and listener, so the loop steps two slots
    // at a time from the end and notifies the most recently added listener first; the event is
    // created once, and only if some listener exists.
    Object listeners[] = listenerList.getListenerList();
    ActionEvent e = null;
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ActionListener.class) {
        if (e == null) {
          e = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"spin");
        }
        ((ActionListener)listeners[i+1]).actionPerformed(e);
      }
    }
  }

  /**
   * Spin listeners live in the panel's own listener list, separate from the listeners the spinner
   * registers on its buttons and field.
   */
  public void addSpinListener(ActionListener l) {
    listenerList.add(ActionListener.class,l);
  }

  public void removeSpinListener(ActionListener l) {
    listenerList.remove(ActionListener.class,l);
  }

}
