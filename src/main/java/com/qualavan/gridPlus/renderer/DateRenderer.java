/*
 * Renders a date cell with the inherited date chooser panel, accepting a bare date or an editable
 * cell that wraps one.
 */
package com.qualavan.gridPlus.renderer;

import com.qualavan.component.DateChooserPanel;
import com.qualavan.gridPlus.cell.EditableCell;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**

	A date renderer
*/
public class DateRenderer extends DateChooserPanel implements TableCellRenderer {

	public DateRenderer() {

		super();
	}

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

		// The wrapped value is cast to Date, so an editable cell here must hold a date.
		if (value instanceof EditableCell) {

			setDate((Date)((EditableCell)value).getValue());

		} else if (value instanceof Date) {

			setDate((Date) value);
		}

		return this;
	}
}
