/*
 * Declares a report data source: a Row positions it through setup, update and reset, it is tagged
 * with an integer source type, and it yields data.
 */
package com.qualavan.report.model;

public interface ReportDataSource {
	//source types
	public static int SOURCE_0 = 0;
	public static int SOURCE_1 = 1;
	public static int SOURCE_2 = 2;
	public static int SOURCE_3 = 3;
	
	//locate mechanics
	public void setup(Row p);
	public void update(Row p);
	public void reset();
	
	//assign / get arguments	
	public void setSource(int sourceType);
	public int getSource();
	
	public java.lang.Object getData();
}
