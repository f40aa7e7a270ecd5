/*
 * Presents a list of Condition objects as an eight-column Swing table, with one row per condition
 * plus a trailing row for appending new ones. getValueAt turns each condition's or-flag,
 * parenthesis counts, column, verb, adjective and first expression into cell values. setValueAt
 * updates the condition in place, hands parameter, subquery and column choices to the owning
 * ConditionPanel, and then asks that panel to recheck parenthesis balance.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.Parameter;
import com.qualavan.db.Table;
import com.qualavan.util.VectorListModel;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The ConditionTableModel manages the cells and columns of the
 * conditions edited in a ConditionPanel.
 *
 */
public class ConditionTableModel extends AbstractTableModel {
	/**
	 * Owning panel, which setValueAt calls to edit parameters, subqueries and columns, to register
	 * new parameters and to validate parentheses.
	 */
	protected ConditionPanel editor;
	/**
	 * Holds one Condition per table row; the table shows one extra row past its end.
	 */
	protected VectorListModel conditions = new VectorListModel();

	/**
	 * While this is true, column 0 is read-only in every row, including the trailing row.
	 */
	protected boolean firstColumnLocked = true;

	public ConditionTableModel(ConditionPanel editor) {
		this.editor = editor;
	}

	/**
	 * Sets the Conditions to be edited in this model.
	 */
	public void setConditions(VectorListModel conditions) {
		// Keeps the caller's list itself rather than a copy, so both sides work on the same list.
		this.conditions = conditions;
		fireTableRowsInserted(0, conditions.size());
	}

	/**
	 * A null Vector is ignored; otherwise the conditions are appended after the existing ones and
	 * rows from the old size onward are announced.
	 */
	public void addConditions(Vector conds) {
		if(conds != null) {
			int oldSize = conditions.size();
			int addSize = conds.size();

			conditions.addAll(conds);

			fireTableRowsInserted(oldSize, oldSize + addSize);
		}
	}

	/**
	 * Row -1, which indexOf returns for an absent element, changes nothing and returns false.
	 */
	public boolean removeRow(int row) {
		if(row != -1) {
			conditions.remove(row);
			fireTableRowsDeleted(row, row);
			return true;
		}
		return false;
	}

	/**
	 * Removes the first element that indexOf matches; a null or absent condition returns false.
	 */
	public boolean removeCondition(Condition c) {
		if(c != null) {
			return removeRow(conditions.indexOf(c));
		}
		return false;
	}

	public Condition getCondition(int index) {
		return (Condition)conditions.get(index);
	}

	public int getConditionCount() {
		return conditions.size();
	}

	public Iterator conditionIterator() {
		return conditions.iterator();
	}

	public void clear() {
		conditions.clear();
	}

	/**
	 * Adds one for the trailing row, so an empty list still shows a single row.
	 */
	public int getRowCount() {
		return conditions.size() + 1;
	}

	public int getColumnCount() {
		// Columns = AndOr, (, Table, Column, Verb, Adjective, Expression, )
		return 8;
	}

	public String getColumnName(int column) {
		switch(column) {
			case 0: return ""; // And/Or
			case 1: return "("; // Open Parenthesis
			case 2: return LABundle.getLAString(47); // Table
			case 3: return LABundle.getLAString(48); // Column
			case 4: return ""; // Verb
			case 5: return ""; // Adjective
			case 6: return LABundle.getLAString(126); // Expression
			case 7: return ")"; // Close Parenthesis
			default: return "";
		}
	}

	/**
	 * Giving columns 2 and 3 the Table and Column classes lets the JTable pick renderers and
	 * editors registered for those types.
	 */
	public Class getColumnClass(int column) {
		switch(column) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return Table.class;
			case 3: return Column.class;
			case 4: return String.class;
			case 5: return String.class;
			case 6: return String.class;
			case 7: return String.class;
			default: return String.class;
		}
	}

	public boolean isCellEditable(int row, int column) {
		//Last row can only be edited in the first column
		if((row == conditions.size() && column > 0) || (column == 0 && firstColumnLocked)) {
			return false;
		}
		return true;
	}

	public Object getValueAt(int row, int column) {
		if(row < conditions.size()) {
			// Row 0, column 0 always shows LABundle string 52, whatever that condition's or-flag
			// is.
			if(row == 0 && column == 0) {
				return LABundle.getLAString(52);
			}

			Condition cond = (Condition)conditions.get(row);

			switch(column) {
				case 0:
					// A set or-flag shows string 45 and otherwise string 44; setValueAt maps
					// string 45 back to the flag.
					if(cond.isOr()) {
						return LABundle.getLAString(45);
					} else {
						return LABundle.getLAString(44);
					}
				case 1: return Condition.getParenthesisString("(", cond.getOpenParenthesis());
				case 2:
					// With no column set, case 2 falls through to case 3 and returns that null
					// column.
					if(cond.getColumn() != null) {
						return cond.getColumn().getTable();
					}
				case 3: return cond.getColumn();
				case 4: return ConditionPanel.verbOf(cond);
				case 5: return ConditionPanel.adjectiveOf(cond);
				case 6:
					// An absent or empty first expression displays as the text NULL, which
					// setValueAt turns back into a null expression.
					if(cond.getExpression(0) != null && !cond.getExpression(0).equals("")) {
						return cond.getExpression(0);
					} else {
						return "NULL";
					}
				case 7: return Condition.getParenthesisString(")", cond.getCloseParenthesis());
			}
		} else {
			//the last row
			if(column == 0) {
				// The trailing row shows string 52 when the list is empty and string 53 otherwise;
				// its other cells are null.
				if(conditions.size() == 0){
					return LABundle.getLAString(52);
				} else {
					return LABundle.getLAString(53);
				}
			}
		}
		return null;
	}

	public void setValueAt(Object value, int row, int column) {

		//set the cell value in a non-last row
		if(row < conditions.size()) {
			Condition cond = (Condition)conditions.get(row);

			switch(column) {
				case 0:
					// String 46 deletes the row and returns at once, skipping the write-back and
					// validateParentheses; string 45 sets Or, and any other text sets And.
					String newValue = (String)value;
					if(newValue.equalsIgnoreCase(LABundle.getLAString(46))) {
						conditions.remove(row);
						fireTableRowsDeleted(row, row);
						return;
					} else if(newValue.equalsIgnoreCase(LABundle.getLAString(45))) {
						cond.setOr(true);
					} else {
						cond.setOr(false);
					}
					break;
				case 1:
					// The open count is the length of the chosen text, so "((" gives 2; value must
					// be a non-null String.
					cond.setOpenParenthesis(((String)value).length());
					break;
				case 2:
					Table table = (Table)value;
					// Only a different, non-null table replaces the column, using a clone of its
					// first column pointed at that table. Choosing the current table, or a table
					// with no columns, keeps the old column. The row update refreshes the column
					// cell.
					if((cond.getColumn() == null || !cond.getColumn().getTable().equals(table)) && table != null) {
						if(table.getColumns() != null && table.getColumns().size() > 0) {
							Column newCol = (Column)((Column)table.getColumns().get(0)).clone();
							newCol.setTable(table);
							cond.setColumn(newCol);
						}
					}
					fireTableRowsUpdated(row, row);
					break;
				case 3:
					// Stores a clone of the chosen column, tied to the table that getValueAt
					// reports for this row (null when the condition had no column).
					Column column2 = (Column)((Column)value).clone();
					column2.setTable((Table)getValueAt(row, 2));
					cond.setColumn(column2);
					break;
				case 4:
					cond.setVerb((Token)value);
					break;
				case 5:
					cond.setAdjective((Token)value);
					break;
				case 6:
					// Empty text, or NULL in any letter case, clears the expression. Each of the
					// three panel labels opens a dialog seeded with the current cell (for example
					// "NULL") and stores what it returns; a returned Parameter is also registered.
					if(value == null || value.equals("") || value.toString().equalsIgnoreCase("NULL")) {
						value = null;
					} else if(value.equals(ConditionPanel.parameterLabel)) {
						value = editor.editParameter(getValueAt(row, column));
						if(value != null) {
							editor.addParameter((Parameter)value);
						}
					} else if(value.equals(ConditionPanel.queryLabel)) {
						value = editor.editQuery(getValueAt(row, column));
					} else if(value.equals(ConditionPanel.columnLabel)) {
						value = editor.chooseColumn(getValueAt(row, column));
					}
					cond.setExpression(value);
					break;
				case 7:
					cond.setCloseParenthesis(((String)value).length());
					break;
			}

			conditions.set(row, cond);

		//set the cell value for the last (New...) row
		} else {
			//set values
			String newValue = value.toString();
			// Any text except string 46 appends a new condition whose or-flag comes from matching
			// string 45.
			if(!newValue.equalsIgnoreCase(LABundle.getLAString(46))) {
				Condition cond = new Condition();
				if(newValue.equalsIgnoreCase(LABundle.getLAString(45))) {
					cond.setOr(true);
				} else {
					cond.setOr(false);
				}
				conditions.add(cond);
				int idx = conditions.size() - 1;
				fireTableRowsInserted(idx, idx);
			}
		}
		// Rechecks balance after each edit that reaches here, because counts or rows may have
		// changed.
		editor.validateParentheses();
	}
}
