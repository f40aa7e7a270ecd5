/*
 * Shows a boolean as a centered check box, read either from the cell value itself or from inside
 * an editable cell, and sets the background by focus and selection.
 */
package com.qualavan.gridPlus.renderer;

import com.qualavan.gridPlus.cell.EditableCell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
	A customized check box that renders a boolean value
*/
public class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {

	/**
	 * Light gray for the focused cell, used ahead of the table's own selection colour.
	 */
	protected static Color selectedBackground = new Color(204, 204, 204);

	public CheckBoxRenderer() {

		super();

		setBackground(Color.white);

		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row, int column) {

		if (value instanceof EditableCell) {

			setSelected((Boolean)((EditableCell) value).getValue());

		} else if (value instanceof Boolean) {

			setSelected((Boolean) value);
		}

		// Focus is tested first, so a focused cell stays gray even when it is also selected.
		if (hasFocus) {

			setBackground(selectedBackground);

		} else if (isSelected) {

			setBackground(table.getSelectionBackground());

		} else {

			setBackground(Color.white);

		}

		return this;
    }

}
