/*
 * Header UI that paints the header table through the table's own UI and lets the user drag a whole
 * header row up or down, or a single header cell sideways, then applies the move to the DataHost
 * on release. mousePressed records the pressed cell and point, and the first mouseDragged picks
 * the drag kind and builds an image of it. paint draws that image at the mouse offset, and
 * mouseReleased restores the cell types and applies the move. A right click opens a popup whose
 * commands come back through actionPerformed and act on the cell recorded by the last press. Every
 * paint and preferred-size query also sends a SizeEvent to the registered listeners.
 */
package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.cell.CellTypes;
import com.qualavan.gridPlus.cell.IndexHolder;
import com.qualavan.gridPlus.cell.IndexedCell;
import com.qualavan.gridPlus.model.DataHost;
import com.qualavan.gridPlus.model.ModelHolder;
import com.qualavan.gridPlus.table.SpanTable;
import com.qualavan.gridPlus.utils.CurrencyField;
import com.qualavan.gridPlus.utils.GridPopupMenu;
import com.qualavan.gridPlus.utils.GridStyles;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ColumnDragHandler extends AbstractHeaderUI
        implements ActionListener, MouseListener, MouseMotionListener {

    /**
     * Drag kind, chosen on the first drag event after a press and reset to DRAG_NONE by the next
     * press.
     */
    protected static final int DRAG_NONE = 0, DRAG_COLUMN = 1, DRAG_CELL = 2;
    protected int               dragMode = DRAG_NONE;
    protected boolean           resizing = false;
    protected Image             dragImage = null;
    /**
     * Row and column of the pressed header cell, stored as x and y after span resolution; the
     * popup actions also read it.
     */
    protected Point             pressedCell = new Point();
    /**
     * Top-left corner of the dragged area in header coordinates, so the image keeps the grab
     * offset between the mouse and its edge.
     */
    protected Point             dragOrigin = new Point();
    protected Point             pressPoint = new Point();
    protected Point             dragPoint = new Point();

    @Override
    public void paint(Graphics g, JComponent c) {
        JTable table = header.getTable();
        table.getUI().paint(g, c);
        fireResize((Dimension) null);
        if (dragImage != null) {
            if (dragMode == DRAG_COLUMN)
                g.drawImage(dragImage, 0, dragPoint.y-(pressPoint.y-dragOrigin.y), header);
            else if (dragMode == DRAG_CELL)
                g.drawImage(dragImage, dragPoint.x-(pressPoint.x-dragOrigin.x), dragOrigin.y, header);
        }
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        Dimension d = super.getPreferredSize(c);
        JTable table = header.getTable();
        ModelHolder m = (ModelHolder) table.getModel();
        // Height is one table row per header entry, so three headers at rowHeight 20 give 60.
        d.height = m.getModel().getHeaders().size()*table.getRowHeight();
        fireResize(table.getPreferredSize());
        return d;
    }

    protected void createColumnDragImage() {
        JTable table = header.getTable();
        Rectangle dragRect = new Rectangle(0, 0, header.getWidth(), table.getRowHeight());
        dragOrigin.x = 0;
        // The drag area spans the full header width and starts at the top of the pressed row.
        dragOrigin.y = pressedCell.x*dragRect.height;

        ModelHolder mod = (ModelHolder) table.getModel();
        DataHost d = mod.getModel();
        String label = d.getHeaders().get(pressedCell.x).toString();
        dragImage = header.createImage(dragRect.width, dragRect.height);
        drawDragLabel(dragImage.getGraphics(), dragRect, label);

        // Every real cell (index above -1) in the dragged row gets type 10 while the drag lasts;
        // mouseReleased sets these cells back to 9.
        for (int i = 0; i < table.getColumnCount(); i++) {
            IndexedCell itc = (IndexedCell) table.getValueAt(pressedCell.x, i);
            if (itc.getIndex() > -1)
                itc.setType(10);
        }
    }

    protected void createCellDragImage() {
        JTable table = header.getTable();
        Object o = table.getValueAt(pressedCell.x, pressedCell.y);
        // A cell with a negative index can't be dragged. The mode goes back to DRAG_NONE, so the
        // next drag event makes the choice again.
        if (((IndexHolder) o).getIndex() < 0) {
            dragMode = DRAG_NONE;
            return;
        }
        // getCellRect resolves spans, so the image covers the whole spanned area. Its position is
        // saved in dragOrigin, and the rectangle is moved to 0,0 so it can be painted into the
        // image.
        Rectangle dragRect = table.getCellRect(pressedCell.x, pressedCell.y, true);
        dragOrigin.x = dragRect.x;
        dragOrigin.y = dragRect.y;
        dragRect.x = 0;
        dragRect.y = 0;
        // The table's UI must be a CellPaintUI, or the cast in the next step fails. The pressed
        // cell then keeps type 10 until release.
        dragImage = header.createImage(dragRect.width, dragRect.height);

        ((CellPaintUI) table.getUI()).paintCell(dragImage.getGraphics(), dragRect, pressedCell.x, pressedCell.y);

        ( (CellTypes) o ).setType(10);
    }

    protected void drawDragLabel(Graphics g, Rectangle rect, String label) {
        // Draw single border around label
        Color c = g.getColor();
        g.setColor(header.getTable().getGridColor());
        // The border is drawn one pixel outside rect, and rect then shrinks by one, so the label
        // leaves the right and bottom border lines visible.
        g.drawRect(rect.x-1, rect.y-1, rect.width, rect.height);
        g.setColor(c);
        rect.setBounds(rect.x, rect.y, rect.width-1, rect.height-1);

        // Draw the label
        JLabel dragLabel = new JLabel(label, SwingConstants.CENTER);
        dragLabel.setOpaque(true);
        dragLabel.setForeground(Color.black);
        dragLabel.setFont(GridStyles.font);
        dragLabel.setBorder(GridStyles.shadowBorder);
        dragLabel.setBackground(GridStyles.blueColor);
        // rendererPane paints the label into the graphics without adding it to any container.
        rendererPane.paintComponent(g, dragLabel, header, rect.x, rect.y, rect.width, rect.height, true);
    }

    public void mousePressed(MouseEvent e) {
        int[] cell = ((SpanTable) header.getTable()).cellIndexAt(e.getPoint());
        pressedCell.x = cell[0];
        pressedCell.y = cell[1];
        // BasicTableHeaderUI sets this cursor over a column border, so a press there starts a
        // resize, and drags are ignored until release.
        if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR)
             resizing = true;
        // Both points start at the press location, so a drag with no horizontal movement counts as
        // a row drag.
        pressPoint = e.getPoint();
        dragPoint = e.getPoint();
        dragMode = DRAG_NONE;
        // Turns off JTable's built-in column reordering so that only this handler moves cells. The
        // header UI's own listener ran first and picked a column to drag, which is dropped.
        header.setReorderingAllowed(false);
        header.setDraggedColumn(null);
    }

    public void mouseDragged(MouseEvent e) {
        if (resizing)
            return;
        dragPoint = e.getPoint();
        if (dragMode == DRAG_NONE) {
            // Only the first drag event makes this choice: an unchanged x means a row drag, and
            // any change in x means a cell drag.
            if (pressPoint.x == dragPoint.x) {
                dragMode = DRAG_COLUMN;
                createColumnDragImage();
            } else {
                dragMode = DRAG_CELL;
                createCellDragImage();
            }
        }
        header.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        int[] cell = ((SpanTable) header.getTable()).cellIndexAt(e.getPoint());
        JTable table = header.getTable();

        if (dragMode == DRAG_COLUMN) {
            for (int i = 0; i < table.getColumnCount(); i++) {
                IndexedCell itc = (IndexedCell) table.getValueAt(pressedCell.x, i);
                if (itc.getIndex() > -1)
                    itc.setType(9);
            }
            // When released on another valid row, clearRange gets the pressed row and the target
            // row. Releasing outside the rows (-1) or on the same row changes nothing.
            if (cell[0] > -1 && cell[0] != pressedCell.x) {
                ModelHolder mod = (ModelHolder) table.getModel();
                DataHost d = mod.getModel();
                d.clearRange(pressedCell.x, cell[0]);
            }
        } else if (dragMode == DRAG_CELL) {
            ( (CellTypes) table.getValueAt(pressedCell.x, pressedCell.y) ).setType(9);
            // When released in another column, setCellValue gets the pressed row, the pressed
            // column and the target column.
            if (cell[1] > -1 && cell[1] != pressedCell.y) {
                ModelHolder mod = (ModelHolder) table.getModel();
                DataHost d = mod.getModel();
                d.setCellValue(pressedCell.x, pressedCell.y, cell[1]);
            }
        }
        // dragMode keeps its value until the next press, and clearing dragImage stops paint from
        // drawing the drag.
        resizing = false;
        dragImage = null;
        header.repaint();
    }

    public void mouseClicked(MouseEvent e) {
        // Only a plain right button (modifiers exactly BUTTON3_MASK) or a meta-down click opens
        // the menu.
        if (e.getModifiers() != InputEvent.BUTTON3_MASK && !e.isMetaDown())
            return;

        JTable table = header.getTable();
        DataHost d = ((ModelHolder) table.getModel()).getModel();

        // pressedCell comes from the mousePressed that came before this click.
        String col = d.getHeaders().get(pressedCell.x).toString();
        String cellLabel = table.getValueAt(pressedCell.x, pressedCell.y).toString();
        boolean moveToRowHeaders = d.getHeaders().size() > 1;
        boolean globallyEnable = d.isValid(pressedCell.x, pressedCell.y);
        boolean[] useSubtotals = d.getSelection(pressedCell.x, pressedCell.y);
        boolean setCurrency = d.isVisible(pressedCell.x, pressedCell.y);
        GridPopupMenu popup = new GridPopupMenu();

        popup.addTitle(col);
        // Each item's enabled state comes from a DataHost query on the pressed cell, and
        // actionPerformed matches the same label constants as commands.
        popup.addItem(GridPopupMenu.moveToRowHeadersLabel, moveToRowHeaders, this);
        popup.addSeparator();
        popup.addTitle(cellLabel);
        popup.addItem(GridPopupMenu.checkAllLabel, globallyEnable, this);
        popup.addItem(GridPopupMenu.uncheckAllLabel, globallyEnable, this);
        popup.addSeparator();
        popup.addItem(GridPopupMenu.addSubTotalsLabel, useSubtotals[0], this);
        popup.addItem(GridPopupMenu.removeSubTotalsLabel, useSubtotals[1], this);
        popup.addSeparator();
        popup.addItem(GridPopupMenu.setCurrencyLabel, setCurrency, this);
        popup.show(header, e.getX(), e.getY());
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseMoved(MouseEvent e) {}

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        JTable table = header.getTable();
        DataHost d = ((ModelHolder) table.getModel()).getModel();
        // Each command calls one DataHost method on the cell recorded by the last press.
        if (cmd.equals(GridPopupMenu.moveToRowHeadersLabel))
            d.removeColumn(pressedCell.x);
        else if (cmd.equals(GridPopupMenu.checkAllLabel))
            d.setEnabled(pressedCell.x, pressedCell.y, true);
        else if (cmd.equals(GridPopupMenu.uncheckAllLabel))
            d.setEnabled(pressedCell.x, pressedCell.y, false);
        else if (cmd.equals(GridPopupMenu.addSubTotalsLabel))
            d.moveCell(pressedCell.x, pressedCell.y);
        else if (cmd.equals(GridPopupMenu.removeSubTotalsLabel))
            d.insertCell(pressedCell.x, pressedCell.y);
        else if (cmd.equals(GridPopupMenu.setCurrencyLabel)) {
            CurrencyField globDiscPerc3Col = new CurrencyField();
            int ok = JOptionPane.showConfirmDialog(header, globDiscPerc3Col, GridPopupMenu.setCurrencyLabel, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // The amount is set only when the dialog closes with OK.
            if (ok == JOptionPane.OK_OPTION)
                d.setAmount(pressedCell.x, pressedCell.y, globDiscPerc3Col.getValue().doubleValue());
        }
    }

}
