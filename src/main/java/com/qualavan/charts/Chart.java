/*
 * Declares the contract of a chart: it holds a ChartDataSource, exposes legend, bar ratio, gap
 * ratio, value-label and padding settings as get/set pairs, and paints itself onto a Graphics
 * sized by a Dimension.
 */
package com.qualavan.charts;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.List;

public interface Chart{

    public ChartDataSource getDataSource();

    public void setDataSource(ChartDataSource dataSource);

    public boolean isShowLegend();

    public void setShowLegend(boolean show);

    public float getBarRatio();

    public void setBarRatio(float ratio);

    public float getGapRatio();

    public void setGapRatio(float ratio);

    public boolean isShowValues();

    public void setShowValues(boolean show);

    public float getPadding();

    public void setPadding(float padding);

    public void paint(Graphics g, Dimension d);

    public void paint(Graphics g, Dimension d, List list);

}
