/*
 * Action, bound to Ctrl+Down, that swaps the selected row's element with the next row's and then
 * selects the moved item's new row.
 */
package com.qualavan.design.property;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;

public class MoveDownAction extends PropertyAction {
	
	public MoveDownAction(PropertySheet propertySheet) {
		super(propertySheet);
		putValue(Action.NAME, LABundle.getLAString(8));
		putValue(Action.SHORT_DESCRIPTION, LABundle.getLAString(9));
		putValue(Action.SMALL_ICON, loadIcon("images/propertydown.gif"));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_MASK));
		setEnabled(false);
	}
	
	@Override
	public void refreshState() {
		// Enabled only when a row is selected and it is not the last: with 5 rows, rows 0 to 3
		// qualify, while row 4 or no selection (-1) disable it.
		if (getTable().getSelectedRow() >= 0 && getTable().getSelectedRow() < (getTable().getRowCount() - 1))
			setEnabled(true);
		else
			setEnabled(false);
	}
	
	@Override
	public void performAction() {
		int row = getTable().getSelectedRow();
		int col = getTable().getSelectedColumn();
		
		// swap the selected row item with the one below it
		if (col == -1)
			col = 0;
		if (row >= 0 && row < (getTable().getRowCount() - 1)) {
			stopEditing();
			Object temp = getModel2().getElement(row);
	  		// The swap uses setElement's return as the element it replaced: with A at row 2 and B
	  		// at row 3, the rows end as B, A.
	  		Object temp1 = getModel2().setElement(row + 1, temp);
	  		getModel2().setElement(row, temp1);
	  		selectCell(row + 1, col);
		}
	}
	
}
