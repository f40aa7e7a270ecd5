/*
 * Builds a property editing panel: a toolbar header on top, a scrolling PropertyTable in the
 * middle and a status bar below, all backed by one PropertyTableModel. The compact flag chosen at
 * construction fixes the model type and how objects load. Compact sheets use PropertyTableModel2
 * and setElements, while others use BeanPropertyTableModel, replaceElements and then rebuild the
 * table columns. setObjects and appendObject first end any active cell edit. Selection changes
 * reach valueChanged, which shows the selected property's short description in the status bar.
 */
package com.qualavan.design.property;

import com.qualavan.report.StatusPanel;
import com.qualavan.design.action.ToolbarAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * property sheet
 */
public class PropertySheet extends JPanel implements ListSelectionListener {
  protected PropertyActionMap actionManager;
  protected PropertyTableModel model;
  protected PropertyTable table;
  protected PropertyToolBar header;
  protected JScrollPane scrollPane;
  protected StatusPanel statusBar;

  protected boolean compact = false;

  public PropertySheet() {
    this(false);
  }
  
  public PropertySheet(boolean compact) {
    this.compact = compact;
    table = new PropertyTable(compact);
    actionManager = new PropertyActionMap(this);
    header = new PropertyToolBar(this);
    scrollPane = new JScrollPane(table);
    statusBar = new StatusPanel();
    // Compact mode listens to row selection and the other mode to column selection, so status
    // updates follow the direction each layout uses.
    if (compact) {
      model = new PropertyTableModel2();
      table.getSelectionModel().addListSelectionListener(this);
    } else {
      model = new BeanPropertyTableModel();
      table.getColumnModel().getSelectionModel().addListSelectionListener(this);
      scrollPane.getViewport().setBackground(Color.white);
    }
    table.setModel(model);

    setLayout(new BorderLayout());
    add(header, BorderLayout.NORTH);
    add(scrollPane, BorderLayout.CENTER);
    add(statusBar, BorderLayout.SOUTH);
  }

  public StatusPanel getStatusBar() {
    return statusBar;
  }

  public PropertyToolBar getHeader() {
    return header;
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  public void setHeaderText(String title) {
    header.setTitle(title);
  }

  public void setProperties(PropertyDescriptor properties[]) {
    table.setProperties(properties);
  }
  
  public void addObject(Object o) {
    addObjects(new Object[] {o});
  }
  
  /**
   * Ignores null; because this goes through setObjects, each call replaces the sheet's contents
   * with the array rather than adding to them.
   */
  public void addObjects(Object o[]) {
    if (o != null) {
      setObjects(Arrays.asList(o));
    }
  }
  
  public void setObjects(Collection c) {
    setObjects(c, false);
  }
  
  public void setObjects(Collection c, boolean autoGenerate) {
    // Ends the active edit through the cell editor so a pending value is handled before the
    // model's elements change.
    stopEditing();

    if (compact) {
      model.setElements(c);
    } else {
      model.replaceElements(c, autoGenerate);
      table.createDefaultColumnsFromModel();
    }
  }
  
  public void appendObject(Object o) {
    stopEditing();

    model.insertElement(o);
    // Moves selection to the last row's first cell and scrolls it into view.
    selectCell(table.getRowCount()-1, 0);
  }

  protected void stopEditing() {
    if (table.isEditing()) {
      table.getCellEditor().stopCellEditing();
    }
  }

  /**
   * With both flags false, changeSelection replaces the selection with this single cell; the cell
   * rectangle includes spacing, so the whole cell scrolls into view.
   */
  protected void selectCell(int row, int column) {
    table.changeSelection(row, column, false, false);
    table.scrollRectToVisible(table.getCellRect(row, column, true));
    table.requestFocus();
  }
  
  public void addSelectionListener(ListSelectionListener listener) {
    table.getSelectionModel().addListSelectionListener(listener);
  }
  
  public int getSelectedRow() {
  	return table.getSelectedRow();
  }
  
  /**
   * Returns null when no row is selected; otherwise it returns the model element at the selected
   * row index.
   */
  public Object getSelectedObject() {
    Object o = null;
    int row = table.getSelectedRow();
    if (row != -1) {
      o = model.getElement(row);
    }
    
    return o;
  }
  
  public void refresh() {
    // Tells table listeners that all data changed, so the table rereads every cell from the model.
    model.fireTableDataChanged();
  }
  
  public void setCustomizer(Component customComponent) {
    table.setEditorParent(customComponent);
  }
  
  public PropertyTable getTable() {
    return table;
  }
  
  public PropertyTableModel getModel() {
    return model;
  }

  public ToolbarAction getActionFor(Object key) {
    return actionManager.getAction(key);
  }
  
  public void setHeaderVisible(boolean b) {
    header.setVisible(b);
  }
  
  public void setStatusVisible(boolean b) {
    statusBar.setVisible(b);
  }
  
  public void setMode(int mode) {
    model.setRowHeight(mode);
  }

  // for status bar update
  public void valueChanged(ListSelectionEvent e) {
    // Both indexes must be set; a -1 in either clears the status bar to a single space, as does
    // any exception while looking up the descriptor, whose stack trace is printed.
    int column = table.getSelectedColumn();
    int row = table.getSelectedRow();

    if (column != -1 && row != -1) {
      try {
        PropertyDescriptor pd = table.getPropertyAt(row, column);
        statusBar.setMessage(pd.getShortDescription());
      } catch (Exception ex) {
        ex.printStackTrace();
        statusBar.setMessage(" ");
      }
    } else {
      statusBar.setMessage(" ");
    }
  }
}
