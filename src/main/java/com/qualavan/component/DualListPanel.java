/*
 * Places two sorted ListPanels side by side, with a select button and an unselect button between
 * them. Select moves the left list's selection to the right list, and unselect moves the right
 * list's selection back to the left. Each constructor fills both models first and then calls
 * layoutComponents, which sorts the models and builds the buttons and the layout. getLeftValues
 * and getRightValues return the current model items.
 */
package com.qualavan.component;

import com.qualavan.util.SwingUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
* Class to create and execute a dual list panel.
 */

public class DualListPanel extends JPanel
                           implements ActionListener {

	protected JButton unselectButton, selectButton;
	protected ListPanel leftList, rightList;

	public DualListPanel(String leftTitle, String rightTitle) {
		leftList = new ListPanel(leftTitle);
		rightList = new ListPanel(rightTitle);
		layoutComponents();
	}
	
	public DualListPanel(String leftTitle, Vector leftValues, String rightTitle) {
		leftList = new ListPanel(leftTitle, leftValues);
		rightList = new ListPanel(rightTitle);
		layoutComponents();
	}
		
	public DualListPanel(String leftTitle, Vector leftValues,
		                 String rightTitle, Vector rightValues) {
		leftList = new ListPanel(leftTitle, leftValues);
		rightList = new ListPanel(rightTitle, rightValues);
		layoutComponents();
	}	

	/**
	 * Sorting here orders the initial values; items moved later stay in order through
	 * addItemAndSort.
	 */
	protected void layoutComponents() {
		leftList.getModel().sort();
		rightList.getModel().sort();
		
		unselectButton = new JButton(SwingUtil.loadIconFrom("images/unselect.gif", getClass()));
		unselectButton.setMargin(new Insets(0,0,0,0));
		unselectButton.addActionListener(this);			
		selectButton = new JButton(SwingUtil.loadIconFrom("images/select.gif", getClass()));
		selectButton.setMargin(new Insets(0,0,0,0));
		selectButton.addActionListener(this);			

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(2,1));
		buttonPanel.add(selectButton);
		buttonPanel.add(unselectButton);
		
		// Take full advantage of layoutmanager;
		// do it horizontally
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;   // lists fill their whole cell
		c.weightx = 1.0D;  // both lists share the extra width
		c.weighty = 1.0D;
		add(leftList, c);
		c.weightx = 0.0D;
		c.weighty = 0.0D;
		// Added without constraints, the button panel takes GridBagLayout defaults with zero
		// weights, so it keeps its preferred size while the lists stretch.
		add(buttonPanel);
		c.weightx = 1.0D;
		c.weighty = 1.0D;
		add(rightList, c);
	}

	public ListPanel getLeftList() {
		return leftList;
	}
	
	public ListPanel getRightList() {
		return rightList;
	}
	
	public Vector getLeftValues() {
		return leftList.getModel().getItems();
	}
	
	public Vector getRightValues() {
		return rightList.getModel().getItems();
	}
		
	/**
	 * Any source other than selectButton is treated as unselect, so only the two buttons should
	 * register this listener.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == selectButton) {
			// The selection is copied into an array once, so removing items from the source model
			// inside the loop does not change the array being walked.
			Object[] selected = leftList.getList().getSelectedValues();
			for (int i=0; i<selected.length; i++) {
				rightList.getModel().addItemAndSort(selected[i]);
				leftList.getModel().removeItem(selected[i]);				
			}
		} else {
			Object[] selected = rightList.getList().getSelectedValues();
			for (int i=0; i<selected.length; i++) {
				leftList.getModel().addItemAndSort(selected[i]);
				rightList.getModel().removeItem(selected[i]);				
			}		
		}
	}
	
}
