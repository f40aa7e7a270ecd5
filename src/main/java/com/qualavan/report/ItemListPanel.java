/*
 * Shows a scrollable list of items whose contents live in a VectorListModel; setItems replaces
 * them all, getItems hands back the model itself, and callers can read the selection or listen for
 * mouse clicks on the list.
 */
package com.qualavan.report;

import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * 项目清单面板。
 */
public class ItemListPanel extends JPanel {
	protected VectorListModel listModel = new VectorListModel(false);
	protected JList list;
	
	public ItemListPanel() {
		// The same model object serves both as the list's data and as the Vector returned by
		// getItems.
		this.list = new JList((ListModel) this.listModel);
		this.list.setCellRenderer(new ObjectCellRenderer());
		
		this.setLayout(new BorderLayout());
		this.add(new JScrollPane(this.list), BorderLayout.CENTER);
	}
	
	public void setItems(Vector items) {
		// The model is cleared before the new items are added, so a null argument leaves the list
		// empty.
		this.listModel.clear();
		if(items != null)
			this.listModel.addAll(items);
	}
	
	public Vector getItems() {
		// This returns the live model, not a copy, so changes made by the caller affect the list
		// that is shown.
		return this.listModel;
	}
	
	public Object getSelectedItem() {
		return this.list.getSelectedValue();
	}
		
	public void addClickListener(MouseListener listener) {
		this.list.addMouseListener(listener);
	}
}
