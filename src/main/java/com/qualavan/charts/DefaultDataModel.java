/*
 * Holds chart values as a table: seriesData has one inner list per series, each with one slot per
 * category, and a slot holds a Number, a Total or null. Constructors fill it from arrays or lists
 * and make up "Series n" and "Category n" names when none are given. addValue grows the table when
 * a new series or category key appears and merges repeated entries for the same cell into a Total,
 * which getValue unwraps. Replacing the names through setSeries or setCategories notifies the
 * registered ValueListeners.
 */
package com.qualavan.charts;

import com.qualavan.charts.events.ValueEvent;
import com.qualavan.charts.events.ValueListener;
import com.qualavan.report.model.Total;
import com.qualavan.util.LatteOut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultDataModel implements ChartData{

	/**
	 * series and categories hold the keys whose positions index seriesData; addValue keeps every
	 * inner list as long as categories.
	 */
	protected List         listeners, categories, series, seriesData;

    public DefaultDataModel(){
		listeners = new ArrayList();
		series = new ArrayList();
		categories = new ArrayList();
		seriesData = new ArrayList();
	}

    public void printDebugInfo(){
        LatteOut.println("******************* DefaultDataModel ******************* " + this);
        LatteOut.println("getSeriesCount(): " + getSeriesCount3());
        LatteOut.println("getCategoriesCount(): " + getPointCount());
        LatteOut.println("getSeries(): " + getSeriesNames());
        LatteOut.println("getCategories(): " + getLabels());
        LatteOut.println("seriesData: " + seriesData);
        LatteOut.println();
    }

    public DefaultDataModel(Number[][] data){
		this(createDefaultSeriesNames(data), createDefaultCategoryNames(data), data);
	}

    public DefaultDataModel(String[] series, Number[][] data){
		this(Arrays.asList(series), data);
	}

    public DefaultDataModel(List series, Number[][] data){
		this(series, createDefaultCategoryNames(data), data);
	}

    public DefaultDataModel(String[] series, Object[] categories, Number[][] data){
		this(Arrays.asList(series), Arrays.asList(categories), data);
	}

    /**
     * data must have at least one row, and every row is read up to data[0].length entries, so a
     * shorter row throws ArrayIndexOutOfBoundsException. The series and categories lists are kept
     * as the given references.
     */
    public DefaultDataModel(List series, List categories, Number[][] data){
		listeners = new ArrayList();
		this.series = series;
		this.categories = categories;

		int seriesCount = data.length;
		int pointCount = data[0].length;
		this.seriesData = new ArrayList(seriesCount);

		for(int i = 0; i < seriesCount; i++){
			List dataList = new ArrayList(pointCount);
			for(int j = 0; j < pointCount; j++)
				dataList.add(data[i][j]);
			this.seriesData.add(i, dataList);
		}
	}

    public DefaultDataModel(List series, List categories, List data){

		// If the first element is a List, every element is read as one series' values per
		// category; otherwise each element is a single value and the table has one category, so
		// [3, 7] gives two series with one point each.
		boolean multi = data.get(0) instanceof List ? true : false;
		listeners = new ArrayList();
		this.series = series!=null ? series : createDefaultSeriesNames(data);
		this.categories = categories!=null ? categories : createDefaultCategoryNames(data);
		int seriesCount = data.size();
		int pointCount = multi ? ((List)data.get(0)).size() : 1;
		this.seriesData = new ArrayList(seriesCount);

		for(int i = 0; i < seriesCount; i++){
			List dataList = new ArrayList(pointCount);
			for(int j = 0; j < pointCount; j++){
				if(multi)
					dataList.add(((List)(data.get(i))).get(j));
				else
					dataList.add(data.get(i));
			}
			this.seriesData.add(i, dataList);
		}
	}

    public void addValue(Object key, Object value, int type){
		
		addValue(key, null, value, type);
	}

    /**
     * The two-argument addValue passes a null category key, so all values added through it share
     * one null category.
     */
    public void addValue(Object seriesKey, Object categoryKey, Object value, int type){

		int sIndex = series.indexOf(seriesKey);
		int cIndex = categories.indexOf(categoryKey);

		// SERIES KEY DOESN'T EXIST
		if(sIndex == -1){
			series.add(seriesKey);
			sIndex = series.size()-1;
			// A new series row gets a null slot for each existing category.
			int categorySize = getPointCount();
			List dataList = new ArrayList(categorySize);

			for(int i=0; i<categorySize; i++)
				dataList.add(null);
			seriesData.add(dataList);
		}

		// CATEGORY KEY DOESN'T EXIST
		if(cIndex == -1){
			categories.add(categoryKey);
			cIndex = categories.size()-1;
			// This count is taken after any new series row was added, so that row also gets the
			// extra slot.
			int seriesSize = getSeriesCount3();

			for(int i=0; i<seriesSize; i++)
				((List)(seriesData.get(i))).add(null);
		}

		// A NUMBER OR TOTAL EXISTS, SO THEY GET COMBINED INTO A TOTAL.
		List series = (List)(seriesData.get(sIndex));
		Object o = series.get(cIndex);
		// The first value is stored as it is; a second one turns the cell into a Total fed with
		// both, and later ones update that Total after setting its type to the latest type
		// argument.
		if(o != null){
			if(o instanceof Total){
				Total t = (Total)o;
				t.setTotalType(type);
				t.update(value);
			}
			else{
				Total t = new Total(type);
				t.update(o);
				t.update(value);
				series.set(cIndex, t);
			}
		}
		else{ // ADDS THE FIRST VALUE
			series.set(cIndex, value);
		}
	}

    public List getSeriesNames(){

		return series;
	}

    public int getSeriesCount3(){

		return seriesData.size();
	}

    public String getLabel(int index){

		return series.get(index).toString();
	}

    public void setSeries(String[] names){

		this.series = Arrays.asList(names);
		fireDataChanged();
	}

    public int getPointCount(){

		return categories.size();
	}

    public List getLabels(){

		return categories;
	}

    public void setCategories(List categories){

		this.categories = categories;
		fireDataChanged();
	}

    public void setCategories(Object[] categories){

		setCategories(Arrays.asList(categories));
	}

    // RETURNS THE VALUE OF THE GIVEN SERIES FOR THE GIVEN CATEGORY KEY.
    public Number setValue(int seriesIndex, Object category){

		// An unknown category gives index -1, and the list lookup then throws
		// IndexOutOfBoundsException.
		int catIndex = categories.indexOf(category);
		return getValue(seriesIndex, catIndex);
	}

    public Number getValue(int seriesIndex, int catIndex){

		Number n = null;
		// Empty cells, and objects that are neither Total nor Number, yield null.
		Object obj = ((List)seriesData.get(seriesIndex)).get(catIndex);

		if(obj instanceof Total)
			n = ((Total)obj).getTotal();
		else if(obj instanceof Number)
			n = (Number)obj;

		return n;
	}

    public Number getTotal2(int series){

		double d = 0d;
		// Every cell summed here must hold a value, because a null from getValue throws
		// NullPointerException on doubleValue.
		for(int i=0; i<getPointCount(); i++)
			d += getValue(series, i).doubleValue();

		return new Double(d);
	}

    public Number getValueAt(int category){

		double d = 0d;
		for(int i=0; i<getSeriesCount3(); i++)
			d += getValue(i, category).doubleValue();

		return new Double(d);
	}

    // RETURNS THE SMALLEST VALUE.
    public Number getMinimum(){

		// Seeded with cell (0, 0), which throws on an empty table. A null min is replaced by the
		// next cell, and non-null cells replace min only when smaller, so null comes back only
		// when every cell is empty.
		Number min = getValue(0, 0);

		for(int i=0; i<getSeriesCount3(); i++)
			for(int j=0; j<getPointCount(); j++){
				Number number = getValue(i, j);
				min = (min==null  ||  number!=null  &&  number.doubleValue() < min.doubleValue()) ? number: min;
			}
		return min;
	}

    // RETURNS THE LARGEST VALUE.
    public Number getMaximum(){

		// Mirrors getMinimum with the comparison reversed.
		Number max = getValue(0, 0);
		for(int i=0; i<getSeriesCount3(); i++)
			for(int j=0; j<getPointCount(); j++){
				Number number = getValue(i, j);
				max = (max==null  ||  number!=null  &&  number.doubleValue() > max.doubleValue()) ? number: max;
			}
		return max;
	}

    public static List createDefaultSeriesNames(Number[][] data){

		int size = data.length;
		List names = new ArrayList(size);

		for(int i=0; i<size; i++)
			names.add("Series "+(i+1));

		return names;
	}

    public static List createDefaultCategoryNames(Number[][] data){

		int size = data[0].length;
		List names = new ArrayList(size);

		for(int i=0; i<size; i++)
			names.add("Category "+(i+1));

		return names;
	}

    public static List createDefaultSeriesNames(List data){

		int size = data.size();
		List names = new ArrayList(size);

		for(int i=0; i<size; i++)
			names.add("Series "+(i+1));

		return names;
	}

    public static List createDefaultCategoryNames(List data){

		// A list of scalars yields a single category, matching the list constructor.
		int size = data.get(0) instanceof List  ? ((List)data.get(0)).size() : 1;
		List names = new ArrayList(size);

		for(int i=0; i<size; i++)
			names.add("Category "+(i+1));

		return names;
	}

    /* listeners */

    public void addListener(ValueListener l){

        listeners.add(l);
    }

    public void removeListener(ValueListener l){

        listeners.remove(l);
    }

    /**
     * Called by setSeries and setCategories; addValue changes the table without notifying anyone.
     */
    protected void fireDataChanged(){
        fireDataChanged(new ValueEvent(this));
    }

    protected void fireDataChanged(ValueEvent e){
        for(ValueListener listener: (List<ValueListener>)listeners) listener.valueChanged(e);
    }
}
