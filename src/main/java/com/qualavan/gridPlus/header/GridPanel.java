package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.model.CellTableModel;
import com.qualavan.gridPlus.model.ColumnNamesModel;
import com.qualavan.gridPlus.model.DataHost;
import com.qualavan.gridPlus.model.TotalColumnModel;
import com.qualavan.gridPlus.model.TotalRowModel;
import com.qualavan.gridPlus.model.ViewTableModel;
import com.qualavan.gridPlus.table.SpanTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/**
 * Shows a DataHost as a pivot grid: the value cells in the centre, the column header levels above
 * them (dragged with a ColumnDragHandler), the row header levels on the left (dragged with a
 * DragDropHandler) and, when totals are shown, a total column on the right and a total row below.
 * The total tables scroll together with the value cells.
 */
public class GridPanel extends JPanel {

    protected DataHost model;
    protected SpanTable dataTable;
    protected SpanTable headerTable;
    protected SpanTable rowTable;
    protected SpanTable totalColumnTable;
    protected SpanTable totalRowTable;
    protected JScrollPane scrollPane;
    protected TitledLabelPanel titlePanel;

    public GridPanel(DataHost model, boolean showTotals) {
        this(model, showTotals, SpanTable.DEFAULT_COLUMN_WIDTH, SpanTable.DEFAULT_COLUMN_WIDTH,
             SpanTable.DEFAULT_COLUMN_WIDTH);
    }

    /**
     * @param titleWidth width of each row header column
     * @param gridWidth width of each value column
     * @param totalsWidth width of the total column
     */
    public GridPanel(DataHost model, boolean showTotals, int titleWidth, int gridWidth, int totalsWidth) {
        super(new BorderLayout());
        this.model = model;

        dataTable = new SpanTable(new CellTableModel(model), gridWidth);

        // The header table paints its own cells into its table header, so the header level rows
        // can be dragged there.
        headerTable = new SpanTable(new ViewTableModel(model), gridWidth);
        ColumnDragHandler headerHandler = new ColumnDragHandler();
        headerTable.getTableHeader().setUI(headerHandler);
        headerTable.getTableHeader().addMouseListener(headerHandler);
        headerTable.getTableHeader().addMouseMotionListener(headerHandler);

        DragDropHandler rowHandler = new DragDropHandler();
        rowTable = new SpanTable(new ColumnNamesModel(model), rowHandler, titleWidth);
        rowTable.addMouseListener(rowHandler);
        rowTable.addMouseMotionListener(rowHandler);
        rowTable.setPreferredScrollableViewportSize(rowTable.getPreferredSize());

        scrollPane = new JScrollPane(dataTable);
        scrollPane.setRowHeaderView(rowTable);
        scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowTable.getTableHeader());
        add(scrollPane, BorderLayout.CENTER);

        if (showTotals) {
            totalColumnTable = new SpanTable(new TotalColumnModel(model), totalsWidth);
            totalColumnTable.setPreferredScrollableViewportSize(totalColumnTable.getPreferredSize());
            JScrollPane totalColumnPane = new JScrollPane(totalColumnTable,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            totalColumnPane.getVerticalScrollBar().setModel(scrollPane.getVerticalScrollBar().getModel());
            add(totalColumnPane, BorderLayout.EAST);

            totalRowTable = new SpanTable(new TotalRowModel(model), gridWidth);
            totalRowTable.setPreferredScrollableViewportSize(totalRowTable.getPreferredSize());
            JScrollPane totalRowPane = new JScrollPane(totalRowTable,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            // No header ("TOTAL"): addNotify would put it back; the strut stands under the row headings.
            totalRowTable.setTableHeader(null);
            totalRowPane.setRowHeaderView(Box.createHorizontalStrut(rowTable.getPreferredScrollableViewportSize().width));
            totalRowPane.getHorizontalScrollBar().setModel(scrollPane.getHorizontalScrollBar().getModel());
            // The pane runs on under the TOTAL column (and the value cells' vertical bar): its viewport
            // ends where theirs ends, else the shared bar takes its wider extent, short of the last column.
            // Set when the value viewport is resized (not on every scroll).
            scrollPane.getViewport().addComponentListener(new ComponentAdapter() {
                public void componentResized(ComponentEvent e) {
                    totalRowPane.setViewportBorder(BorderFactory.createEmptyBorder(0, 0, 0, totalRowPane.getWidth() - totalRowPane.getInsets().right
                            - SwingUtilities.convertPoint(scrollPane.getViewport(), scrollPane.getViewport().getWidth(), 0, totalRowPane).x));
                    totalRowPane.revalidate();
                    // Likewise the TOTAL column: its heading as tall as the heading levels, its viewport ending
                    // where the values' ends (above their horizontal bar), else the shared vertical bar takes its taller extent.
                    totalColumnTable.getTableHeader().setPreferredSize(new Dimension(totalsWidth, headerTable.getTableHeader().getHeight()));
                    totalColumnPane.setViewportBorder(BorderFactory.createEmptyBorder(0, 0, totalColumnPane.getHeight() - totalColumnPane.getInsets().bottom
                            - SwingUtilities.convertPoint(scrollPane.getViewport(), 0, scrollPane.getViewport().getHeight(), totalColumnPane).y, 0));
                    totalColumnPane.revalidate();
                }
            });
            add(totalRowPane, BorderLayout.SOUTH);
        }

        // A heading resized by its edge (the header UI sets the header table column's width) gives
        // its width to its value column and its total.
        headerTable.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
            public void columnMarginChanged(ChangeEvent e) {
                for (SpanTable t : new SpanTable[] { dataTable, totalRowTable })
                    for (int i = 0; t != null && i < t.getColumnCount() && i < headerTable.getColumnCount(); i++) {
                        t.getColumnModel().getColumn(i).setPreferredWidth(headerTable.getColumnModel().getColumn(i).getWidth());
                        t.getColumnModel().getColumn(i).setWidth(headerTable.getColumnModel().getColumn(i).getWidth());
                    }
            }
            public void columnAdded(TableColumnModelEvent e) {}
            public void columnRemoved(TableColumnModelEvent e) {}
            public void columnMoved(TableColumnModelEvent e) {}
            public void columnSelectionChanged(ListSelectionEvent e) {}
        });
    }

    /**
     * The value table's addNotify puts its own header (A, B, C) over the value cells, so the header
     * table's header is set after it; removing the panel (closing its window) keeps a value still
     * being typed in a cell.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        scrollPane.setColumnHeaderView(headerTable.getTableHeader());
    }

    @Override
    public void removeNotify() {
        if (dataTable.isEditing())
            dataTable.getCellEditor().stopCellEditing();
        super.removeNotify();
    }

    /**
     * Shows the panel above the grid, replacing any earlier one.
     */
    public void setTitlePanel(TitledLabelPanel panel) {
        if (titlePanel != null)
            remove(titlePanel);
        titlePanel = panel;
        if (panel != null)
            add(panel, BorderLayout.NORTH);
        revalidate();
    }

    public TitledLabelPanel getTitlePanel() { return titlePanel; }

    public DataHost getModel() { return model; }

    public SpanTable getTable() { return dataTable; }
}
