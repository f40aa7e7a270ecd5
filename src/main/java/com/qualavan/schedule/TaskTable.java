/*
 * Displays a ScheduleModel in a fixed-width table whose Boolean cells use checkbox editing and
 * rendering, with up and down arrow buttons that move the selected row. Each selection change
 * enables only the arrows that can move the selected row. A click passes the row and its neighbour
 * to the model's setEntryField, then moves the selection to follow the entry. createPanel wraps
 * the table in a scroll pane below a label row that holds the arrows.
 */
package com.qualavan.schedule;

import com.qualavan.gridPlus.editor.CheckBoxEditor;
import com.qualavan.gridPlus.renderer.CheckBoxRenderer;
import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class TaskTable extends JTable implements ActionListener {

  /**
   * One editor and one renderer instance are shared by every Boolean cell.
   */
  protected final TableCellEditor checkboxEditor = new CheckBoxEditor();
  protected final TableCellRenderer checkboxRenderer = new CheckBoxRenderer();
  protected JButton downButton;
  protected JButton upButton;
  
//What do we need this to do?
  //1. The proper Editors for different types.
  //2. An up and down arrow to re-order tasks.

  public TaskTable(final ScheduleModel model) {
    super(model);

    // With auto-resize off, the preferred widths 260 + 200 + 200 + 100 add up to the 760-pixel
    // viewport width. The model must have at least four columns for these calls.
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    setPreferredScrollableViewportSize(new Dimension(760, 220));
    getColumnModel().getColumn(0).setPreferredWidth(260);
    getColumnModel().getColumn(1).setPreferredWidth(200);
    getColumnModel().getColumn(2).setPreferredWidth(200);
    getColumnModel().getColumn(3).setPreferredWidth(100);

    downButton = new JButton(SwingUtil.loadIconFrom("images/down.gif", getClass()));
    downButton.setMargin(new Insets(0, 0, 0, 0));
    downButton.addActionListener(this);
    downButton.setFocusPainted(false);
    downButton.setEnabled(false);

    upButton = new JButton(SwingUtil.loadIconFrom("images/up.gif", getClass()));
    upButton.setMargin(new Insets(0, 0, 0, 0));
    upButton.addActionListener(this);
    upButton.setFocusPainted(false);
    upButton.setEnabled(false);
  }

  @Override
  public final TableCellEditor getCellEditor(int row, int column) {

    // The choice is made per cell from the runtime type of the value, not per column class, so
    // only the Boolean cells of a mixed column get a checkbox.
    int modelColumn = convertColumnIndexToModel(column);

    if (dataModel.getValueAt(row, modelColumn) instanceof Boolean) {
      return checkboxEditor;
    }
    else {
      return super.getCellEditor(row, column);
    }
  }

  @Override
  public final TableCellRenderer getCellRenderer(int row, int column) {

    int modelColumn = convertColumnIndexToModel(column);

    if (dataModel.getValueAt(row, modelColumn) instanceof Boolean) {
      return checkboxRenderer;
    }
    else {
      return super.getCellRenderer(row, column);
    }
  }
  
  /** implement ListSelectionListener */
  @Override
  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);

    // The buttons are assigned only after super(model) returns, so this guard covers selection
    // events that arrive before they exist.
    if (upButton == null || downButton == null) return;

    int rowCount = getRowCount();
    int row = getSelectedRow();

    // With no selection or a single row there is nothing to move. With 5 rows, row 0 enables only
    // down, row 4 only up, and rows 1-3 enable both.
    if (row == -1 || rowCount == 1) {
      downButton.setEnabled(false);
      upButton.setEnabled(false);
    }
    else if (row == 0) {
      downButton.setEnabled(true);
      upButton.setEnabled(false);
    }
    else if (row == rowCount - 1) {
      downButton.setEnabled(false);
      upButton.setEnabled(true);
    }
    else {
      downButton.setEnabled(true);
      upButton.setEnabled(true);
    }
  }

  /** implement ActionListener */
  public void actionPerformed(ActionEvent e) {

    if (e.getSource() == downButton) {
      int row = getSelectedRow();
      ((ScheduleModel)dataModel).setEntryField(row, row + 1);
      setRowSelectionInterval(row + 1, row + 1);
    }
    else if (e.getSource() == upButton) {
      int row = getSelectedRow();
      ((ScheduleModel)dataModel).setEntryField(row - 1, row);
      setRowSelectionInterval(row - 1, row - 1);
    }
  }


  /**
   * The arrow buttons appear only in the panel built here. Calling this again moves the same
   * buttons into the new toolbar, because a Swing component has only one parent.
   */
  public JPanel createPanel() {
    JLabel scheduledTasksLabel = new JLabel(LABundle.getLAString(40));
    Font labelFont = scheduledTasksLabel.getFont().deriveFont(Font.PLAIN);
    scheduledTasksLabel.setFont(labelFont);

    JToolBar buttonBar = new JToolBar();
    // A standard Swing client property that asks the look and feel to draw the toolbar buttons in
    // rollover style.
    buttonBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
    buttonBar.setFloatable(false);
    buttonBar.add(scheduledTasksLabel);
    buttonBar.addSeparator();
    buttonBar.add(downButton);
    buttonBar.add(upButton);

    JPanel labelRow = new JPanel();
    labelRow.setLayout(new BorderLayout());
    // Placing the toolbar in EAST pins the label and arrows to the right edge above the table.
    labelRow.add(BorderLayout.EAST, buttonBar);

    JPanel tablePanel = new JPanel();
    tablePanel.setLayout(new BorderLayout());
    tablePanel.add(BorderLayout.NORTH, labelRow);
    tablePanel.add(BorderLayout.CENTER, new JScrollPane(this));

    return tablePanel;
  }
}
