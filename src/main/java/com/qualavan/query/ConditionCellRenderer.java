/*
 * Renders the cells of a condition table. Editable cells are drawn as a non-editable combo box
 * holding a single item, the cell's text. Read-only cells are handed to a plain default table
 * renderer. Before either path the value is normalised: a Table shows its alias, and in columns 1
 * and 7 a String is replaced by an opening or closing parenthesis string built by Condition from
 * the string's length.
 */
package com.qualavan.query;

import com.qualavan.db.Condition;
import com.qualavan.db.Table;

import java.awt.Component;
import java.awt.Font;
import java.io.Serializable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class ConditionCellRenderer extends JComboBox implements TableCellRenderer, Serializable {
   static final long serialVersionUID = 1L;
    /**
     * Static and derived only once from the first instance's font, as a plain 12-point face; every
     * later instance reuses it.
     */
    private static Font labelFont = null;
    protected DefaultComboBoxModel model = new DefaultComboBoxModel();
    protected DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();

    public ConditionCellRenderer() {
        super();
        setModel(model);
        setOpaque(true);
        setEditable(false);
        if (labelFont == null) {
            labelFont = getFont().deriveFont(Font.PLAIN, 12.0f);
        }
        setFont(labelFont);
    }


    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        if (value instanceof Table) {
            value = ((Table) value).getAlias();
        }
	// Only the string's length is passed on, not its content.
	if (column == 1 && value instanceof String) {
	    value = Condition.getParenthesisString("(", ((String) value).length());
	}
	if (column == 7 && value instanceof String) {
	    value = Condition.getParenthesisString(")", ((String) value).length());
	}

        // The same combo box instance is returned for every editable cell, so showValue must reset
        // its model on each call.
        if (!table.isCellEditable(row, column)) {
            return tableRenderer.getTableCellRendererComponent(
                    table,
                    value,
                    isSelected,
                    hasFocus,
                    row,
                    column);
        }
        showValue(value);
        return this;
    }

    protected void showValue(Object value) {
        String showValue =
                (value == null) ? "" : value.toString();
        // Clearing before adding keeps the model at exactly one element; a null value shows as an
        // empty string.
        if (model.getSize() > 0) {
            model.removeAllElements();
        }
        model.addElement(showValue);
        model.setSelectedItem(showValue);
    }
}
