/*
 * Renders list and table cells with one reusable opaque label: each renderer call sets colors,
 * font, border and text on the label itself and returns it, so the label holds only the state of
 * the last cell drawn. Text comes from the bound form component's toText when one is given and the
 * value is non-null, otherwise from toString.
 */
package com.qualavan.forms.gui;

import com.qualavan.util.Value;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer fit for use with any List or Table.
 */
public class DbCellRenderer extends JLabel implements ListCellRenderer, TableCellRenderer, Serializable {

	/**
	 * Serialization support
	 */
	static final long serialVersionUID = 1;

	/**
	 * Shared by all instances; each constructor replaces it with a new empty border of one pixel
	 * above and below and two at the sides, and the table path restores it when a cell loses
	 * focus.
	 */
	protected static Border defaultBorder;

	/**
	 * Representation and conversion helper.
	 */
	protected static Value valueHelper = new Value();


	/**
	 * Null means no custom color, so the table path falls back to the table's own colors.
	 */
	private Color customForeground;
	private Color customBackground;

	private DbFormComponent field = null;

	public DbCellRenderer(FieldType type, DbFormComponent field) {
		this.field = field;
		// Only a BoundTextField supplies an alignment; other components keep the label's default.
		if (field instanceof BoundTextField)
			setHorizontalAlignment(((BoundTextField)field).getHorizontalAlignment());
		defaultBorder = new EmptyBorder(1, 2, 1, 2);
		setOpaque(true);
		setBorder(defaultBorder);
	}

	@Override
	public boolean isFocusTraversable() {
		return false;
	}

	/**
	 * Remember the custom foreground.
	 */
	@Override
	public void setForeground(Color c) {
		super.setForeground(c);
		customForeground = c;
	}

	/**
	 * Remember the custom background.
	 */
	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		customBackground = c;
	}

	/**
	 * Get new colors from UI Manager.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		// Passing null also clears the remembered custom colors, because the overridden setters
		// record whatever they are given.
		setForeground(null);
		setBackground(null);
	}

	/**
	 * Override the preferred size to handle null or empty strings.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension d;
		if (getText() == null || getText().equals(""))
		{
			// A single space gives an empty cell the height of a line of text; the text is put
			// back to empty afterward.
			setText(" ");
			d = super.getPreferredSize();
			setText("");
		}
		else
		{
			d = super.getPreferredSize();
		}
		return d;
	}

	/**
	 * Handles rendering cell values in a JList.
	 */
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		if (isSelected) {
			// The public setters are used here, so these list colors become the remembered custom
			// colors that a later table render would reuse.
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		setFont(list.getFont());

		if (value instanceof Icon) {
			setIcon((Icon)value);
		} else {
			setDisplayValue(value);
		}

		return this;
	}

	/**
	 * Handles rendering cell values in a JTable.
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		if (isSelected) {
			// Calling super leaves the remembered custom colors unchanged, so a cell that was
			// drawn selected still returns to them when unselected.
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			super.setForeground((customForeground != null) ? customForeground : table.getForeground());
			super.setBackground((customBackground != null) ? customBackground : table.getBackground());
		}

		setFont(table.getFont());

		if (hasFocus) {
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			if (table.isCellEditable(row, column)) {
				// Only editable focused cells get the focus colors; other focused cells keep their
				// selection or normal colors under the highlight border.
				super.setForeground(UIManager.getColor("Table.focusCellForeground"));
				super.setBackground(UIManager.getColor("Table.focusCellBackground"));
			}
		} else {
			setBorder(defaultBorder);
		}

		// The last row is shown empty.
		if (row < table.getModel().getRowCount()-1)
		{
			setDisplayValue(value);
		} else {
			// With a model of 5 rows, row 4 renders blank whatever its value.
			setDisplayValue(null);
		}

		Color back = getBackground();
		// When the cell background equals an opaque table's background, opacity is turned off and
		// the table's own painting shows through.
		boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
		setOpaque(!colorMatch);
		return this;
	}

	/**
	 * The label is returned only to be painted into cells, so layout and repaint requests on it
	 * are ignored.
	 */
	@Override
	public void validate() {}

	@Override
	public void revalidate() {}

	@Override
	public void repaint(long tm, int x, int y, int width, int height) {}

	@Override
	public void repaint(Rectangle r) { }

	/**
	 * Overridden for performance reasons.
	 */
	@Override
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Strings get interned...
		if (propertyName == "text") {
			super.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	/**
	 * Overridden for performance reasons.
	 */
	@Override
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) { }

	protected void setDisplayValue(Object value) {
		// A null value always shows as empty text, even with a bound field, so toText is never
		// called with null.
		if (field != null && value != null) {
			setText(field.toText(value));
		} else {
			setText((value == null) ? "" : value.toString());
		}
	}
}
