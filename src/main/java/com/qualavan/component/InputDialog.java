/*
 * Asks the user to pick one entry from a database-backed combo box shown in a JOptionPane and
 * returns that entry's integer value. The table and column names form the ColumnRelation that
 * drives the QueryComboBox.
 */
package com.qualavan.component;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;

import java.awt.Component;

import javax.swing.JOptionPane;

public class InputDialog
{
	private QueryComboBox form;
	private String title = null;
	Component parentComponent = null;

	public InputDialog(String title, Component parentComponent,
	String table, String toColumn, String fromColumn, DatabaseConnection db)
	{
		ColumnRelation c = new ColumnRelation(table, toColumn, fromColumn);
		this.form = new QueryComboBox(c, db);
		this.title = title;
		this.parentComponent = parentComponent;
	}

	public int showDialog()
	{
		int ret = -1;
		// Resetting to -1 keeps an earlier pick from carrying over. -1 is also the result unless
		// the dialog closes with option 0, the OK button.
		form.getBoundValue().setInt(-1);
		if(JOptionPane.showConfirmDialog(parentComponent, form, title,
		JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE) == 0)
			ret = form.getBoundValue().getInt();
		return ret;
	}

	public String getValueText() { return form.getSelectedLabel().toString(); }
	public void reset() {  }
}
