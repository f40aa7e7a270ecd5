package com.qualavan.charts.events;

import com.qualavan.charts.ChartData;

import java.util.EventObject;

/**
 * This event is often generated when a value set or accessed is changed.
 */
public class ValueEvent extends EventObject 
{
    static final long serialVersionUID = 1;    
    protected ChartData value;

    /**
     * The value is also the event source, so EventObject throws IllegalArgumentException for null.
     */
    public ValueEvent(ChartData value)
    {
        super(value);
        this.value = value;
    }

    public ChartData getValue() 
    {
        return value;
    }
} // End Value Event
