package com.qualavan.charts.events;

import com.qualavan.charts.ChartDataSource;

import java.util.EventObject;

/**
 * Event sent when nodes on the chart change
 */
public class NodeEvent extends EventObject {
    static final long serialVersionUID = 1;
    protected ChartDataSource node;

    /**
     * The node is both source and stored node; EventObject rejects null with
     * IllegalArgumentException.
     */
    public NodeEvent(ChartDataSource node) {
        super(node);
        this.node = node;
    }

    public ChartDataSource getNode() {
        return node;
    }
} // End Node Event
