package com.qualavan.charts.events;

/**
 * To get node events from the chart data
 */
public interface NodeListener {
    /**
     * Receives an event whose source and node are the changed ChartDataSource.
     */
    public void nodeChanged(NodeEvent e);
}
