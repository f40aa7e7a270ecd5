/*
 * Renders centered table cells with the default renderer's text, but always on the background
 * color given at construction.
 */
package com.qualavan.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class ColoredCellRenderer extends DefaultTableCellRenderer {
	Color background;
	public ColoredCellRenderer(Color color) {
		background = color;
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {

		Component c = super.getTableCellRendererComponent(			table,value,isSelected,hasFocus,row,column);
		// Set after the superclass call so it replaces the selection or table background just
		// chosen there; selected cells therefore look the same as unselected ones.
		c.setBackground(background);
		return c;

	}
}
