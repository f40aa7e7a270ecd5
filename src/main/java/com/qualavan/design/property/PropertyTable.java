package com.qualavan.design.property;

import java.awt.Component;
import java.beans.PropertyDescriptor;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * A JTable over a PropertyTableModel. getModel() is cast, so any other model causes a
 * ClassCastException.
 */
public class PropertyTable extends JTable {
	/** When true, each row shows one property; otherwise each column does. */
	protected boolean listMode = false;
	
	protected Component editorParent = null;

	/** Creates an empty table with one column per property.  */
	public PropertyTable() {
		this(false);
	}

	public PropertyTable(boolean listMode) {
		super();
		this.listMode = listMode;
		// set up the general selection into a single-element selection
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// One row at a time; columns cannot be selected on their own.
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(false);
		if (listMode) {
			// In listMode the columns stay in place; otherwise the user may drag them, so view
			// columns are mapped to the model.
			getTableHeader().setReorderingAllowed(false);
			setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			setShowHorizontalLines(true);
			setShowVerticalLines(false);
		}
		else {
			setShowGrid(false);
			setAutoResizeMode(AUTO_RESIZE_ALL_COLUMNS);
		}
	}

  public void setEditorParent(Component editorParent) {
    this.editorParent = editorParent;
  }

	protected PropertyTableModel getPropertyModel() {
		return (PropertyTableModel)getModel();
	}

  public void refresh() {
    getPropertyModel().fireTableDataChanged();
  }

	public PropertyDescriptor getPropertyAt(int row, int column) {
		// In listMode the row picks the property and the column is ignored.
		if (listMode)
			return getPropertyModel().getProperty(row);
		else {
			return getPropertyModel().getProperty(convertColumnIndexToModel(column));
		}
	}

	public void setProperties(PropertyDescriptor[] properties) {
		getPropertyModel().setProperties(properties);
	}

  /** Translate from the view to the model */
  @Override
  public TableCellRenderer getCellRenderer(int row, int col) {
    // Only the column is mapped to the model; the row index is passed unchanged.
    return getPropertyModel().getCellRenderer(row, convertColumnIndexToModel(col));
  }

  /** Translate from the view to the model */
  @Override
  public TableCellEditor getCellEditor(int row, int col) {
    return getPropertyModel().getCellEditor(row, convertColumnIndexToModel(col), editorParent);
  }

	/** This method prevents columns from being selected when the Table is
	 * in its single-column listMode. */
	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		if (listMode)
			super.changeSelection(rowIndex, 1, toggle, extend);
		else
			super.changeSelection(rowIndex, columnIndex, toggle, extend);
	}

	/** This method is called by the setModel method to
	 * construct a column model from the tableModel given.  Each time
	 * a new TableModel is set using setModel() this method is called. */
	@Override
	public void createDefaultColumnsFromModel() {
		// Rebuilding the columns resets their widths, so the COLUMN_WIDTH hints are applied again
		// each time.
		super.createDefaultColumnsFromModel();
		updateColumnWidths();
	}

	protected void updateColumnWidths() {
		Object model = getModel();
		// listMode has no column per property, so no widths are set there.
		if (!listMode && model instanceof PropertyTableModel) {
			PropertyTableModel ptm = getPropertyModel();
			TableColumnModel tcm = getColumnModel();
			// set the widthes of the columns based on the column_width property, in characters
			for (int i=0; i<tcm.getColumnCount(); i++) {
				// Column i is taken as property i, which holds right after the columns are rebuilt
				// from the model.
				Integer colWidth = (Integer)ptm.getProperty(i).getValue(PropertyFieldDescriptor.COLUMN_WIDTH);
				if (colWidth != null)
					tcm.getColumn(i).setPreferredWidth(getCharWidth() * colWidth.intValue());
			}
		}
	}

	/**
	 * 0 means not measured yet. The value is measured on first use and kept.
	 */
	private int charWidthCache = 0;

	protected int getCharWidth() {
		if (charWidthCache == 0)
			charWidthCache = getFontMetrics(getFont()).charWidth('m');
		return charWidthCache;
	}
}
