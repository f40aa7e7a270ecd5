package com.qualavan.gridPlus.events;

/** An interface for implementing the listeners of the
events related to the grid cells - for example, when
one is added to, updated, moved or removed from the
grid. */
public interface CellListener {
    /**
     * Each method receives the DataHost-sourced event for one kind of cell change.
     */
    void onCellAdded(CellEvent e);
    void onCellRemoved(CellEvent e);
    void onCellUpdated(CellEvent e);
    void onCellMoved(CellEvent e);
}
