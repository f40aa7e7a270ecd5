package com.qualavan.gridPlus.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.qualavan.gridPlus.utils.GridStyles;

/**
	A customized renderer for cells to be shown as label
*/
public class BorderedLabelRenderer extends JLabel implements TableCellRenderer {

	/**
	 * Kept because focus replaces the border on each render. The normal border is restored from
	 * this flag.
	 */
	protected boolean bordered;

	protected boolean striped;

	/**
		Constructs a rendering label for cells to be evaluated. Also
		sets components to be true striped or not (Look & Feel).
	*/
	public BorderedLabelRenderer(boolean drawBorder, boolean striped) {

		super("", JLabel.CENTER);

		setOpaque(true);

		setForeground(Color.black);

		setFont(GridStyles.font);

		if (striped) {

			setBackground(GridStyles.pinkColor);

		} else {

			setBackground(GridStyles.greenColor);
		}

		if (drawBorder) {

			setBorder(GridStyles.shadowBorder);
		}

		this.striped = striped;
		this.bordered = drawBorder;
	}

	/**
		Sets border and text based on whether cell has focus

		@see javax.swing.table.TableCellRenderer
	*/
	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row, int column) {

		// One component renders every cell, so the border is set on every call.
		if (hasFocus) {

			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));

		} else if (bordered) {

			setBorder(GridStyles.shadowBorder);

		} else {

			setBorder(GridStyles.emptyBorder);
		}

		// The value must be non-null.
		setText(value.toString());

		Color background = getBackground();

		// When the background matches an opaque table, the label goes transparent and the table's
		// own background shows through.
		boolean colorMatch = (background != null && background.equals(table.getBackground()) && table.isOpaque());

		setOpaque(!colorMatch);

		return this;
	}
}
