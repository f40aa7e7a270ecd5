/*
 * Edits number-format options: a decimals spinner plus three check box and text field pairs that
 * give replacement text for zero, NaN and infinity values. Every control reports to
 * actionPerformed, which re-enables the text fields to match their boxes, asks the subclass to
 * rebuild the shared format field through buildFormat, and then fires the default action.
 * createReplaceFormat turns the checked pairs into a ReplaceFormat for a pattern, and
 * syncFromFormat goes the other way, resetting all controls before loading texts from format when
 * it is a ReplaceFormat. The format field is thus both the result read by callers and the source
 * that syncFromFormat shows.
 */
package com.qualavan.util.chooser;

import com.qualavan.util.layout.GridPairLayout;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public abstract class AbstractFormatOptionsPanel extends FormatChooser
  implements ActionListener
{
  protected com.qualavan.util.IntSpinner decimalsSpinner = new com.qualavan.util.IntSpinner(0,20,2,1);
  protected JCheckBox zeroCheck = new JCheckBox(LABundle.getLAString(47));
  protected JCheckBox nanCheck = new JCheckBox(LABundle.getLAString(110));
  protected JCheckBox infinityCheck = new JCheckBox(LABundle.getLAString(111));

  protected JTextField zeroField = new JTextField(5);
  protected JTextField nanField = new JTextField(5);
  protected JTextField infinityField = new JTextField(5);

  protected JCheckBox extraCheck = new JCheckBox(LABundle.getLAString(112));
  protected Format format;

  public AbstractFormatOptionsPanel()
  {
    super();

    // Runs before any listener is attached, so the three text fields start disabled to match their
    // unchecked boxes without firing a rebuild.
    updateEnabledStates();
    decimalsSpinner.addSpinListener(this);
    
    extraCheck.addActionListener(this);
    zeroCheck.addActionListener(this);
    nanCheck.addActionListener(this);
    infinityCheck.addActionListener(this);
    zeroField.addActionListener(this);
    nanField.addActionListener(this);
    infinityField.addActionListener(this);

    // display options panels

    JPanel decimalPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    decimalPane.add(new JLabel(LABundle.getLAString(48)));
    decimalPane.add(decimalsSpinner);

    JPanel zeroPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    zeroPane.add(zeroCheck);
    zeroPane.add(zeroField);

    JPanel nanPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    nanPane.add(nanCheck);
    nanPane.add(nanField);

    JPanel infinityPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    infinityPane.add(infinityCheck);
    infinityPane.add(infinityField);

    // Controls go in label-then-control order, one pair after another, which is the order the pair
    // layout arranges them in.
    setLayout(new GridPairLayout(0,0));
    add(new JLabel(LABundle.getLAString(48)));
    add(decimalsSpinner);
    add(zeroCheck);
    add(zeroField);
    add(nanCheck);
    add(nanField);
    add(infinityCheck);
    add(infinityField);

    
    setBorder(BorderFactory.createEmptyBorder(10,10,0,0));
  }

  @Override
  public void resetSelection()
  {
    // JCheckBox.setSelected fires no ActionEvent, so clearing the boxes here does not call
    // actionPerformed or rebuild format.
    decimalsSpinner.setValue(2);
    zeroCheck.setSelected(false);
    zeroField.setText(null);
    nanCheck.setSelected(false);
    nanField.setText(null);
    infinityCheck.setSelected(false);
    infinityField.setText(null);
    extraCheck.setSelected(false);

    // With every box cleared, this disables all three text fields again.
    updateEnabledStates();
  }

  protected ReplaceFormat createReplaceFormat(String pattern)
  {
    ReplaceFormat r = new ReplaceFormat(pattern);
    // An unchecked pair leaves that replacement unset, so text left in a disabled field has no
    // effect on the result.
    if(zeroCheck.isSelected())
      r.setZeroText(zeroField.getText());
    if(nanCheck.isSelected())
      r.setNanText(nanField.getText());
    if(infinityCheck.isSelected())
     r.setInfinityText(infinityField.getText());

    return r;
  }

  protected void syncFromFormat()
  {
    // Resetting first means a format that is not a ReplaceFormat, or a null one, leaves every
    // control at its default.
    resetSelection();
    if(format instanceof ReplaceFormat)
    {
      ReplaceFormat replace = (ReplaceFormat) format;
      zeroField.setText(replace.getZeroText());
      nanField.setText(replace.getNanText());
      infinityField.setText(replace.getInfinityText());
      // A box is checked only when the format holds non-null text for it, so an empty string still
      // counts as set and stays checked.
      zeroCheck.setSelected(replace.getZeroText() != null);
      nanCheck.setSelected(replace.getNanText() != null);
      infinityCheck.setSelected(replace.getInfinityText() != null);
      updateEnabledStates();
    }
  }

  protected void updateEnabledStates()
  {
    zeroField.setEnabled(zeroCheck.isSelected());
    nanField.setEnabled(nanCheck.isSelected());
    infinityField.setEnabled(infinityCheck.isSelected());
  }

  /**
   * Subclasses build the format from the current control values; actionPerformed stores what they
   * return in format.
   */
  protected abstract Format buildFormat();

  public void actionPerformed(ActionEvent evt)
  {
    // Fields are enabled or disabled first, then the format is rebuilt and listeners are told, so
    // listeners see the new format.
    updateEnabledStates();
    format = buildFormat();
    fireDefaultAction();
    
  }
}
