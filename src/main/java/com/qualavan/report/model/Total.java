/*
 * Accumulates one aggregate (sum, average, minimum, maximum or count) over a report's rows, fed
 * either from a column value or from a named formula evaluated per row. A Row drives it: setup
 * resets it, update is called for each row, and getTotal or getData reads the result. Only numeric
 * values change the total. With saveHistory set, each intermediate result is appended so that
 * loadTotal can return the value after the n-th update. The type and names are serialized, while
 * the per-run state is transient.
 */
package com.qualavan.report.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Accumulates a total on some column of a report.  Formulas are handled here as well,
 * since they are updated in the same way.
 */
public class Total implements TotalSpec, ReportDataSource, Serializable {

	
	static final long serialVersionUID = 1L;
	
	/**
	 * Aggregate kinds held in totalType; any other value leaves the total unchanged on update and
	 * is shown as NONE.
	 */
	public static final int NONE = 0;
	public static final int SUM = 1;
	public static final int AVG = 2;
	public static final int MIN = 3;
	public static final int MAX = 4;
	public static final int COUNT = 5;
	
	protected String groupTableName = null;
	protected String groupColumnName = null;
	
	protected String tableName = null;
	protected String columnName = null;
	
	protected int totalType = NONE;
	
	
	/**
	 * Transient state is not serialized; columnIndex is the index passed to getRowValue.
	 */
	protected transient int columnIndex = -1;
	
	protected transient double total = 0;
	protected transient int count = 0;
	
	
	
	protected transient int source;
	
	
	protected transient boolean running = false;
	protected transient boolean saveHistory = false;
	/**
	 * Holds the result after each numeric update, in order; reset keeps it and only initialize
	 * discards it.
	 */
	protected transient ArrayList history = null;
	


	
	public Total() {
		this(NONE);
	}
	
	public Total(int totalType) {
		setTotalType(totalType);
		reset();
	}
	
	
	public void setup(Row pager) {
		reset();
	}
	
	public void reset() {
		total = 0;
		count = 0;

		switch (totalType) {
		
		// MIN and MAX start at the opposite infinity, so the first value always replaces it; e.g.
		// MIN over 5, 3, 7 goes from infinity to 5, then to 3, and stays at 3.
		case MIN:
			total = Double.POSITIVE_INFINITY;
			break;
		case MAX:
			total = Double.NEGATIVE_INFINITY;
			break;
		default:
			total = 0;
		}		
	}
	
	
	public void update(Row pager) {
		
		// A formula total looks up its formula by name on each row; if the report has no such
		// formula, the row is not counted.
		if (isFormula()) {
			Formula f = pager.getReport().getFormula(getFormulaName());
			if (f != null) {
				update(f.evaluate(pager));
			}
		} else {
			update(pager.getRowValue(columnIndex));
		}		
	}
	
	
	public void update(Object val) {
	
		// Non-numeric values, null included, are ignored and do not raise count.
		if (val instanceof Number) {
			Number n = (Number) val;

			double startTotal = total;
			double v = n.doubleValue();
			
			switch (totalType) {
			case SUM:
				total = startTotal + v;
				break;
			// AVG keeps a plain sum here; getTotal divides it by count when read.
			case AVG:
				total = startTotal + v;
				break;
			case MIN:
				if (v < startTotal) {
					total = v;
				}
				break;
			case MAX:
				if (v > startTotal) {
					total = v;
				}
				break;
			// COUNT adds one per numeric value, whatever its size.
			case COUNT:
				total = startTotal + 1;
				break;
			}
			
			count++;
			
			// History stores getTotal, so for AVG it holds running averages; e.g. values 2 and 4
			// store 2.0 then 3.0.
			if (isSaveHistory()) {
				addHistory(getTotal());
			}

		}
	}
	
	private void addHistory(Number n) {
		if (history == null) {
			history = new ArrayList();
		}
		history.add(n);
	}
	
	/**
	 * The index is one-based: loadTotal(1) returns the result after the first update.
	 */
	public Number loadTotal(int i) {
		if (history != null && i <= history.size()) {
			return (Number) history.get(i-1);
		}
		return null;
	}
	

	public Number getTotal() {
		if (totalType == AVG) {
			// Before any numeric update, count is zero and an AVG reads as 0/0, which is NaN.
			return new Double(total / (double) count);
		} else {
			return new Double(total);
		}		
	}
	
	
	public void setData(Object data) {
			// Totals are computed and never assigned, so any attempt to set data throws.
			throw new RuntimeException("Attempting to set a data value for a total: " + data);
	}

	
	private boolean sameText(String s1, String s2) {
		if (s1 == s2) {
			return true;
		}
		if (s1 == null || s2 == null) {
			return false;
		}
		return s1.equals(s2);
	}
	
	
	/**
	 * Equal when the type and all four table and column names match; running, source, columnIndex
	 * and history are not compared.
	 */
	public boolean equals(Object o) {
		
		if (this == o ) {
			return true;
		} else if (o instanceof Total) {
			Total f = (Total) o;
			
			if (totalType == f.totalType) {
				if (sameText(groupColumnName, f.groupColumnName)) {
					if (sameText(groupTableName, f.groupTableName)) {
						if (sameText(columnName, f.columnName)) {
							if (sameText(tableName, f.tableName)) {
								return true;
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	
	public void initialize() {
		history = null;
		reset();
	}

	
	public String getTotalString() {
		String t = "NONE";
		switch (totalType) {
		case SUM:
			t = "SUM";
			break;
		case AVG:
			t = "AVG";
			break;
		case MIN:
			t = "MIN";
			break;
		case MAX:
			t = "MAX";
			break;
		case COUNT:
			t = "COUNT";
			break;
		}
		
		// Running totals get an R prefix, e.g. RSUM.
		if (running) {
			t = "R" + t;
		}
		
		return t;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(groupTableName+"."+groupColumnName + ", ");
		sb.append(getTotalString() + ", ");
		sb.append(getFullName());
		
		return sb.toString();
	}
	
	
	/**
	 * A formula has no table, so only the formula name is returned.
	 */
	public String getFullName() {
		if (isFormula()) {
			return columnName;
		} else {
			return tableName+"."+columnName;
		}
	}
	
	
	public Object getData() {
		return getTotal();
	}
	
	public static final int VALUE = 0;
	
	public int getType() {
		return VALUE;
	}
	
	
	
	/**
	 * @param groupTableName The groupTableName to set.
	 */
	public void setGroupTableName(String groupTableName) {
		this.groupTableName = groupTableName;
	}
	/**
	 * @return Returns the groupTableName.
	 */
	public String getGroupTableName() {
		return groupTableName;
	}
	/**
	 * @param groupColumnName The groupColumnName to set.
	 */
	public void setGroupColumnName(String groupColumnName) {
		this.groupColumnName = groupColumnName;
	}
	/**
	 * @return Returns the groupColumnName.
	 */
	public String getGroupColumnName() {
		return groupColumnName;
	}
	/**
	 * @param tableName The tableName to set.
	 */
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	/**
	 * @return Returns the tableName.
	 */
	public String getTableName() {
		return tableName;
	}
	/**
	 * @param columnName The columnName to set.
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	/**
	 * @return Returns the columnName.
	 */
	public String getColumnName() {
		return columnName;
	}
	/**
	 * @param columnIndex The columnIndex to set.
	 */
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
	/**
	 * @return Returns the columnIndex.
	 */
	public int getColumnIndex() {
		return columnIndex;
	}
	/**
	 * @param totalType The totalType to set.
	 */
	public void setTotalType(int totalType) {
		this.totalType = totalType;
	}
	/**
	 * @return Returns the totalType.
	 */
	public int getTotalType() {
		return totalType;
	}
	/**
	 * @param source The source to set.
	 */
	public void setSource(int source) {
		this.source = source;
	}
	/**
	 * @return Returns the source.
	 */
	public int getSource() {
		return source;
	}
	/**
	 * @param running The running to set.
	 */
	public void setRunning(boolean running) {
		this.running = running;
	}
	/**
	 * @return Returns the running.
	 */
	public boolean isRunning() {
		return running;
	}
	/**
	 * @param saveHistory The saveHistory to set.
	 */
	public void setSaveHistory(boolean saveHistory) {
		this.saveHistory = saveHistory;
	}
	/**
	 * @return Returns the saveHistory.
	 */
	public boolean isSaveHistory() {
		return saveHistory;
	}
	
	/**
	 * Clearing tableName is what makes isFormula report this total as a formula.
	 */
	public void setFormulaName(String f) {
		columnName = f;
		tableName = null;
	}
	
	public String getFormulaName() {
		return columnName;
	}
	
	public boolean isFormula() {
		return (tableName == null && columnName != null);
	}
}
