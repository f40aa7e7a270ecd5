/*
 * Action, bound to Ctrl+Up, that swaps the selected row's element with the previous row's and then
 * selects the moved item's new row.
 */
package com.qualavan.design.property;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class MoveUpAction extends PropertyAction {
	
	public MoveUpAction(PropertySheet propertySheet) {
		super(propertySheet);
		putValue(Action.NAME, LABundle.getLAString(10));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(11));
		putValue(Action.SMALL_ICON, loadIcon("images/propertyup.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.CTRL_MASK));
		setEnabled(false);
	}
	
	@Override
	public void refreshState() {
		// Row 0 and no selection (-1) both leave it disabled, since there is no row above.
		if (getTable().getSelectedRow() > 0)
			setEnabled(true);
		else
			setEnabled(false);
	}
	
	@Override
	public void performAction() {
		int row = getTable().getSelectedRow();
		int col = getTable().getSelectedColumn();
		
		// swap the selected row item with the one above it
		if(col == -1)
			col = 0;
		if (row > 0) {
			stopEditing();
			Object temp = getModel2().getElement(row);
	  		Object temp1 = getModel2().setElement(row - 1, temp);
	  		getModel2().setElement(row, temp1);
	  		selectCell(row - 1, col);
	  	}
	}
	
}
