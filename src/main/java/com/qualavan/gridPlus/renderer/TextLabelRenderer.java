/*
 * Renders a cell value as centered black text; a highlighted renderer adds the shadow border and
 * blue fill once in the constructor, since painting changes only text and opacity.
 */
package com.qualavan.gridPlus.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.qualavan.gridPlus.utils.GridStyles;

/**
	A customized rendering label with border inset.
*/

public class TextLabelRenderer extends JLabel implements TableCellRenderer {

	public TextLabelRenderer(boolean highlighted) {

		super("", JLabel.CENTER);

		setOpaque(true);

		setForeground(Color.black);

		setFont(GridStyles.font);

		if (highlighted) {

			setBorder(GridStyles.shadowBorder);

			setBackground(GridStyles.blueColor);
		}
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row, int column) {

		setText(value.toString());

		Color background = getBackground();

		// Opacity is dropped when the fill already matches an opaque table's background, letting
		// the table's own painting show through.
		boolean colorMatch = (background != null
			&& background.equals(table.getBackground())
			&& table.isOpaque());

		setOpaque(!colorMatch);

		return this;
	}
}
