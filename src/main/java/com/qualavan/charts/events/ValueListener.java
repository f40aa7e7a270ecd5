package com.qualavan.charts.events;

/**
 * To get value events from the chart data
 */
public interface ValueListener {
    /**
     * Called with an event whose source is the changed ChartData.
     */
    public void valueChanged(ValueEvent e);
}
