package com.qualavan.report.model;

/**
 * Common data specification for report columns and totals.
 */

public interface TotalSpec {

	static final int FIRST = 0x0;
	static final int SECOND = 0x1;
	
	public void setColumnIndex(int idx);
	
	public void setData(Object data);
	
	public String getTableName();
	
	public String getColumnName();
	
	public int getTotalType();
	
	public int getColumnIndex();
	
	/**
	 * Total always returns VALUE, which is 0.
	 */
	public int getType();	
	
}
