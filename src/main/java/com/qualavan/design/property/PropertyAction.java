package com.qualavan.design.property;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.util.SwingUtil;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Base for toolbar actions that work on a PropertySheet's table.
 */
public abstract class PropertyAction extends ToolbarAction implements SwingConstants {
	protected PropertySheet owner;

	public PropertyAction(PropertySheet owner) {
		// owner must be set before getTable() below reads it.
		this.owner = owner;

		// enable and disable based on selection
		getTable().getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// Every selection change recomputes whether the action is enabled.
						refreshState();
					}
				});
	}

	@Override
	protected Class getResourceClass() {
		// Resources are found relative to the owner sheet's class.
		return owner.getClass();
	}
	
	protected PropertySheet getOwner() {return owner;}
	protected PropertyTable getTable() {return owner.getTable();}
	protected PropertyTableModel getModel2() {
		return (PropertyTableModel)owner.getTable().getModel();
	}

	protected void stopEditing() {
		// Checked first because getCellEditor() is null when no cell is being edited.
		if (getTable().isEditing())
			getTable().getCellEditor().stopCellEditing();
	}

	protected void selectCell(int row, int column) {
		getTable().changeSelection(row, column, false, false);
		// false, false replaces the selection with this one cell, which is then scrolled into
		// view.
		getTable().scrollRectToVisible(getTable().getCellRect(row, column, true));
		getTable().requestFocus();
	}

	/** This refreshes the enabled or disabled state of the button if necessary. */
	public void refreshState() {}
	
	// Helper methods

	/** Map the class so that the icon will be relative its location */
	@Override
	public ImageIcon loadIcon(Object resourceID) {
		// Icons load relative to the concrete action class, not the owner used by
		// getResourceClass.
		return SwingUtil.loadIconFrom(resourceID, getClass());
	}
}
