/*
 * Extends the span-aware painter with mouse handling for dragging a cell vertically and for a
 * right-click context menu. mousePressed records the pressed cell, renders a snapshot image of it
 * and changes its type. mouseDragged tracks the pointer and repaints, while paint draws the
 * snapshot following the pointer's vertical movement. mouseReleased restores the type and asks the
 * data model to move the value to the drop row. Popup items call back into actionPerformed, which
 * acts on the cell recorded by the last press, so a press must precede click and menu handling.
 */
package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.cell.CellTypes;
import com.qualavan.gridPlus.cell.IndexHolder;
import com.qualavan.gridPlus.model.DataHost;
import com.qualavan.gridPlus.model.ModelHolder;
import com.qualavan.gridPlus.table.SpanTable;
import com.qualavan.gridPlus.utils.CurrencyField;
import com.qualavan.gridPlus.utils.GridPopupMenu;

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
import javax.swing.JOptionPane;

/**
 * Handles dragging cells and the cell popup menu.
 */
public class DragDropHandler extends CellPaintUI
    implements ActionListener, MouseListener, MouseMotionListener {

  /**
   * Non-null only between a press on a draggable cell and the release, so it doubles as the
   * drag-in-progress flag.
   */
  protected Image dragImage = null;
  /**
   * x holds the row and y holds the column, the reverse of screen order; every getValueAt call
   * passes them as row, column.
   */
  protected Point pressedCell = new Point();
  /**
   * Table coordinates of the pressed cell's top-left corner.
   */
  protected Point pressedCellOrigin = new Point();
  protected Point pressPoint = new Point();
  protected Point currentPoint = new Point();

  public void paint(Graphics g, JComponent c) {
    super.paint(g,c);
    if (dragImage != null){
      // The image x stays at the cell's left edge, so the drag is vertical only; y keeps the grab
      // offset, e.g. origin 32, press at 40 and pointer at 100 draw at 92.
      g.drawImage(dragImage,pressedCellOrigin.x,currentPoint.y - (pressPoint.y - pressedCellOrigin.y),table);
    } // if (dragImage != null)
  } // paint(Graphics g, JComponent c)

//-----------------------------------------------------------------------------
  public void mouseClicked(MouseEvent e){
    // The modifiers must equal the right-button mask exactly, so a right click with another key
    // held only opens the menu via isMetaDown.
    if((e.getModifiers() == InputEvent.BUTTON3_MASK) || e.isMetaDown()) {
      String cellDescription = table.getValueAt(pressedCell.x, pressedCell.y).toString();
      DataHost model = ((ModelHolder)table.getModel()).getModel();
      // Each item's enabled state comes from a model query: both check items share isEmpty, the
      // subtotal items use flags[0] and flags[1], and currency uses isSelected.
      boolean editable = model.isEmpty(pressedCell.x, pressedCell.y);
      boolean[] flags = model.getFlags(pressedCell.x, pressedCell.y);
      boolean numberCell = model.isSelected(pressedCell.x, pressedCell.y);
      GridPopupMenu popup = new GridPopupMenu();
      popup.addTitle(cellDescription);
      popup.addItem(GridPopupMenu.checkAllLabel, editable, this);
      popup.addItem(GridPopupMenu.uncheckAllLabel, editable, this);
      popup.addSeparator();
      popup.addItem(GridPopupMenu.addSubTotalsLabel, flags[0], this);
      popup.addItem(GridPopupMenu.removeSubTotalsLabel, flags[1], this);
      popup.addSeparator();
      popup.addItem(GridPopupMenu.setCurrencyLabel, numberCell, this);
      popup.show(table, e.getX(), e.getY());
    } // button3
  } // mouseClicked(MouseEvent e)

//-----------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
      // The menu labels double as action commands, so renaming a label changes which branch
      // matches.
      String command = e.getActionCommand();
      DataHost model = ((ModelHolder)table.getModel()).getModel();
      if(command.equals(GridPopupMenu.checkAllLabel)) {
        model.setFlag(pressedCell.x, pressedCell.y, true);
      } else if (command.equals(GridPopupMenu.uncheckAllLabel)) {
        model.setFlag(pressedCell.x, pressedCell.y, false);
      } else if (command.equals(GridPopupMenu.addSubTotalsLabel)) {
        model.selectCell(pressedCell.x, pressedCell.y);
      } else if(command.equals(GridPopupMenu.removeSubTotalsLabel)) {
        model.swapCells(pressedCell.x, pressedCell.y);
      } else if (command.equals(GridPopupMenu.setCurrencyLabel)) {
        CurrencyField globDiscPerc3Col= new CurrencyField();
        // The entered amount is written to the model only when the dialog is confirmed with OK.
        if(JOptionPane.showConfirmDialog(table, globDiscPerc3Col,
            GridPopupMenu.setCurrencyLabel, JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
          model.setNumber(pressedCell.x, pressedCell.y, globDiscPerc3Col.getValue());
        }
      }
  } // actionPerformed(ActionEvent e)

//-----------------------------------------------------------------------------
  public void mousePressed(MouseEvent e)  {
    // cellIndexAt returns {row, column}, which fills pressedCell's x and y in that order.
    int[] index = ((SpanTable)table).cellIndexAt(e.getPoint());
    pressedCell.x = index[0];
    pressedCell.y = index[1];
    Object value = table.getValueAt(pressedCell.x, pressedCell.y);
    //this catches clicking on the non-draggable column
    if(((IndexHolder)value).getIndex() < 0) {
      return;
    }
    Rectangle pressedCellRect = table.getCellRect(pressedCell.x, pressedCell.y, true);
    pressPoint = e.getPoint();
    currentPoint = e.getPoint();
    pressedCellOrigin.x = pressedCellRect.x;
    pressedCellOrigin.y = pressedCellRect.y;
    // Zeroes the origin so paintCell draws into the image's own coordinate space.
    pressedCellRect.x = 0;
    pressedCellRect.y = 0;
    dragImage = table.createImage(pressedCellRect.width, pressedCellRect.height);
    Graphics offscreen = dragImage.getGraphics();
    ((CellPaintUI)table.getUI()).paintCell(offscreen, pressedCellRect, pressedCell.x, pressedCell.y);
    offscreen.dispose();
    ((CellTypes)value).setType(10);
  } // mousePressed(MouseEvent e)

//-----------------------------------------------------------------------------
  public void mouseDragged(MouseEvent e){
    currentPoint = e.getPoint();
    // The repaint calls paint, which redraws the snapshot at the new pointer position.
    table.repaint();
  } // mouseDragged(MouseEvent e)

//-----------------------------------------------------------------------------
  public void mouseExited(MouseEvent e) {
  } // mouseExited(MouseEvent e)

//-----------------------------------------------------------------------------
  public void mouseMoved(MouseEvent e) {
  } // mouseMoved(MouseEvent e)

//-----------------------------------------------------------------------------
  public void mouseReleased(MouseEvent e) {
    int currentCell;
    if (dragImage == null){
      return;
    }
    ((CellTypes)table.getValueAt(pressedCell.x, pressedCell.y)).setType(9);
    // rowAtPoint gives -1 when the pointer is outside every row.
    currentCell = table.rowAtPoint(e.getPoint());
    // Dropping outside the rows or on the starting row cancels, and the repaint clears the
    // floating image.
    if ((currentCell != -1) && (currentCell != pressedCell.x)) {
      ((ModelHolder)table.getModel()).getModel().setValue(pressedCell.x, pressedCell.y, currentCell);
      dragImage = null;
    } else {
      dragImage = null;
      table.repaint();
    } // if currentCell is good
  } // mouseReleased(MouseEvent e)

//-----------------------------------------------------------------------------
  public void mouseEntered(MouseEvent e) {
  } // mouseEntered(MouseEvent e)

//-----------------------------------------------------------------------------
} // class DragDropHandler
