package com.qualavan.db;

import com.qualavan.util.Value;

/**
 * ValueRow stores the current values of a row in the database.
 */
public class ValueRow {
	UpdatableQuery table;
	Value[] values;

	public ValueRow(UpdatableQuery table) {
		this.table = table;
		// Each slot holds its own Value, which setValueAt and setValueByName set in place.
		values = new Value[table.getColumns().getSize()];
		for (int i = 0; i < values.length; i++) values[i] = new Value();
	}
	
	/**
	 * Store the new value in the value row at the index
	 * @param value The new value.
	 * @param index The column index.
	 */
	public void setValueAt(Value value, int index) {
		values[index].setValue(value);
	}
	
	/**
	 * Returns the value in the value row at the index.
	 */
	public Value getValueAt(int index) {
		return values[index];
	}
	
	/**
	 * Store the new value in the value row at the column, 
	 * by name.
	 */
	public void setValueByName(Value value, String name) {
		Column column = table.getColumn(name);
		if (column != null) {
			// The column ordinal is used directly as the array index, so it must be below the
			// column count.
			int index = column.getOrdinal();
			values[index].setValue(value);
		}
	}
	
	/**
	 * Returns the value in the value row at the column, 
	 * by name.
	 */
	public Value getValueByName(String name) {
		Column column = table.getColumn(name);
		if (column != null) {
			int index = column.getOrdinal();
			return values[index];
		}
		return null;
	}
}
