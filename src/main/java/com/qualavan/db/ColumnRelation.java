/*
 * Holds a table name and two column names that describe a link from one column to another in the
 * same table. Only the constructor sets the three values.
 */
package com.qualavan.db;

public class ColumnRelation {

	private String table;
	private String fromColumn;
	private String toColumn;
	
	public ColumnRelation(String table, String fromColumn, String toColumn) {
		this.table = table;
		this.fromColumn = fromColumn;
		this.toColumn = toColumn;
	}

	public String getTable() {
		return table;
	}

	public String getFromColumn() {
		return fromColumn;
	}

	public String getToColumn() {
		return toColumn;
	}

	/**
	 * Repeats the table name on both sides: table T with columns a and b gives T.a->T.b.
	 */
	public String toString() {
		return table + "." + fromColumn + "->" + table + "."
				+ toColumn;
	}

}
