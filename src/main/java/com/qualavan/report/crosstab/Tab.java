/*
 * Describes one database column used as a cross tab column, row or summary, with its table, sort
 * and total codes, colour, caption, format, optional formula and a total flag. The Column
 * constructor copies table, name, order and total; the no-argument one leaves them unset. Equality
 * ignores caption, colour, sort, format and formula, so two summaries on one column with the same
 * total code count as duplicates in PCrossTab.isValid.
 */
package com.qualavan.report.crosstab;

import com.qualavan.db.Column;

import java.awt.Color;
import java.io.Serializable;
import java.text.Format;

public class Tab implements Serializable {
	static final long serialVersionUID = 1;
	
	static final int FORMAT_VERSION = 1;

	protected String caption;
	protected String formula;

	protected String tableName;
	protected String columnName;
	protected int sort;
	protected int total;
	protected Color background;	
	protected Format format;
	protected boolean showTotal = true;
	
	protected transient int pageIndex;
	
	
	public Tab() {
		this(null);
	}
	
	public Tab(Column column) {
		if (column != null) {
			tableName = column.getTableName();
			columnName = column.getName();
			sort = column.getOrder();
			total = column.getTotal();
		}
	}
	
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o == this) result = true;
		else if (o instanceof Tab)
			result = equals((Tab)o);
		
		return result;
	}
	
	/**
	 * Names match when both are null or equal; null info never matches.
	 */
	public boolean equals(Tab info) {
		boolean result = false;
		if (info != null &&
			(columnName == info.columnName || (columnName != null && columnName.equals(info.columnName))) &&
			(tableName == info.tableName || (tableName != null && tableName.equals(info.tableName))) &&
			total == info.total) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Two null column names match whatever the table names are.
	 */
	public boolean equals(String table, String column) {
		if (columnName != null && columnName.equals(column) && tableName.equals(table))
			return true;
		if (columnName == null && column == null)
			return true;
		return false;
	}
	
	public boolean relatesTo(Tab tab) {
		return equals(tab);
	}
	
	@Override
	public String toString() {
		// Null parts are printed as "null", as in "null.null" for a Tab made with no column.
		return (tableName + "." + columnName);
	}
	
	public String getFullName() {
		return tableName + "." + columnName;
	}

	
	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getSort() {
		return this.sort;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	public int getTotal() {
		return this.total;
	}
	
	public void setBackground(Color color) {
	    this.background = color;
	}
	
	public Color getBackground() {
	    return this.background;
	}
	
	public void setFormat(Format format) {
		this.format = format;
	}
	
	public Format getFormat() {
		return format;
	}
	
	
	public void setShowTotal(boolean showTotal) {
		this.showTotal = showTotal;
	}

	public boolean getShowTotal() {
		return showTotal;
	}

	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public String getCaption() {
		return this.caption;
	}
	
	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	public String getFormula() {
		return this.formula;
	}
	
	/**
	 * True only for a non-null, non-empty formula.
	 */
	public boolean isFormula() {
		return formula != null && formula.length() > 0;
	}
	
	
}
