/*
 * Gives a read-only view of chart data indexed by series and category: counts, names, per-series
 * and per-category totals, and the overall minimum and maximum, plus registration of NodeListener
 * observers.
 */
package com.qualavan.charts;

import com.qualavan.charts.events.NodeListener;

import java.util.List;

public interface ChartDataSource{

	public int getSeriesCount2();

	public int getCategoriesCount2();

	public List getSeries2();

	public List getCategories2();

	public String getSeriesName(int series);

	/**
	 * Values can be looked up either by category key object or by category index.
	 */
	public Number getValue(int series, Object category);

	public Number getValue(int series, int category);

	public Number getSeriesTotal(int series);

	public Number getCategoryTotal(int category);

	public Number getMaxValue();

	public Number getMinValue();
	
    public void addListener(NodeListener listener);

    public void removeListener(NodeListener listener);

}
