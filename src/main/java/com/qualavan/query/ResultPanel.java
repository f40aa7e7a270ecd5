/*
 * Displays SQL query results in a scrolling table, loading a ResultSet into one
 * ResultSetTableModel that the panel owns and reuses. Null cells are drawn as the text NULL.
 */
package com.qualavan.query;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.ResultSet;

import com.qualavan.db.view.ResultSetTableModel;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ResultPanel extends JPanel
{
    ResultSetTableModel model    = new ResultSetTableModel();
    JScrollPane         scroller = new JScrollPane();
    JTable              table    = new JTable();

    public ResultPanel()
    {
        setLayout(new BorderLayout());
        table.setBorder(new BevelBorder(BevelBorder.LOWERED));
        // Columns keep their own widths, and the scroll pane scrolls sideways instead of squeezing
        // them.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Any column whose class has no more specific renderer uses NullCellRenderer.
        table.setDefaultRenderer(Object.class, new NullCellRenderer());
        add(scroller, BorderLayout.CENTER);
        scroller.getViewport().add(table, null);
    }

    /**
     * Caps the row count at max, loads rs into the panel's model, and installs that model on the
     * table, replacing any model set through setTableModel.
     */
    public void showResults(ResultSet rs, int max)
    {
        model.setMaxRows(max);
        model.load(rs);
        setTableModel(model);
    }

    public void setTableModel(TableModel model)
    {
        table.setModel(model);
    }

    /**
     * Clears only the panel's own model; a model installed directly through setTableModel is left
     * untouched.
     */
    public void clearResults()
    {
        model.clearRows();
    }

    private class NullCellRenderer extends DefaultTableCellRenderer
    {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            if (value == null)
                value = "NULL";

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }
}
