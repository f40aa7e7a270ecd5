/*
 * Shows the rows of a MultiTableForm in a JTable and drives keyboard editing in it. The
 * constructor takes the form's row model and builds the columns from the query's editable
 * FormColumns. It binds Enter, Tab, Shift+Tab and Delete to actions that call into the inner
 * RecordTable. Each move commits the current edit first, then picks the target cell through
 * nextEditPoint, nextEditableColumn or previousEditableColumn. The Enter order comes from
 * editableColumns, which is computed while the columns are built.
 */
package com.qualavan.forms;

import com.qualavan.db.Column;
import com.qualavan.forms.gui.ComponentCellEditor;
import com.qualavan.forms.gui.DbCellRenderer;
import com.qualavan.forms.gui.DbComboBox;
import com.qualavan.forms.gui.DbFormComponent;
import com.qualavan.security.Permissions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Scrolling table of the rows of a MultiTableForm
 * with single selected row being edited
 */
public class DetailTablePanel extends FormPanel {

	/**
	 * Codes for RecordTable.handleNavigation. Only ENTER, TAB and SHIFT_TAB have cases there; any
	 * other code commits the edit and leaves the selection where it is.
	 */
	static final int ACTION_NONE = 0;
	static final int ACTION_DELETE = 1;
	static final int ACTION_ENTER = 2;
	static final int ACTION_TAB = 3;
	static final int ACTION_SHIFT_TAB = 4;

	protected JScrollPane scrollPane;
	protected RecordTable table;
	protected QueryTableModel model;
	/**
	 * Model indices of the columns with a positive display width, in ascending display-width
	 * order, which Enter walks. Null when no column qualifies, which sends nextEditPoint to its
	 * row-by-row branches.
	 */
	private int[] editableColumns = null;

	/**
	 * The form's rowView must become the model before setupTable builds the table on it.
	 */
	public DetailTablePanel(MultiTableForm mtm) {
		super();
		this.node = mtm;
		mtm.component = this;
		model = mtm.rowView;
		setupTable();
		setVisible(mtm.visible);
	}

	private void setupTable() {
		table = new RecordTable(model, createColumnModel());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JLabel tempLbl = new JLabel("M");
		// Rows are as tall as a one-line label in the default label font.
		table.setRowHeight(tempLbl.getPreferredSize().height);
		table.setForeground(FormColumn.DEFAULT_FOREGROUND);
		table.setBackground(FormColumn.DEFAULT_BACKGROUND);
		table.setSelectionForeground(Color.black);
		table.setSelectionBackground(Color.yellow);

		// unbind enter and tab keys
		InputMap inputMap = SwingUtilities.getUIInputMap(table, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Removing Enter and Tab from the look-and-feel map stops JTable's own handling of them,
		// which the table's map would otherwise fall back to, from running beside the actions
		// bound below.
		KeyStroke[] keys = inputMap.keys();
		for (int i = 0; i < keys.length; i++) {
			if ((keys[i].getKeyCode() == KeyEvent.VK_ENTER)
			||  (keys[i].getKeyCode() == KeyEvent.VK_TAB)) {
				inputMap.remove(keys[i]);
			}
		}

		// bind actions
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);
		KeyStroke delete = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
		KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
		KeyStroke shiftTab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK);
		
		// Enter fires on key release, while Delete and both Tab strokes fire on press. The
		// ancestor condition keeps them working while a cell editor inside the table holds focus.
		bindKey(new EnterKeyAction(), enter, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		bindKey(new DeleteRowAction(), delete, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		bindKey(new TabAction(), tab, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		bindKey(new ShiftTabAction(), shiftTab, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		scrollPane = new JScrollPane(table);

		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		selectCell(0, 0);

		table.grabFocus();
	}
	
	/**
	 * The lookup reads the table's focused-state map. If that map already maps the key, its id is
	 * reused, so the ActionMap entry under that id is replaced. Otherwise the action itself serves
	 * as the id.
	 */
	private void bindKey(Action action, KeyStroke key, int conditionFlag) {
		InputMap inputMap = table.getInputMap(conditionFlag);
		if (inputMap != null) {
			ActionMap actionMap = table.getActionMap();

			// reuse the id of an existing binding for the key, if any
			Object actionId = table.getInputMap().get(key);
			if (actionId == null) {
				actionId = action;
			}
			inputMap.put(key, actionId);
			if (actionMap != null) {
				actionMap.put(actionId, action);
			}
		}
	}

	/**
	 * Only query columns that are FormColumns and report editable become table columns. modelIndex
	 * counts only those, so the third such column is model column 2 wherever it sits in the query.
	 * Invisible columns get a null editor, and JTable then falls back to its default editor for
	 * the column class.
	 */
	private TableColumnModel createColumnModel() {
		Vector sortKeys = new Vector();
		DefaultTableColumnModel tableModel = new DefaultTableColumnModel();
		int totalColumns = node.query.getColumnCount();
		int modelIndex = 0;
		for (int i=0; i<totalColumns; i++) {
			Column column = node.query.getColumn(i);
			if ((column instanceof FormColumn ) && ((FormColumn) column).isEditable()) {
				FormColumn column2 = (FormColumn) column;
				DbFormComponent component = column2.getFormType().createEditor();
				if (column2.getDisplayWidth() > 0) {
					sortKeys.add(new ColumnSortKey(column2, modelIndex));
				}
				if (component instanceof DbComboBox) {
					((DbComboBox) component).setFormat(column2.getDatabase());
				}
				DbCellRenderer cellRenderer = new DbCellRenderer(column2.getFormType(), component);
				ComponentCellEditor cellEditor = null;
				if (column2.isVisible()) {
					cellEditor = new ComponentCellEditor(column2, component, node.query.getDatabase());
				}
				// Width is 40 pixels per layout unit: gridwidth 3 gives 120, and other constraint
				// types give 40.
				int colWidth = 1;
				Object constObj = column2.getLayoutConstraints();
				if (constObj instanceof GridBagConstraints) {
					colWidth = ((GridBagConstraints) column2.getLayoutConstraints()).gridwidth;
				} else if (constObj instanceof Integer) {
					colWidth = ((Integer) column2.getLayoutConstraints()).intValue();
				}
				TableColumn tableCol = new TableColumn(modelIndex++, colWidth * 40, cellRenderer, cellEditor);
				tableCol.setHeaderValue(column2.getLabel());
				tableCol.setIdentifier(column2);
				tableModel.addColumn(tableCol);
			}
		}

		// Arrays.sort on objects is stable. Display widths 30, 10, 30 on model columns 0, 1, 2
		// therefore give editableColumns {1, 0, 2}.
		if (sortKeys.size() > 0) {
			Object[] temprOne = sortKeys.toArray();
			Arrays.sort(temprOne);
			editableColumns = new int[temprOne.length];
			for (int i=0; i<temprOne.length; i++) {
				editableColumns[i] = ((ColumnSortKey) temprOne[i]).columnIndex;
			}
		} else {
			editableColumns = null;
		}
		return tableModel;
	}

	/**
	 * Fixes the viewport height at 70 pixels and keeps the current width. Then it selects the
	 * first editable cell of the last row and returns true.
	 */
	public boolean refreshTable() {
		if (table != null) {
			Dimension dim = table.getSize();
			dim.height = 70;
			table.setPreferredScrollableViewportSize(dim);
			table.clearSelection();
			focusLastRow();
		}
		return true;
	}

	public void clearSelection() {
		table.clearSelection();
		table.invalidate();
	}

	/**
	 * Picks the row first. The row-id column goes to the last row. With no focus or no selection
	 * the target is the second-to-last row, which is row 3 of 5. Otherwise it is the selected row,
	 * stepped back one if that is the last row. A negative row becomes 0.
	 */
	public boolean focusColumn(FormColumn column) {
		boolean hasFocus = true;
		int currentRow = table.getSelectedRow();
		int numRows = table.getRowCount();
		boolean hasInputFocus = table.hasFocus();
		int rowNum = 0;
		int colNum = 0;

		if (column.isRowId()) {
			rowNum = numRows - 1;
		} else if (!hasInputFocus || (currentRow == -1)) {
			rowNum = numRows - 2;
		} else {
			rowNum = currentRow;
			if (rowNum == numRows-1) {
				rowNum--;
			}
		}

		if (rowNum < 0) {
			rowNum = 0;
		}

		try {
			// Throws IllegalArgumentException when no column has this FormColumn as its
			// identifier, and the method then returns false.
			colNum = table.getColumnModel().getColumnIndex(column);
			table.requestFocus();
			selectCell(colNum, rowNum);
		} catch (IllegalArgumentException iae) {
			hasFocus = false;
		}
		return hasFocus;
	}

	@Override
	public void onShow() {
		int row = table.getSelectedRow();
		if (row != -1) {
			model.fireTableRowsUpdated(row, row);
		}
	}
	
	public int selectedRow() {
		return table.getSelectedRow();
	}

	/**
	 * Computes the cell Enter moves to and returns it as (view column, row). With editableColumns
	 * {1, 0, 2}, model column 0 leads to 2 on the same row, and 2 wraps to 1 on the next row. A
	 * column missing from the list restarts at the first entry. Without a list, a form that is not
	 * inserting goes to the next row's first editable column. An inserting form moves within the
	 * row and goes to the next row only when the search wraps.
	 */
	private Point nextEditPoint() {
		int totalCols = model.getColumnCount();
		int totalRows = model.getRowCount();

		int currentCol = table.getSelectedColumn();
		int currentRow = table.getSelectedRow();
		int col, row;

		col = currentCol;
		row = currentRow;
		int nextCol;
		int nextRow;

		FormColumn nextColumn = (FormColumn) table.getColumnModel().getColumn(currentCol).getIdentifier();

		// find current selection
		if (editableColumns != null) {
			int index = -1;
			for (int i=0; i<editableColumns.length; i++) {
				if (table.convertColumnIndexToModel(currentCol) == editableColumns[i]) {
					index  = i+1;
					break;
				}
			}

			if (index  == -1) {
				index = 0;
			}

			if (index == editableColumns.length) {
				nextCol = table.convertColumnIndexToView(editableColumns[0]);
				if (currentRow < totalRows-1) {
					// not on last row, so advance row and set column
					currentRow++;
					nextRow = currentRow;
					// Landing on the last row uses that row's first editable column instead of the
					// list.
					if (currentRow == totalRows-1) {
						nextCol = table.convertColumnIndexToView(firstEditableColumn(currentRow));
					}
				} else {
					// remain on the last row
					nextRow = currentRow;
				}
			} else {
				nextCol = table.convertColumnIndexToView(editableColumns[index]);
				nextRow = currentRow;
			}
		} else if (!model.isInserting()) {
			// not inserting, so move to first column of next row
			currentRow++;
			nextRow = currentRow;
			nextCol = table.convertColumnIndexToView(firstEditableColumn(currentRow));
		} else {
			// allow sparse column entries within rows for new rows being inserted
			nextCol = nextEditableColumn(currentCol, currentRow);
			nextRow = currentRow;
			if (nextCol <= currentCol) {
				currentRow++;
				nextRow = currentRow;
				nextCol = table.convertColumnIndexToView(firstEditableColumn(currentRow));
			}
		}
		return new Point(nextCol, nextRow);
	}

	/**
	 * Returns 0 when no column of the row is editable.
	 */
	private int firstEditableColumn(int row) {
		int totalCols = model.getColumnCount();
		int firstCol = 0;
		for (int i=0; i<totalCols; i++) {
			if (model.isCellEditable(row, i)) {
				firstCol = i;
				break;
			}
		}
		return firstCol;
	}

	/**
	 * Scans rightward with wraparound for a column that is editable in this row and has a positive
	 * display width. With 4 columns and currentCol 3 it checks 0, 1 and 2. It returns currentCol
	 * when none fits. A currentCol of -1 scans every column once.
	 */
	private int nextEditableColumn(int currentCol, int currentRow) {
		int totalCols = model.getColumnCount();
		int startCol = currentCol;
		int nextCol = startCol;
		currentCol++;
		if (currentCol >= totalCols) {
			currentCol = 0;
		}

		do {
			// must be editable and visible
			FormColumn nextColumn = (FormColumn) table.getColumnModel().getColumn(currentCol).getIdentifier();
			if (model.isCellEditable(currentRow, currentCol) && (nextColumn.getDisplayWidth() > 0)) {
				nextCol = currentCol;
				break;
			}
			currentCol++;
			if (currentCol >= totalCols) {
				currentCol = 0;
			}
		} while (currentCol != Math.max(startCol, 0));
		return nextCol;
	}

	/**
	 * Mirror of nextEditableColumn, scanning leftward. A currentCol of -1 starts and stops at the
	 * last column.
	 */
	private int previousEditableColumn(int currentCol, int currentRow) {
		int totalCols = model.getColumnCount();
		int startCol = currentCol;
		int prevCol = startCol;
		currentCol--;
		if (currentCol < 0) {
			currentCol = totalCols-1;
		}

		do {
			// must be editable and visible
			FormColumn prevColumn = (FormColumn) table.getColumnModel().getColumn(currentCol).getIdentifier();
			if (model.isCellEditable(currentRow, currentCol) && (prevColumn.getDisplayWidth() > 0)) {
				prevCol = currentCol;
				break;
			}
			currentCol--;
			if (currentCol < 0) {
				currentCol = totalCols-1;
			}
		} while (currentCol != (startCol < 0 ? totalCols-1 : startCol));
		return prevCol;
	}

	private boolean moveTo(Point p) {
		return selectCell(p.x, p.y);
	}

	/**
	 * Commits any pending edit, then selects the cell. Coordinates outside the table, such as row
	 * -1, return false and leave the selection as it was.
	 */
	private boolean selectCell(int col, int row) {
		if ((col > -1) && (col < table.getColumnCount())
		&&  (row > -1) && (row < table.getRowCount())) {
			boolean canMove = table.stopEditing();
			if (canMove) {
				table.requestFocus();
				table.changeSelection(row, col, false, false);
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * If no cell of the last row is editable, the selection is left as it is.
	 */
	public void focusLastRow() {
		table.stopEditing();
		int newRow = model.getRowCount()-1;
		int totalCols = model.getColumnCount();
		for (int i=0; i<totalCols; i++) {
			if (model.isCellEditable(newRow, i)) {
				selectCell(i, newRow);
				break;
			}
		}
	}

	@Override
	public void grabFocus() {
		table.grabFocus();
	}

	private class DeleteRowAction extends AbstractAction {
		/**
		 * A null permissions object allows everything. The pending edit is cancelled, not saved,
		 * before the delete. Afterwards the same row and column indices are selected again, which
		 * lands on the row that followed. If that index is now past the end, nothing stays
		 * selected.
		 */
		public synchronized void actionPerformed(ActionEvent e) {
			Permissions permissions = node.controller.getPermissions();
			boolean canEdit = (permissions == null) ? true : permissions.getCanEdit();
			boolean canDelete = (permissions == null) ? true : permissions.getCanDelete();
			if (canEdit && canDelete && (table.getSelectedRowCount() == 1)) {
				Integer rowId = ((MultiTableForm) node).getCurrentRowId();
				if (rowId != null) {
					int currCol = table.getSelectedColumn();
					int currRow = table.getSelectedRow();
					table.cancelEditing();
					if (model.deleteRow(rowId)) {
						table.clearSelection();
						selectCell(currCol, currRow);
					}
				}
			}
		}
	}

	private class ShiftTabAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			table.handleNavigation(ACTION_SHIFT_TAB);
		}
	}

	private class TabAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			table.handleNavigation(ACTION_TAB);
		}
	}

	private class EnterKeyAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			table.handleNavigation(ACTION_ENTER);
		}
	}

	private class RecordTable extends JTable {
		
		protected boolean comboFocusPending = false;
		protected int editingColumn = -1;
		protected int editingRow = -1;
		protected boolean preparingEditor = true;
		
		public RecordTable(TableModel configureEnclosingScrollPane, TableColumnModel column) {
			super(configureEnclosingScrollPane, column);
		}

		/**
		 * Event types -4 and -3 are handled here: -4 selects the first editable cell of the
		 * event's first row, and -3 commits the edit. Other events go to JTable, and then the
		 * prior cell is selected again so the update does not lose the selection.
		 */
		public void tableChanged(TableModelEvent e) {
			if (e != null) {
				switch (e.getType()) {
					case -4:
						// select the first editable cell of the event's row
						int newRow = e.getFirstRow();
						int newCol = DetailTablePanel.this.firstEditableColumn(newRow);
						changeSelection(newRow, newCol, false, false);
						break;
					case -3:
						stopEditing();
						break;
					default:
						int currentCol = getSelectedColumn();
						int currentRow = getSelectedRow();
						super.tableChanged(e);
						changeSelection(currentRow, currentCol, false, false);
						break;
				}
			} else {
				super.tableChanged(e);
			}
		}
		
		public boolean isFocusCycleRoot() {
			return false;
		}
		
		public boolean isFocusTraversable() {
			return true;
		}
		
		/**
		 * Takes over component-level key handling. While a DbComboBox edits, a key moves focus
		 * into it and sets the table as its next focus target. Key bindings are processed
		 * separately, so the bound actions still run.
		 */
		protected void processComponentKeyEvent(java.awt.event.KeyEvent e) {
			if (isEditingValueEditor()) {
				Component editor = getEditorComponent();
				if (editor instanceof JComboBox) {
					comboFocusPending = true;
					((JComboBox) editor).setNextFocusableComponent(table);
					((JComboBox) editor).requestFocus();
				}
			}
		}
		
		protected boolean isEditingValueEditor() {
			editingColumn = getEditingColumn();
			editingRow = getEditingRow();
			if (isEditing()) {
				Component editor = getEditorComponent();
				if (editor instanceof DbComboBox) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Runs when the cell editor commits. After JTable stores the value, the table advances to
		 * nextEditPoint, the same target Enter uses.
		 */
		public void editingStopped (ChangeEvent e) {
			super.editingStopped(e);
			table.grabFocus();
			Point nextEdit = nextEditPoint();
			moveTo(nextEdit);
			table.grabFocus();
			table.requestFocus();
		}
		
		/**
		 * Enter follows nextEditPoint, while Tab and Shift+Tab stay in the same row. Always
		 * returns true.
		 */
		protected boolean handleNavigation(int navAction) {
			boolean handled = true;
			stopEditing();
			table.grabFocus();
			switch (navAction) {
				case ACTION_ENTER:
					Point nextEdit = nextEditPoint();
					moveTo(nextEdit);
					break;
				case ACTION_TAB:
					int currentRow = table.getSelectedRow();
					int nextCol = nextEditableColumn(table.getSelectedColumn(), currentRow);
					selectCell(nextCol, currentRow);
					break;
				case ACTION_SHIFT_TAB:
					currentRow = table.getSelectedRow();
					int prevCol = previousEditableColumn(table.getSelectedColumn(), currentRow);
					selectCell(prevCol, currentRow);
					break;
				default:
					break;
			}
			return handled;
		}
		
		/**
		 * Calls JTable.editingStopped directly, bypassing the advancing override above, so
		 * handleNavigation makes only one move.
		 */
		protected boolean stopEditing() {
			if (isEditing()) {
				super.editingStopped(null);
			}
			return true;
		}
		
		protected void cancelEditing() {
			super.editingCanceled(null);
		}
		
		public Component prepareEditor(TableCellEditor cellEditor, int rowNum, int columnNum) {
			table.grabFocus();
			preparingEditor = false;
			Component editor = super.prepareEditor(cellEditor, rowNum, columnNum);
			preparingEditor = true;
			return editor;
		}
	}

	/**
	 * Sorts by ascending display width; columnIndex holds the model index.
	 */
	class ColumnSortKey implements Comparable {
		protected FormColumn column;
		protected int columnIndex;

		public ColumnSortKey(FormColumn column, int columnIndex) {
			this.column = column;
			this.columnIndex = columnIndex;
		}

		public int compareTo(Object o) {
			ColumnSortKey col2 = (ColumnSortKey) o;
			return column.getDisplayWidth() - col2.column.getDisplayWidth();
		}
	}
}
