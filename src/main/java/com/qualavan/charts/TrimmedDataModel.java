/*
 * Lets a painter fold away series with small values before drawing and restore them afterwards.
 * refresh acts only when trimming is enabled, there is at most one category, and there are more
 * than 20 series. It then snapshots the category, series and value lists, removes the series to be
 * trimmed, and inserts summary rows. reset must follow it to put the saved lists back.
 */
package com.qualavan.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * TrimmedDataModel filters out series whose value is below 5% of the largest value, or above 5% of the
 * smallest value for negative values, when there is one category and more than 20 series.
 */

public class TrimmedDataModel extends DefaultChartDataModel implements ChartUpdatable{

    /**
     * trimmed tells reset whether the last refresh replaced anything. trimEnabled must not change
     * between refresh and reset, because reset skips restoring when it is false.
     */
    protected boolean trimmed = false, trimEnabled = true;
    /**
     * These are shallow clones taken in refresh, so removing rows from the live lists leaves them
     * intact.
     */
    protected List savedCategories, savedSeries, savedSeriesData;

    public TrimmedDataModel(){
    }

    public TrimmedDataModel(Number[][] data){
        super(data);
    }

    public TrimmedDataModel(String[] series, Number[][] data){
        super(series, data);
    }

    public TrimmedDataModel(List seriesKeys, Number[][] data){
        super(seriesKeys, data);
    }

    public TrimmedDataModel(String[] series, Object[] categories, Number[][] data){
        super(series, categories, data);
    }

    public TrimmedDataModel(List series, List categories, Number[][] data){
        super(series, categories, data);
    }

    public TrimmedDataModel(List series, List categories, List data){
        super(series, categories, data);
    }

    private int compare(double d1, double d2){

        if(d1==d2) return 0;
        else if(d1 > d2) return 1;
        else return -1;
    }

    public boolean isDirty(){
        return trimEnabled;
    }

    public void setDirty(boolean b){
        trimEnabled = b;
    }

    public void refresh(){
        trimmed = false;
        if(!trimEnabled) return;

        int thresholdCount = 20;
        float thresholdRatio = 0.05f;
        if(getCategoriesCount2() > 1) return;
        if(getSeriesCount2() <= thresholdCount) return;
        trimmed = true;
        savedCategories = (ArrayList)((ArrayList)categories).clone();
        savedSeries = (ArrayList)((ArrayList)series).clone();
        savedSeriesData = (ArrayList)((ArrayList)values).clone();

        boolean trimNeg = false, trimPos = false;
        Number n = null;
        double t = 0d, largestPositive = 0d, smallestNegative = 0d;
        // Example: a maximum of 200 gives a positive threshold of 10, so 7 is removed and 10 kept;
        // a minimum of -40 gives -2, so -1 is removed and -3 kept.
        double thresholdNegative = getMinValue().doubleValue()*thresholdRatio;
        double thresholdPositive = getMaxValue().doubleValue()*thresholdRatio;

        for(int i = 0; i < getSeriesCount2(); i++){
            n = getValue(i, 0);

            // Series with no value are removed too; they trigger the positive summary row without
            // changing its value.
            if(n == null){
                trimPos = true;
                series.remove(i);
                values.remove(i);
                // Stepping back makes the element shifted into slot i the next one tested.
                i--;
                continue;
            }

            t = n.doubleValue();

            // VALUES OF 0 AND ABOVE ARE TESTED AGAINST THE POSITIVE THRESHOLD.
            if(t >= 0){
                if(compare(t, thresholdPositive) == -1){
                    trimPos = true;
                    series.remove(i);
                    values.remove(i);
                    i--;
                    // Keeps the largest removed non-negative value, starting from 0.
                    largestPositive = compare(largestPositive, t)==-1 ? t : largestPositive;
                }
            }
            else{
                if(compare(thresholdNegative, t) == -1){
                    trimNeg = true;
                    series.remove(i);
                    values.remove(i);
                    i--;
                    smallestNegative = compare(t, smallestNegative)==-1 ? t : smallestNegative;
                }
            }
        }

        // Both summary rows go to index 0, so when both exist the positive one ends up first,
        // followed by the negative one.
        if(trimNeg){
            List tmp = new ArrayList();
            tmp.add(new Double(smallestNegative));
            series.add(0, LABundle.getLAString(27));
            values.add(0, tmp);
        }

        if(trimPos){
            List tmp = new ArrayList();
            tmp.add(new Double(largestPositive));
            series.add(0, LABundle.getLAString(28));
            values.add(0, tmp);
        }
    }

    public void reset(){
        if(!trimEnabled) return;
        if(!trimmed) return;
        ((ArrayList)categories).clear();
        ((ArrayList)series).clear();
        ((ArrayList)values).clear();
        // The live lists were cleared just above; the saved clones are unaffected by that and now
        // replace them.
        categories = savedCategories;
        series = savedSeries;
        values = savedSeriesData;
    }
}
