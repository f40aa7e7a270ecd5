/*
 * Text field holding a rate as a fraction and showing it as a percent with one decimal; the text
 * is parsed and rewritten on Enter, on focus gain or loss, and on every getValue or setValue.
 */
package com.teldelix.groups;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;

import javax.swing.JTextField;

public class PercentField extends JTextField implements ActionListener, FocusListener
{
  protected DecimalFormat format;

  public PercentField()
  {
    super(15);
    addFocusListener(this);
    addActionListener(this);
    setHorizontalAlignment(JTextField.RIGHT);
    format = new DecimalFormat("#,##0.0%");
    format.setMultiplier(100);
    setText(format.format(0));
  }

  protected Double commitValue()
  {
    double value = 0;

    try
    {
      value = format.parse(getText()).doubleValue();
    }
    catch (Exception ignore)
    {
      try
      {
        // Text without a percent sign is read as a percent number, so 12.5 becomes 0.125; anything
        // unreadable becomes 0.
        value = Double.parseDouble(getText()) / 100;
      }
      catch (Exception ignore1)
      {
        value = 0;
      }
    }
    // Cuts toward zero to three decimals: 0.12345 becomes 0.123.
    value = (int)(value * 1000) / 1000.0;
    setText(format.format(value));
    return new Double(value);
  }

  public Double getValue()
  {
    return commitValue();
  }

  public void setValue(Double newValue)
  {
    setText(newValue.toString());
    commitValue();
  }

  public void actionPerformed(ActionEvent event)
  {
    commitValue();
  }

  public void focusGained(FocusEvent event)
  {
    commitValue();
    selectAll();
  }

  public void focusLost(FocusEvent event)
  {
    commitValue();
  }
}
