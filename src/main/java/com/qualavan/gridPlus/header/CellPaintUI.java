/*
 * Acts as a table UI that paints only the rows crossing the clip area. For each cell it can
 * redirect rendering to another cell's coordinates, using the CellSpan offsets stored in the
 * model. paint clamps the clip and walks the visible rows, paintRow walks the columns and resolves
 * spans, and paintCell draws the grid outline and then the renderer. Every model value must be a
 * CellSpan, or paintRow's cast fails.
 */
package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.cell.CellSpan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableCellRenderer;

public class CellPaintUI extends BasicTableUI {

  public void paint(Graphics g, JComponent c) {
    Rectangle oldClipBounds = g.getClipBounds();

    Rectangle clipBounds = new Rectangle(oldClipBounds);

    int tableWidth = table.getColumnModel().getTotalColumnWidth();
    // Clamps the clip width to the total column width, so nothing is painted right of the last
    // column.
    clipBounds.width = Math.min(clipBounds.width, tableWidth);
    g.setClip(clipBounds);
    int firstIndex = table.rowAtPoint(new Point(0, clipBounds.y));
    int lastIndex = table.getRowCount();
    Rectangle rowRect = new Rectangle(0, 0, tableWidth, table.getRowHeight());
    // Assumes a uniform row height; for example, first row 3 with height 16 starts at y 48.
    rowRect.y = firstIndex * rowRect.height;
    for (int index = firstIndex; index < lastIndex; index++) {
      // Rows are visited up to the row count, but only those crossing the clip are painted.
      if (rowRect.intersects(clipBounds)) {
        //Paint a row of the table.
        paintRow(g, index);
      }
      rowRect.y += rowRect.height;
    }
    // Restores the caller's clip, which was narrowed above.
    g.setClip(oldClipBounds);
  } // paint(Graphics g, JComponent c)

 //-----------------------------------------------------------------------------
  public void paintRow(Graphics g, int row) {
    boolean endCellsFound = false;
    Rectangle oldClipBounds = g.getClipBounds();
    int firstCellFound = 0;
    int lastCellFound = 0;
    int numColumns = table.getColumnCount();
    for(int column = 0; column < numColumns; column++) {
      Rectangle bounds = table.getCellRect(row, column, true);
      CellSpan span = (CellSpan)table.getModel().getValueAt(row, column);
      int cellRow = row;
      int cellColumn = column;
      // When hasSpan is false, the stored offsets are added; for example, offsets {-1, 0} at row
      // 5, column 2 render row 4, column 2 into this cell's bounds.
      if(!span.hasSpan()) {
        cellRow += span.getSpan()[0];
        cellColumn += span.getSpan()[1];
      }
      if (bounds.intersects(oldClipBounds)) {
        endCellsFound = true;
        paintCell(g, bounds, cellRow, cellColumn);
      } else {
        // Columns run left to right, so the first cell outside the clip after visible ones ends
        // the row.
        if (endCellsFound) {
          break;
        }
      }
    }
  } // paintRow(Graphics g, int row)

//-----------------------------------------------------------------------------
  public void paintCell(Graphics g, Rectangle rect, int cellRow, int cellColumn) {

    // cell outline
    Color obc = g.getColor();
    g.setColor(table.getGridColor());
    // The outline is drawn one pixel up and left of the cell rectangle, over the grid line
    // position.
    g.drawRect(rect.x - 1, rect.y - 1, rect.width, rect.height);
    g.setColor(obc);

    // Shrinks the rectangle by one pixel so the renderer does not paint over the outline just
    // drawn.
    rect.setBounds(rect.x, rect.y, rect.width - 1, rect.height - 1);

    TableCellRenderer renderer = table.getCellRenderer(cellRow, cellColumn);
    // prepareRenderer configures the component with the resolved cell's value, not necessarily the
    // painted position's.
    Component component = table.prepareRenderer(renderer, cellRow, cellColumn);
    rendererPane.paintComponent(g, component, table, rect.x, rect.y,
      rect.width, rect.height, true);
  } // paintCell(Graphics g, Rectangle rect, int cellRow, int cellColumn)

//-----------------------------------------------------------------------------
} // class CellPaintUI
