/*
 * Paints a chart in a table cell by passing the chart held inside an editable cell to the
 * inherited chart panel, then marks focus or selection with a border.
 */
package com.qualavan.gridPlus.renderer;

import com.qualavan.charts.AbstractChart;
import com.qualavan.charts.ChartPanel;
import com.qualavan.gridPlus.cell.EditableCell;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**

	A chart renderer
*/
public class ChartRenderer extends ChartPanel implements TableCellRenderer {

	/**
	 * Shared borders: a darker blue line for the focused cell, a lighter blue line for selected
	 * cells, and an empty border otherwise.
	 */
	protected static final Border
		focusBorder		= new LineBorder(new Color(90, 90, 230)),
		selectedBorder 	= new LineBorder(new Color(140, 140, 230)),
		noBorder		= new EmptyBorder(0, 0, 0, 0);

	public ChartRenderer() {

		super();
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

		if (value instanceof EditableCell) {

			Object o = ((EditableCell)value).getValue();

			if (o instanceof AbstractChart) {

				setRenderer((AbstractChart) o);
			}
		}

		// Focus is tested before selection, so a focused cell that is also selected gets the focus
		// border.
		if (hasFocus) {

			setBorder(focusBorder);

		} else if (isSelected) {

			setBorder(selectedBorder);

		} else {

			setBorder(noBorder);
		}

		return this;
	}
}
