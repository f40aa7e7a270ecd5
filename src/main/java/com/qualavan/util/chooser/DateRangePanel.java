/*
 * Edits a DateRange that is either fixed, with start and end dates from two pickers, or dynamic,
 * described by a type, a first day of week, and N and X values. Each control action and each focus
 * loss on the N or X field calls applyChanges, which writes the controls into the range. It then
 * calls updateControls, which enables the controls that fit the mode and type, and in dynamic mode
 * has the range compute its dates and shows them in the disabled pickers. Moving focus into a date
 * picker while dynamic is checked switches the range back to fixed.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.DateRange;
import com.qualavan.util.Value;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DateRangePanel extends JPanel implements ActionListener,FocusListener
{
  com.qualavan.component.DateChooserPanel startDatePicker = new com.qualavan.component.DateChooserPanel();
  com.qualavan.component.DateChooserPanel endDatePicker = new com.qualavan.component.DateChooserPanel();
  com.qualavan.component.DoubleField nField = new com.qualavan.component.DoubleField();
  com.qualavan.component.DoubleField xField = new com.qualavan.component.DoubleField();
  JLabel nLabel = new JLabel("N: ");
  JLabel xLabel = new JLabel("X: ");
  JCheckBox dynamicCheck;
  JComboBox typeBox;
  JComboBox firstDayBox;
  DateRange range;
  /**
   * One handler is shared by both date pickers.
   */
  DynamicFocusHandler focusHandler = new DynamicFocusHandler();

  // switches back to a fixed range when a date picker gets the focus
  class DynamicFocusHandler implements FocusListener
  {
    public void focusGained(FocusEvent evt)
    {
      if(dynamicCheck.isSelected())
      {
        dynamicCheck.setSelected(false);
        // Unchecking dynamic and applying makes the picker that just got focus editable again.
        applyChanges();
      }
    }
    public void focusLost(FocusEvent evt)
    {
    }
  }
  
  public DateRangePanel(DateRange range)
  {
    super();

    startDatePicker.addActionListener(this);
    startDatePicker.addChildFocusListener(focusHandler);
    endDatePicker.addActionListener(this);
    endDatePicker.addChildFocusListener(focusHandler);

    String []types =
    {
      LABundle.getLAString(56),LABundle.getLAString(57),LABundle.getLAString(58),
      LABundle.getLAString(59),LABundle.getLAString(60),LABundle.getLAString(61),
      LABundle.getLAString(62),LABundle.getLAString(63),LABundle.getLAString(64),
      LABundle.getLAString(65),LABundle.getLAString(66),LABundle.getLAString(67),
      LABundle.getLAString(68),LABundle.getLAString(69)
    };
    typeBox = new JComboBox(types);
    // Index 6 and the disabled state hold only until setRange at the end of the constructor loads
    // the real range. The listener is added after the selection, so no change is applied early.
    typeBox.setSelectedIndex(6);
    typeBox.setEnabled(false);
    typeBox.addActionListener(this);

    String []firstDays =
    {
      LABundle.getLAString(70),LABundle.getLAString(71),LABundle.getLAString(72),
      LABundle.getLAString(73),LABundle.getLAString(74),LABundle.getLAString(75),
      LABundle.getLAString(76)
    };
    firstDayBox = new JComboBox(firstDays);
    // Combo box index 0 stands for first-day value 1; applyChanges adds 1 and updateControls
    // subtracts it.
    firstDayBox.setSelectedIndex(0);
    firstDayBox.setEnabled(false);
    firstDayBox.addActionListener(this);

    dynamicCheck = new JCheckBox(LABundle.getLAString(77));
    dynamicCheck.setMnemonic('D');
    dynamicCheck.setSelected(false);
    dynamicCheck.addActionListener(this);

    nField.setPreferredSize(new Dimension(50,23));
    xField.setPreferredSize(new Dimension(50,23));
    nField.addActionListener(this);
    nField.addFocusListener(this);
    xField.addActionListener(this);
    xField.addFocusListener(this);

    
    JPanel dateRangePanel = new JPanel();
    dateRangePanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(78)));
    dateRangePanel.setLayout(new GridLayout(2,2));
    JLabel startLabel = new JLabel(LABundle.getLAString(79));
    JLabel endLabel = new JLabel(LABundle.getLAString(80));
    dateRangePanel.add(startLabel);
    dateRangePanel.add(endLabel);
    dateRangePanel.add(startDatePicker);
    dateRangePanel.add(endDatePicker);

    JPanel dynamicRangePanel = new JPanel();
    dynamicRangePanel.setBorder(BorderFactory.createTitledBorder(LABundle.getLAString(81)));
    dynamicRangePanel.add(nLabel);
    dynamicRangePanel.add(nField);
    dynamicRangePanel.add(xLabel);
    dynamicRangePanel.add(xField);

    GridBagConstraints gc = new GridBagConstraints();
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridwidth = GridBagConstraints.REMAINDER;

    setLayout(new GridBagLayout());
    add(dateRangePanel,gc);
    add(dynamicCheck,gc);
    add(new JLabel(LABundle.getLAString(82)),gc);
    add(typeBox,gc);
    add(dynamicRangePanel,gc);
    add(new JLabel(LABundle.getLAString(83)),gc);
    add(firstDayBox,gc);

    // This comes last because updateControls reads every control. It also requires a non-null
    // range, since setRange keeps range unset for null and updateControls then reads it.
    setRange(range);
    
  }

  public void applyChanges()
  {
    // update range with user changes
    boolean dynamic = dynamicCheck.isSelected();
    range.setDynamic(dynamic);

    if(dynamic)
    {
      // Only the dynamic fields are written in this branch; the stored start and end dates are
      // left for the range to compute.
      range.setType(typeBox.getSelectedIndex());
      range.setFirstDayOfWeek(firstDayBox.getSelectedIndex()+1);
      range.setN(nField.getBoundValue().getInt());
      range.setX(xField.getBoundValue().getInt());
    }else
    {
      // In fixed mode only the two dates are written, and the dynamic settings in the range stay
      // as they were.
      range.setStartDate(startDatePicker.getBoundValue().getDate());
      range.setEndDate(endDatePicker.getBoundValue().getDate());

    }

    updateControls();
  }

  public void updateControls()
  {
    boolean dynamic = range.isDynamic();

    // enable or disable controls
    startDatePicker.setEnabled(!dynamic);
    endDatePicker.setEnabled(!dynamic);
    typeBox.setEnabled (dynamic);
    firstDayBox.setEnabled (dynamic);
    boolean nBoxEnabled = dynamic;
    boolean xBoxEnabled = dynamic;
    if(dynamic)
    {
      // Types 0 to 7 use neither N nor X, types 8 to 10 use N only, and types 11 to 13 (the last
      // of the 14 entries) keep both fields enabled.
      if(range.getType() <= 7)
      {
        nBoxEnabled = false; xBoxEnabled = false;
      }else if(range.getType() >= 8 && range.getType() <= 10)
      {
        nBoxEnabled = true; xBoxEnabled = false;
      }
    }
    nField.setEnabled(nBoxEnabled);
    nLabel.setEnabled(nBoxEnabled);
    xField.setEnabled(xBoxEnabled);
    xLabel.setEnabled(xBoxEnabled);

    // set contol values
    if(dynamic)
    {
      // The range computes its start and end from the dynamic settings, and the disabled pickers
      // show the result.
      range.calculateDynamicRange();
      dynamicCheck.setSelected(true);
      typeBox.setSelectedIndex(range.getType());
      firstDayBox.setSelectedIndex(range.getFirstDayOfWeek()-1);
      nField.getBoundValue().setInt(range.getN());
      xField.getBoundValue().setInt(range.getX());
      startDatePicker.getBoundValue().setObject(range.getStartDate());
      endDatePicker.getBoundValue().setObject(range.getEndDate());
    }else
    {
      dynamicCheck.setSelected(false);
      startDatePicker.getBoundValue().setObject(range.getStartDate());
      endDatePicker.getBoundValue().setObject(range.getEndDate());
    }
  }

  public void actionPerformed(ActionEvent evt)
  {
    applyChanges();
  }

  public void focusGained(FocusEvent evt)
  {
  }
  public void focusLost(FocusEvent evt)
  {
    // update value objects with text fields
    nField.bindValue(new Value(nField.getText()));
    xField.bindValue(new Value(xField.getText()));
    applyChanges();
  }

  public void setRange(DateRange r)
  {
    // A null argument keeps the current range and just refreshes the controls.
    if(r != null)
      range = r;
    updateControls();

  }

  public DateRange getRange()
  {
    return range;
  }

  static public void showDemo(String args[])
  {
    // Demo entry: args is ignored, and a default DateRange is edited in a new frame.
    DateRange range = new DateRange();
    DateRangePanel panel = new DateRangePanel(range);
    JFrame frame = new JFrame();
    frame.getContentPane().add(panel);
    frame.pack();
    frame.setVisible(true);

  }

}
