/*
 * Renders table cells as a centered check box on a fixed light cyan background, returning this
 * same component for every cell.
 */
package com.qualavan.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer 
{
	public Component getTableCellRendererComponent(JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		JCheckBox b = this;
		b.setBackground(new Color(200,255,255));
		b.setHorizontalAlignment(SwingConstants.CENTER);
		// A null or non-Boolean value leaves the check state from whichever cell was painted
		// before, because one component serves all cells.
		if( value instanceof Boolean ) {
			b.setSelected(((Boolean)value).booleanValue());
		}
		return b;
	}
}
