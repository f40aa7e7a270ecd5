/*
 * Lets the user set a discount rate for chosen members of one group. The left list shows the
 * controller's group model with one selection allowed, and the right list shows the controller's
 * assignment table. Picking a group enables the member list; picking members enables the rate
 * field and Assign, and loads the stored rate when exactly one member is picked. Assign passes the
 * group, the selected members and the field's value to GroupController.setDiscount, and Clear
 * resets every control and reloads the member list. setController must run before use, since the
 * lists get their models there and the handlers call the controller.
 */
package com.teldelix.groups;

import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AssignPanel extends JPanel implements ActionListener, ListSelectionListener
{
  protected JButton assignButton =
    new JButton(LABundle.getLAString(8),
    SwingUtil.loadIconFrom("images/assign.gif", getClass()));
  protected JButton clearButton;
  protected JList sourceList;
  protected JList targetList;
  protected PercentField rateField;
  protected GroupController controller;

  public AssignPanel(String title, String sourceLabel, String assignedLabel, String editLabel)
  {
    assignButton.setHorizontalTextPosition(SwingConstants.LEFT);
    assignButton.addActionListener(this);
    // Stays disabled until the member list reports a selection, and is disabled again whenever a
    // new group or Clear resets the form.
    assignButton.setEnabled(false);
    clearButton = new JButton(LABundle.getLAString(3));
    clearButton.addActionListener(this);

    EtchedBorder panelBorder = new EtchedBorder(null,
      new Color(102, 102, 153));
    JLabel startLabel = new JLabel(sourceLabel, JLabel.CENTER);
    startLabel.setBorder(panelBorder);
    JLabel endLabel = new JLabel(assignedLabel, JLabel.CENTER);
    endLabel.setBorder(panelBorder);
    sourceList = new JList();
    sourceList.addListSelectionListener(this);
    // One group at a time, so getSelectedValue names the group; the member list keeps JList's
    // default multiple selection.
    sourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    targetList = new JList();
    // No members can be picked until a group is chosen.
    targetList.setEnabled(false);
    targetList.addListSelectionListener(this);
    rateField = new PercentField();
    rateField.setBorder(new TitledBorder(editLabel));
    rateField.setEnabled(false);

    JPanel topPanel = new JPanel();
    topPanel.setLayout(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.insets.bottom = 10;
    constraints.weightx = 1.0;
    topPanel.add(new JLabel(title), constraints);
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.anchor = GridBagConstraints.EAST;
    topPanel.add(clearButton, constraints);
    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BorderLayout());
    leftPanel.add(startLabel, BorderLayout.NORTH);
    leftPanel.add(new JScrollPane(sourceList), BorderLayout.CENTER);
    JPanel rightPanel = new JPanel();
    rightPanel.setLayout(new BorderLayout());
    rightPanel.add(endLabel, BorderLayout.NORTH);
    rightPanel.add(new JScrollPane(targetList), BorderLayout.CENTER);
    JPanel middlePanel = new JPanel();
    middlePanel.setLayout(new GridLayout(1, 2));
    middlePanel.add(leftPanel);
    middlePanel.add(rightPanel);
    constraints = new GridBagConstraints();
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new GridBagLayout());
    bottomPanel.add(rateField, constraints);
    bottomPanel.add(assignButton, constraints);
    setLayout(new BorderLayout());
    add(topPanel, BorderLayout.NORTH);
    add(middlePanel, BorderLayout.CENTER);
    add(bottomPanel, BorderLayout.SOUTH);
  }

  public void setController(GroupController controller)
  {
    this.controller = controller;
    sourceList.setModel(controller.getGroupModel());
    targetList.setModel(controller.getAssignmentTable());
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == assignButton)
    {
      Object groupName = sourceList.getSelectedValue();
      Object[] memberNames = targetList.getSelectedValues();
      // getValue commits the field text and returns a fraction, so 12.5% is passed as 0.125.
      controller.setDiscount(groupName, memberNames, rateField.getValue());
    }
    else if (event.getSource() == clearButton)
    {
      // This fires a group-list event that re-enables the member list, so the disabling below must
      // come after it.
      sourceList.clearSelection();
      targetList.clearSelection();
      targetList.setEnabled(false);
      assignButton.setEnabled(false);
      rateField.setEnabled(false);
      rateField.setValue(new Double(0));
      // Refills the member list from the controller's group source.
      controller.reloadAssignments();
    }
  }

  public void valueChanged(ListSelectionEvent event)
  {
    if (event.getValueIsAdjusting())
    {
      return;
    }

    if (event.getSource() == sourceList)
    {
      targetList.setEnabled(true);
      targetList.clearSelection();
      // When members were selected, clearSelection above fires a member-list event that enables
      // Assign and the rate field; these lines run after it and disable them again.
      assignButton.setEnabled(false);
      rateField.setEnabled(false);
      rateField.setValue(new Double(0));
    }
    else if (event.getSource() == targetList)
    {
      assignButton.setEnabled(true);
      rateField.setEnabled(true);
      Object groupName = sourceList.getSelectedValue();
      Object[] memberNames = targetList.getSelectedValues();

      // With several members picked, the field shows zero instead of any one member's rate.
      if (memberNames.length > 1)
      {
        rateField.setValue(new Double(0));
      }
      else if (memberNames.length == 1)
      {
        // Stays zero when the stored rate is neither an Integer nor a Double, null included.
        double discount = 0;
        Object existingDiscount = controller.getDiscount(groupName, memberNames[0]);

        // Stored rates are fractions; scaling by 100 gives text such as 25.0, which PercentField
        // reads without a percent sign and divides by 100, so 0.25 is shown as 25.0%.
        if (existingDiscount instanceof Integer)
        {
          discount = ((Integer)existingDiscount).intValue() * 100;
        }
        else if (existingDiscount instanceof Double)
        {
          discount = ((Double)existingDiscount).doubleValue() * 100;
        }
        rateField.setValue(new Double(discount));
      }
    }
  }
}
