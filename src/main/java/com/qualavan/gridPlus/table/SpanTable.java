/*
 * JTable whose model cells are objects that carry their own editor, renderer and span, laid out on
 * columns of one fixed width. getCellRect and cellIndexAt both resolve a covered cell to the cell
 * that spans it. rowAtPoint and columnAtPoint go through cellIndexAt, so painting and hit tests
 * treat a spanned block as one cell. Row and column counts come straight from the model, and a
 * selection change repaints only the areas of the previous and current selection.
 */
package com.qualavan.gridPlus.table;

import com.qualavan.gridPlus.header.CellPaintUI;
import com.qualavan.gridPlus.cell.CellTypes;
import com.qualavan.gridPlus.cell.CellSpan;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SpanTable extends JTable {

    public final static int DEFAULT_COLUMN_WIDTH = 75;

    /**
     * Width given to every column, both as preferred width and as actual width.
     */
    protected int columnWidth;
    protected Rectangle selectionBounds = null;

    public SpanTable(AbstractTableModel model) {
        this(model, new CellPaintUI(), DEFAULT_COLUMN_WIDTH);
    }
    public SpanTable(AbstractTableModel model, int columnWidth) {
        this(model, new CellPaintUI(), columnWidth);
    }

    public SpanTable(AbstractTableModel model, BasicTableUI ui) {
        this(model, ui, DEFAULT_COLUMN_WIDTH);
    }

    public SpanTable(AbstractTableModel model, BasicTableUI ui, int columnWidth) {
        super(model);
        this.columnWidth = columnWidth;
        setUI(ui);
        setCellSelectionEnabled(true);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Columns built inside super(model) pass through addColumn before columnWidth is assigned,
        // so they have width 0 until this call.
        applyColumnWidths();
    }

    protected void applyColumnWidths() {
        TableColumnModel cm = columnModel;
        // The widths are set too: a grid's header table is never laid out (only its header shows).
        for (int i = 0; i < cm.getColumnCount(); i++) {
            cm.getColumn(i).setPreferredWidth(columnWidth);
            cm.getColumn(i).setWidth(columnWidth);
        }
    }

    @Override
    public void addColumn(TableColumn column) {
        column.setPreferredWidth(columnWidth);
        column.setWidth(columnWidth);
        super.addColumn(column);
    }

    @Override
    public final TableCellEditor getCellEditor(int rowIndex, int vColIndex) {
        // The row goes to the model unchanged, and only the column is converted from view order to
        // model order. Each cell must implement CellTypes.
        int columnIndex = convertColumnIndexToModel(vColIndex);
        TableModel model = getModel();
        CellTypes o = (CellTypes) model.getValueAt(rowIndex, columnIndex);
        return o.getEditor();
    }

    @Override
    public final TableCellRenderer getCellRenderer(int rowIndex, int vColIndex) {
        int columnIndex = convertColumnIndexToModel(vColIndex);
        TableModel model = getModel();
        CellTypes o = (CellTypes) model.getValueAt(rowIndex, columnIndex);
        return o.getRenderer();
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        if (row >= 0 && column >= 0 && getRowCount() > row && getColumnCount() > column) {
            // A cell without its own span is covered, and its span holds the offset to the
            // spanning cell. For example, covered cell (2,3) with span {-1,-2} resolves to (1,1),
            // and that cell's span gives the size.
            CellSpan o = (CellSpan) getModel().getValueAt(row, column);
            int[] span = o.getSpan();
            if (!o.hasSpan()) {
                row += span[0];
                column += span[1];
                o = (CellSpan) getModel().getValueAt(row, column);
                span = o.getSpan();
            }

            Rectangle r = new Rectangle();
            r.y = row*rowHeight;
            // Height is span rows times rowHeight. Width is the sum of the widths of span[1]
            // columns, starting at the spanning cell's column.
            r.height = span[0]*rowHeight;
            TableColumnModel cm = getColumnModel();
            int cols = cm.getColumnCount();
            int i = 0;
            while (i < column)
                r.x += cm.getColumn(i++).getWidth();
            // Widths are added only when that column exists and the span is no wider than the
            // column count.
            if (i < cols && cols >= span[1])
                for (int j = 0; j < span[1]; j++)
                    r.width += cm.getColumn(i++).getWidth();

            if (!includeSpacing) {
                int cellSpace = cm.getColumnMargin();
                // Without spacing, half the column margin and half the row margin come off each
                // side.
                r.setBounds(r.x + cellSpace/2, r.y + rowMargin/2,  r.width - cellSpace, r.height - rowMargin);
            }

            return r;
        }
        // Out-of-range indexes get JTable's default rectangle.
        return super.getCellRect(row, column, includeSpacing);
    }

    /**
     * Returns the row and column of the cell at the given location, resolving
     * a covered cell to the cell that spans it, or {-1, -1} outside the rows.
     * This is O(N) in the table's number of columns.
     */
    public int[] cellIndexAt(Point location) {
        int[] cellIndex = {-1, -1};
        // Rows all have the same height, so the row is y divided by rowHeight; y 45 at rowHeight
        // 20 gives row 2.
        int row = location.y/rowHeight;
        if (row < 0 || getRowCount() <= row)
            return cellIndex;
        int column = getColumnModel().getColumnIndexAtX(location.x);
        // An x outside every column is treated as column 0.
        if (column == -1)
            column = 0;

        CellSpan o = (CellSpan) getModel().getValueAt(row, column);
        if (o.hasSpan()) {
            cellIndex[0] = row;
            cellIndex[1] = column;
        } else {
            cellIndex[0] = row + o.getSpan()[0];
            cellIndex[1] = column + o.getSpan()[1];
        }
        return cellIndex;
    }

    @Override
    public int rowAtPoint(Point pt) {
        return cellIndexAt(pt)[0];
    }

    @Override
    public int columnAtPoint(Point pt) {
        return cellIndexAt(pt)[1];
    }

    @Override
    public int getRowCount() {
        return getModel().getRowCount();
    }

    @Override
    public int getColumnCount() {
        return getModel().getColumnCount();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
      int[] rows = getSelectedRows();
      int[] columns = getSelectedColumns();
      if (rows.length == 0 && columns.length == 0)
          return;

      // The previous selection area is repainted first so its highlight is cleared.
      if (selectionBounds != null)
          repaint(selectionBounds.x, selectionBounds.y,
                  selectionBounds.width, selectionBounds.height);
      // The new bounds are the union of each selected cell's rectangle without spacing.
      selectionBounds = new Rectangle();
      for (int i = 0; i < columns.length; i++)
          for (int j = 0; j < rows.length; j++)
              selectionBounds.add(getCellRect(rows[j], columns[i], false));
      repaint(selectionBounds.x, selectionBounds.y,
              selectionBounds.width, selectionBounds.height);
    }

}
