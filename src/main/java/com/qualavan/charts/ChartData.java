/*
 * Read and write access to chart values by index and category, with counts, series names, labels,
 * totals, the overall minimum and maximum, and registration of ValueListener callbacks.
 */
package com.qualavan.charts;

import com.qualavan.charts.events.ValueListener;

import java.util.List;

public interface ChartData {
	public int getSeriesCount3();
	public int getPointCount();
	public List getSeriesNames();
	public List getLabels();
	public String getLabel(int labelIndex);
	public Number setValue(int modeIndex, Object newPair);
	public Number getValue(int index, int category);
	public Number getTotal2(int index);
	public Number getValueAt(int index);
	public Number getMinimum();
	public Number getMaximum();
	public void addListener(ValueListener vl);
	public void removeListener(ValueListener vl);
}
