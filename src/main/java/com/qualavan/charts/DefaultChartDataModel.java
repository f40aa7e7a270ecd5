/*
 * Stores chart data as a grid of series rows by category columns, plus separate lists of series
 * and category names, and answers value, total, minimum and maximum queries over it. Constructors
 * that get no names generate Series 1, Category 1 and so on. addValue grows the grid one name at a
 * time and merges repeated cells into a Total, while setSeries and setCategories swap the name
 * lists and notify registered listeners. Cells may hold null, a Number or a Total; totals and
 * extremes read them through getValue, which turns each into a Number or null.
 */
package com.qualavan.charts;

import com.qualavan.report.model.Total;
import com.qualavan.util.LatteOut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DefaultChartDataModel implements ChartDataSource{
    /**
     * Series names; their count is not checked against values, and getSeriesCount counts rows of
     * values instead.
     */
    protected List series;
    protected List categories;
    /**
     * One inner List per series with one cell per category, so values.get(s).get(c) is the cell
     * for series s and category c.
     */
    protected List values;
    /**
     * NodeListener objects, notified in registration order by fireDataChanged.
     */
    protected List listeners;
    
    /**
     * Starts empty; cells appear only through addValue, and queries such as getMaxValue need at
     * least one cell first.
     */
    public DefaultChartDataModel(){
    	listeners=new ArrayList();
        series=new ArrayList();
        categories=new ArrayList();
        values=new ArrayList();
    }
    
    /**
     * Creates a new default chart data model with the given values.
     */
    public DefaultChartDataModel(Number[][] data){
        // Both name lists are generated from the array's dimensions.
        this(defaultSeriesNames(data),defaultCategoryNames(data),data);
    }

    /**
     * Creates a new default chart data model with the given values.
     */
    public DefaultChartDataModel(String[] series,Number[][] data){
        this(Arrays.asList(series),data);
    }

    /**
     * Creates a new default chart data model with the given values.
     */
    public DefaultChartDataModel(List series,Number[][] data){
        this(series,defaultCategoryNames(data),data);
    }

    /**
     * Creates a new default chart data model with the given values.
     */
    public DefaultChartDataModel(String[] series,Object[] categories,Number[][] data){
        this(Arrays.asList(series),Arrays.asList(categories),data);
    }

    /**
     * Creates a new default chart data model with the given values.
     */
    public DefaultChartDataModel(List series,List categories,Number[][] data){
	listeners=new ArrayList();
        this.series=series;
        this.categories=categories;
        // The column count comes from the first row, so an empty array fails here; a later row
        // shorter than the first throws when it is read, and a longer one is cut to the first
        // row's width.
        int rowCount=data.length,columnCount=data[0].length;
        values=new ArrayList(rowCount);
        for(int row=0;row<rowCount;row++){
            List list=new ArrayList(columnCount);
            for(int column=0;column<columnCount;column++)
                list.add(data[row][column]);
            // Cells are copied into new lists, so later changes to the array do not reach the
            // model.
            values.add(row,list);
        }
    }
    
    /**
     * @param series [optional] List of String
     * @param categories [optional] List of String
     * @param values List of Number or List of List of Number
     */
    public DefaultChartDataModel(List series,List categories,List values){
        // The first element decides the shape: a List means a matrix; anything else means a flat
        // list in which each value becomes its own series with one category. For [3, 5] with no
        // names, the grid is [[3], [5]], the series are Series 1 and Series 2, and the category is
        // Category 1.
        boolean asMatrix=values.get(0) instanceof List;
        
        listeners=new ArrayList();
        
        this.series=series!=null ? series : defaultSeriesNames(values);
        this.categories=categories!=null ? categories : defaultCategoryNames(values);

        int rowCount=values.size();
        int columnCount=asMatrix ? ((List )values.get(0)).size() : 1;
        
        this.values=new ArrayList(rowCount);
        for(int row=0;row<rowCount;row++){
            List list=new ArrayList(columnCount);
            for(int column=0;column<columnCount;column++){
                if(asMatrix){
                    list.add((((List )values.get(row)).get(column)));
                }else{
                    list.add(values.get(row));
                }
            }
            this.values.add(row,list);
        }
    }

	/**
	 * Writes the counts, the name lists and the raw grid, including Total objects and nulls,
	 * through LatteOut.
	 */
	public void printState(){
		LatteOut.println("******************* DefaultChartDataModel ******************* "+this);
		LatteOut.println("getSeriesCount(): "+getSeriesCount());
		LatteOut.println("getCategoriesCount(): "+getCategoriesCount());
		LatteOut.println("getSeries(): "+getSeries());
		LatteOut.println("getCategories(): "+getCategories());
		LatteOut.println("seriesData: "+values);
		LatteOut.println();
	}

    /**
     * Uses a null category, which indexOf matches against a null already held in the category
     * list.
     */
    public void addValue(Object series,Object value,int totalType){
        addValue(series,null,value,totalType);
    }
    
    /**
     * Unknown series or categories are appended first, so every name gets a row or column of null
     * cells before the value is stored. No listener is notified.
     */
    public void addValue(Object series,Object category,Object value,int totalType){
        int series_index=this.series.indexOf(series);
        int category_index=this.categories.indexOf(category);
        // A new series row gets one null per existing category; if the category is new too, the
        // loop below appends its null to this row as well, keeping every row the same length.
        if(series_index==-1){
            this.series.add(series);
            series_index=this.series.size()-1;
            int cc=getCategoriesCount();
            List list=new ArrayList(cc);
            for(int i=0;i<cc;i++) list.add(null);
            values.add(list);
        }
        if(category_index==-1){
            this.categories.add(category);
            category_index=this.categories.size()-1;
            int sc=getSeriesCount();
            for(int i=0;i<sc;i++){
                List vs=(List )values.get(i);
                vs.add(null);
            }
        }
        List vs=(List )values.get(series_index);
        Object o=vs.get(category_index);
        Total t;
        // Adding 4 and then 6 to an empty cell stores 4, then replaces it with a Total updated
        // with 4 and 6; a third value resets that Total's type to totalType and updates it.
        if(o!=null){
            if(o instanceof Total){
                t=(Total )o;
                t.setTotalType(totalType);
                t.update(value);
            }else{
                t=new Total(totalType);
                t.update(o);
                t.update(value);
                vs.set(category_index,t);
            }
        }else{
            vs.set(category_index,value);
        }
    }

    
    /**
     * Counts rows of values, which can differ from the number of names after setSeries.
     */
    public int getSeriesCount(){
        return values.size();
    }
    
    public String getSeriesName(int index){
        return series.get(index).toString();
    }

    public List getSeries(){
        return series;
    }

    /**
     * @param series Array of Strings
     */
    public void setSeries(String[] series){
        // Replaces only the names; the grid and its row count are left as they are, and listeners
        // are told afterwards.
        this.series=Arrays.asList(series);
        fireDataChanged();
    }

    public int getCategoriesCount(){
        return categories.size();
    }

    public List getCategories(){
        return categories;
    }

    /**
     * @param categories List of categories
     */
    public void setCategories(List categories){
        // Replaces only the names; the grid's columns are untouched, so the list should keep the
        // same length.
        this.categories=categories;
        fireDataChanged();
    }

    /**
     * @param categories Array of categories
     */
    public void setCategories(Object[] categories){
        setCategories(Arrays.asList(categories));
    }

    /**
     * Each method ending in 2 returns the same result as its counterpart without the suffix.
     */
    public int getSeriesCount2(){
        return getSeriesCount();
    }

    public int getCategoriesCount2(){
        return getCategoriesCount();
    }

    public List getSeries2(){
        return getSeries();
    }

    public List getCategories2(){
        return getCategories();
    }

    /**
     * A category not in the list gives index -1, which the inner list rejects with an
     * IndexOutOfBoundsException.
     */
    public Number getValue(int series_index,Object category){
        return getValue(series_index,categories.indexOf(category));
    }

    /**
     * A Total reports getTotal, a plain Number passes through, and null or any other object yields
     * null.
     */
    public Number getValue(int series_index,int category_index){
        Number v=null;
        Object vo=((List )values.get(series_index)).get(category_index);
        if(vo instanceof Total){
            v=((Total )vo).getTotal();
        }else{
            if(vo instanceof Number) v=(Number )vo;
        }
        return v;
    }

    /**
     * Null cells are skipped, so cells [2, null, 5] total 7.0, and an all-null series totals 0.0.
     */
    public Number getSeriesTotal(int series_index){
        double total=0;
        for(int category_index=0;category_index<getCategoriesCount();category_index++){
            Number v=getValue(series_index,category_index);
            if(v!=null) total+=v.doubleValue();
        }
        return new Double(total);
    }

    public Number getCategoryTotal(int category_index){
        double total=0;
        for(int series_index=0;series_index<getSeriesCount();series_index++){
            Number v=getValue(series_index,category_index);
            if(v!=null) total+=v.doubleValue();
        }
        return new Double(total);
    }

    public Number getMaxValue(){
        // Starts from cell (0,0), so an empty model throws. A null current maximum is replaced by
        // the next cell read, even a null one. For [[null, 4], [7, 2]] the maximum becomes null,
        // then 4, then 7, and 7 is returned; an all-null grid returns null.
        Number max=getValue(0,0);
        for(int series_index=0;series_index<getSeriesCount();series_index++)
            for(int category_index=0;category_index<getCategoriesCount();category_index++){
                Number o=getValue(series_index,category_index);
                if(max==null || o!=null && o.doubleValue()>max.doubleValue()) max=o;
            }
        return max;
    }

    public Number getMinValue(){
        // Mirrors getMaxValue with the comparison reversed; for [[null, 4], [7, 2]] it moves from
        // null to 4 to 2 and returns 2.
        Number min=getValue(0,0);
        for(int series_index=0;series_index<getSeriesCount();series_index++)
            for(int category_index=0;category_index<getCategoriesCount();category_index++){
                Number o=getValue(series_index,category_index);
                if(min==null || o!=null && o.doubleValue()<min.doubleValue()) min=o;
            }
        return min;
    }

    /**
     * Returns a List of default series names.
     *
     * @param data Number[series index][category index]
     */
    public static List defaultSeriesNames(Number[][] data){
        // Names are numbered from one, so three rows give Series 1, Series 2 and Series 3.
        int sc=data.length;
        List series_names=new ArrayList(sc);
        for(int i=0;i<sc;i++) series_names.add("Series "+(i+1));
        return series_names;
    }

    /**
     * Returns a List of default category names.
     *
     * @param data Number[series index][category index]
     */
    public static List defaultCategoryNames(Number[][] data){
        // Reads the first row's length, so data must have at least one row.
        int cc=data[0].length;
        List category_names=new ArrayList(cc);
        for(int i=0;i<cc;i++) category_names.add("Category "+(i+1));
        return category_names;
    }

    /**
     * Returns a List of default series names.
     *
     * @param data List of Number or List of List of Number
     */
    public static List defaultSeriesNames(List data){
        int sc=data.size();
        List series_names=new ArrayList(sc);
        for(int i=0;i<sc;i++) series_names.add("Series "+(i+1));
        return series_names;
    }

    /**
     * Returns a List of default category names.
     *
     * @param data List of Number or List of List of Number
     */
    public static List defaultCategoryNames(List data){
        // A flat list counts as one category, matching how the List constructor stores it.
        int cc=data.get(0) instanceof List ? ((List )data.get(0)).size() : 1;
        List category_names=new ArrayList(cc);
        for(int i=0;i<cc;i++) category_names.add("Category "+(i+1));
        return category_names;
    }

    /**
     * Registers a listener to event happens on this data.
     */
    public void addListener(com.qualavan.charts.events.NodeListener listener){
        // A listener added twice is held twice and is notified twice.
        listeners.add(listener);
    }
    /**
     * Removes a listener to event happens on this data.
     */
    public void removeListener(com.qualavan.charts.events.NodeListener listener){
        // Each call removes one occurrence.
        listeners.remove(listener);
    }
    /**
	 * Fires event: change on its data.
	 */
    protected void fireDataChanged(){
        fireDataChanged(new com.qualavan.charts.events.NodeEvent(this));
    }
    /**
     * Fires a given event to registered listeners.
     */
    protected void fireDataChanged(com.qualavan.charts.events.NodeEvent event){
        // Listeners run in turn on the caller's thread, so one that throws stops the rest from
        // being notified.
        Iterator iterator=listeners.iterator();
        while(iterator.hasNext()) ((com.qualavan.charts.events.NodeListener )iterator.next()).nodeChanged(event);
    }

    
}
