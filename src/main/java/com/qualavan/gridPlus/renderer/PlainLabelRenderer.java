/*
 * Paints header labels centered on gray, switching to the table's selection colours when selected
 * and to the look and feel's focus border when focused.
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
	A label customized for X-Tab headers
*/
public class PlainLabelRenderer extends JLabel implements TableCellRenderer {

	public PlainLabelRenderer() {
		super("", JLabel.CENTER);
		setOpaque(true);
		setBackground(GridStyles.grayColor);
		setBorder(GridStyles.emptyBorder);
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row, int column) {

		// Selection takes both colours from the table; otherwise the text follows the table's
		// foreground and the fill goes back to gray.
		if (isSelected) {

			super.setForeground(table.getSelectionForeground());

			super.setBackground(table.getSelectionBackground());

		} else {

			super.setForeground(table.getForeground());

			super.setBackground(GridStyles.grayColor);
		}

		if (hasFocus) {

			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));

		} else {

			setBorder(GridStyles.emptyBorder);
		}

		setText(value.toString());

		// When the label's fill equals the background of an opaque table, the label turns
		// non-opaque and the table paints beneath it, for example a gray header over a gray opaque
		// table.
		Color background = getBackground();

		boolean colorMatch = (background != null && background.equals(table.getBackground()) && table.isOpaque());

		setOpaque(!colorMatch);

		return this;
	}
}
