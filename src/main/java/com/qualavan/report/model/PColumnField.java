/*
 * Models a text field bound to a database column by table and column name, showing the column name
 * as its raw text when one is set. The combined "table.column" full name is split through
 * ColumnName into the two parts. writeExtra and readExtra append the names and column index after
 * the parent's data.
 */
package com.qualavan.report.model;

import com.qualavan.db.ColumnName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Format;

public class PColumnField extends PTextField implements TotalSpec {

	static final long serialVersionUID = 1L;

	private String tableName;
	private String columnName;
	private int totalType = 0;
	/**
	 * Stays -1 until setColumnIndex is called or a value is read from a stream.
	 */
	private int columnIndex = -1;

	public PColumnField() {
		this(null, null, null);
	}

	public PColumnField(Format format, String table, String column) {
		super(format);
		setTableName(table);
		setColumnName(column);
	}

	@Override
	protected String getRawText() {
		// Falls back to the parent's text when no column is set.
		return (columnName == null ? super.getRawText() : columnName);
	}

	public void setTableName(String value) {
		tableName = value;
	}

	public void setColumnName(String value) {
		columnName = value;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public int getType() {
		return 0;
	}

	public String getTableName() {
		return tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getTotalType() {
		return totalType;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	@Override
	public String getDisplayName() {
		return LABundle.getLAString(58);
	}

	/**
	 * Null parts print as "null", so an unbound field gives "null.null".
	 */
	public String getFullName() {
		return getTableName() + "." + getColumnName();
	}

	public void setFullName(String name) {
		setTableName(ColumnName.getTableName(name));
		setColumnName(ColumnName.getColumnName(name));
		// An empty property name reports a general change rather than one specific property.
		firePropertyChange("", null, null);
	}

	@Override
	public String toString() {
		return super.toString();
	}

	//
	// Object serialization code
	//

	@Override
	protected void writeExtra(ObjectOutputStream stream) throws IOException {
		// Written in the same order readExtra reads them.
		super.writeExtra(stream);
		stream.writeObject(tableName);
		stream.writeObject(columnName);
		stream.writeInt(columnIndex);
	}

	@Override
	protected void readExtra(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		super.readExtra(stream);
		setTableName((String)stream.readObject());
		setColumnName((String)stream.readObject());
		setColumnIndex(stream.readInt());
	}
}
