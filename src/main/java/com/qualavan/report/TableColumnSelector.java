package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.db.Table;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Picks a table and one of its columns. The choice is handed to the attached property editor
 * as a "TABLE.COLUMN" string.
 */
public class TableColumnSelector extends JPanel implements ActionListener {

	protected JComboBox tableCombo = new JComboBox();
	protected JComboBox columnCombo = new JComboBox();
	protected PropertyEditor editor;
	/** Set while the combos are filled, so no half-made choice reaches the editor. */
	private boolean loading = false;

	public TableColumnSelector() {
		super(new GridLayout(2, 2, 4, 4));
		add(new JLabel(com.qualavan.query.LABundle.getLAString(47)));
		add(tableCombo);
		add(new JLabel(com.qualavan.query.LABundle.getLAString(48)));
		add(columnCombo);
		tableCombo.addActionListener(this);
		columnCombo.addActionListener(this);
	}

	public void setEditor(PropertyEditor editor) {
		this.editor = editor;
	}

	public void setTables(Vector tables) {
		loading = true;
		tableCombo.removeAllItems();
		if (tables != null)
			for (int i = 0; i < tables.size(); i++)
				tableCombo.addItem(tables.get(i));
		loading = false;
		loadColumns();
	}

	/** Fills the column combo with the columns of the selected table. */
	protected void loadColumns() {
		loading = true;
		columnCombo.removeAllItems();
		Object o = tableCombo.getSelectedItem();
		if (o instanceof Table) {
			Vector columns = ((Table) o).getColumns();
			if (columns != null)
				for (int i = 0; i < columns.size(); i++)
					columnCombo.addItem(columns.get(i));
		}
		loading = false;
	}

	public void selectTableAndColumn(String tableName, String columnName) {
		for (int i = 0; i < tableCombo.getItemCount(); i++) {
			Table t = (Table) tableCombo.getItemAt(i);
			if (t.getName().equalsIgnoreCase(tableName)) {
				tableCombo.setSelectedIndex(i);
				break;
			}
		}
		for (int i = 0; i < columnCombo.getItemCount(); i++) {
			Column c = (Column) columnCombo.getItemAt(i);
			if (c.getName().equalsIgnoreCase(columnName)) {
				columnCombo.setSelectedIndex(i);
				break;
			}
		}
	}

	/** Returns the chosen column as "TABLE.COLUMN", or null when nothing is chosen. */
	public String getSelectedName() {
		Object t = tableCombo.getSelectedItem();
		Object c = columnCombo.getSelectedItem();
		if (t instanceof Table && c instanceof Column)
			return ((Table) t).getName() + "." + ((Column) c).getName();
		return null;
	}

	public void actionPerformed(ActionEvent e) {
		if (loading)
			return;
		if (e.getSource() == tableCombo)
			loadColumns();
		String name = getSelectedName();
		if (editor != null && name != null)
			editor.setValue(name);
	}
}
