/*
 * Form for creating, editing and removing groups, with fields for name, global discount and note
 * above a list of the controller's groups. Add, Modify and Remove pass the field values or the
 * selected names to the matching GroupController method, and Add and Remove clear the form when
 * the controller reports success. Selecting exactly one group loads its stored row into the fields
 * through selectGroup and enables Modify, while any other selection empties the fields.
 * setController must run before use, since the list gets its model there.
 */
package com.teldelix.groups;

import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GroupEditPanel extends JPanel implements ActionListener, ListSelectionListener
{
  protected JButton addButton =
    new JButton(LABundle.getLAString(4),
    SwingUtil.loadIconFrom("images/add.gif", getClass()));
  protected JButton clearButton;
  protected JButton modifyButton;
  protected JButton removeButton;
  protected JTextField nameField;
  protected PercentField discountField;
  protected JTextArea noteArea;
  protected JList groupList;
  protected GroupController controller;

  public GroupEditPanel(String title, String nameLabel, String discountLabel, String noteLabel, String groupLabel, String groupTitle)
  {
    addButton.setMargin(new Insets(0, 0, 0, 0));
    addButton.addActionListener(this);
    clearButton = new JButton(LABundle.getLAString(5),
      SwingUtil.loadIconFrom("images/clear.gif", getClass()));
    clearButton.setMargin(new Insets(0, 0, 0, 0));
    clearButton.addActionListener(this);
    modifyButton = new JButton(LABundle.getLAString(6),
      SwingUtil.loadIconFrom("images/modify.gif", getClass()));
    modifyButton.setMargin(new Insets(0, 0, 0, 0));
    // Enabled only when exactly one group is selected, which is also when selectGroup has stored
    // the row that modifyGroup compares against.
    modifyButton.setEnabled(false);
    modifyButton.addActionListener(this);
    removeButton = new JButton(LABundle.getLAString(7),
      SwingUtil.loadIconFrom("images/remove.gif", getClass()));
    removeButton.setMargin(new Insets(0, 0, 0, 0));
    removeButton.addActionListener(this);

    EtchedBorder panelBorder = new EtchedBorder(null,
      new Color(102, 102, 153));
    JLabel headerLabel = new JLabel(title, JLabel.CENTER);
    headerLabel.setBorder(panelBorder);
    JLabel listTitle = new JLabel(groupLabel, JLabel.CENTER);
    listTitle.setBorder(panelBorder);
    nameField = new JTextField(15);
    discountField = new PercentField();
    noteArea = new JTextArea(3, 15);
    groupList = new JList();
    // The list keeps JList's default multiple selection, so Remove can take several groups at
    // once.
    groupList.addListSelectionListener(this);
    TitledBorder listBorder = new TitledBorder(groupTitle);
    listBorder.setTitlePosition(TitledBorder.ABOVE_TOP);
    JScrollPane listPane = new JScrollPane(groupList);
    listPane.setBorder(listBorder);
    JPanel actionPanel = new JPanel();
    actionPanel.setLayout(new GridLayout(1, 3));
    actionPanel.add(clearButton);
    actionPanel.add(addButton);
    actionPanel.add(modifyButton);

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1.0;
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.add(headerLabel, constraints);
    contentPanel.add(new JLabel(nameLabel), constraints);
    contentPanel.add(nameField, constraints);
    contentPanel.add(new JLabel(discountLabel), constraints);
    contentPanel.add(discountField, constraints);
    contentPanel.add(new JLabel(noteLabel), constraints);
    contentPanel.add(new JScrollPane(noteArea), constraints);
    // Adds space under the button row only; the inset is reset for the rows after it.
    constraints.insets.bottom = 15;
    contentPanel.add(actionPanel, constraints);
    constraints.insets.bottom = 0;
    contentPanel.add(listTitle, constraints);
    constraints.weighty = 1.0;
    constraints.gridheight = GridBagConstraints.REMAINDER;
    contentPanel.add(listPane, constraints);

    setLayout(new BorderLayout());
    add(contentPanel, BorderLayout.CENTER);
    add(removeButton, BorderLayout.SOUTH);
  }

  public void setController(GroupController controller)
  {
    this.controller = controller;
    groupList.setModel(controller.getGroupModel());
  }

  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();

    if (source == addButton)
    {
      // When the controller refuses, for example for an empty name, the typed values stay for
      // correction.
      if (controller.addGroup(nameField.getText(), discountField.getValue(),
                              noteArea.getText()))
      {
        clearFields();
      }
    }
    else if (source == clearButton)
    {
      clearFields();
    }
    else if (source == modifyButton)
    {
      // The result is not used; the controller only updates when the name still matches the
      // selected group.
      controller.modifyGroup(nameField.getText(), discountField.getValue(),
                             noteArea.getText());
    }
    else if (source == removeButton)
    {
      // removeGroups returns true in every case, so the form is cleared even when groups in use
      // were kept.
      if (controller.removeGroups(groupList.getSelectedValues()))
      {
        clearFields();
      }
    }
  }

  public void valueChanged(ListSelectionEvent event)
  {
    if (event.getValueIsAdjusting())
    {
      return;
    }

    Object[] selectedGroups = groupList.getSelectedValues();

    if (selectedGroups.length == 1)
    {
      Vector groupRow = controller.selectGroup(
        selectedGroups[0].toString());

      // An empty row, when the store has no such group, leaves the fields as they were.
      if (groupRow.size() > 0)
      {
        // The row holds the name in column 1, the global discount as a fraction in column 2 and
        // the note in column 3.
        nameField.setText((String)groupRow.get(1));
        double discount = 0;
        Object existingDiscount = groupRow.get(2);

        // Scales the fraction to a plain percent number: 0.1 becomes 10.0, which PercentField
        // reads without a percent sign and shows as 10.0%.
        if (existingDiscount instanceof Integer)
        {
          discount = ((Integer)existingDiscount).intValue() * 100;
        }
        else if (existingDiscount instanceof Double)
        {
          discount = ((Double)existingDiscount).doubleValue() * 100;
        }
        discountField.setValue(new Double(discount));
        noteArea.setText((String)groupRow.get(3));
        modifyButton.setEnabled(true);
      }
    }
    else
    {
      // No selection or more than one group leaves nothing to edit, so Modify is switched off.
      nameField.setText("");
      discountField.setValue(new Double(0));
      noteArea.setText("");
      modifyButton.setEnabled(false);
    }
  }

  protected void clearFields()
  {
    nameField.setText("");
    discountField.setValue(new Double(0));
    noteArea.setText("");
    // Clearing the selection fires valueChanged with nothing selected, and its else branch resets
    // the same fields again.
    groupList.clearSelection();
    modifyButton.setEnabled(false);
  }
}
