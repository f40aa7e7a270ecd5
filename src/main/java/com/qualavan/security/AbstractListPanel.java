/*
 * Builds a two-part Swing panel: a titled command area with a text field and an add button, above
 * a titled area with a single-selection list and a remove button. Both buttons send their events
 * to this panel, so the concrete subclass's actionPerformed handles them and tells them apart by
 * comparing the event source with the protected fields. The list is created with no model, so a
 * subclass supplies one.
 */
package com.qualavan.security;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public abstract class AbstractListPanel extends JPanel implements ActionListener
{
   protected JButton addButton;
   protected JButton removeButton;
   protected JList memberList;
   protected JTextField nameField;

   public AbstractListPanel(String permissionsTitle, String memberTitle)
   {
       addButton=new JButton(LABundle.getLAString(6),SecurityManagerFrame.newIcon);
       addButton.setHorizontalTextPosition(AbstractButton.LEFT);
       addButton.addActionListener(this);

       removeButton=new JButton(LABundle.getLAString(7),SecurityManagerFrame.removeIcon);
       removeButton.setHorizontalTextPosition(AbstractButton.LEFT);
       removeButton.addActionListener(this);

       nameField=new JTextField(15);

       memberList=new JList();
       memberList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	 
       // The scroll pane gets 250 by 240 pixels as both its preferred and its minimum size, so the
       // list keeps that size when the layout is tight.
       Dimension d=new Dimension(250,240);
       JScrollPane listPane=new JScrollPane(memberList);
       listPane.setPreferredSize(d);
       listPane.setMinimumSize(d);

       // layout
       GridBagConstraints gbc=new GridBagConstraints();
       gbc.fill=gbc.BOTH;

       JPanel commandPanel=new JPanel();
       commandPanel.setLayout(new GridBagLayout());
	 commandPanel.setBorder(BorderFactory.createTitledBorder(permissionsTitle));
	 commandPanel.add(nameField,gbc);
	 commandPanel.add(addButton,gbc);

       // This is set only after the command row is filled. The field and the add button use the
       // default one-cell width and sit side by side, while everything added from here on ends its
       // row and stacks vertically.
       gbc.gridwidth=gbc.REMAINDER;

       JPanel listPanel=new JPanel();
       listPanel.setLayout(new GridBagLayout());
	 listPanel.setBorder(BorderFactory.createTitledBorder(memberTitle));
	 listPanel.add(listPane,gbc);
	 listPanel.add(removeButton,gbc);

       setLayout(new GridBagLayout());
	 add(commandPanel,gbc);
	 add(new JLabel(" "),gbc);
	 add(listPanel,gbc);
   }
}
