package com.qualavan.gridPlus.events;

import java.util.EventObject;

import com.qualavan.gridPlus.model.DataHost;

/** A simple generic event that can be associated
with any object derived from <code>DataHost</code>. */
public class CellEvent extends EventObject {
    /**
     * The source is always a DataHost, so listeners can cast getSource back to it.
     */
    public CellEvent(DataHost source) {
        super(source);
    }
}
