/*
 * Renders a cell value as right-aligned black text on white in the grid font, changing only the
 * border to show focus; one instance paints every cell it is given.
 */
package com.qualavan.gridPlus.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.qualavan.gridPlus.utils.GridStyles;

/**
	A right-aligned rendering label
*/
public class CenteredLabelRenderer extends JLabel implements TableCellRenderer {

	public CenteredLabelRenderer() {

		super("", JLabel.RIGHT);

		setOpaque(true);

		setForeground(Color.black);

		setBackground(Color.white);

		setFont(GridStyles.font);
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

		if (hasFocus) {

			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));

		} else {

			setBorder(GridStyles.emptyBorder);
		}

		// Uses the value's toString, so the value must not be null.
		setText(value.toString());

		return this;
	}
}
