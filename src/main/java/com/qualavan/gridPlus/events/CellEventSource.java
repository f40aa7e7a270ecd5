package com.qualavan.gridPlus.events;

/** Source of the events related to a grid cell - for example,
adding, updating or removing it. */
public interface CellEventSource {
    /**
     * Event type codes passed to fireEvent; each kind has its own value from 0 to 4.
     */
    int ADD_EVENT    = 0;
    int REMOVE_EVENT = 1;
    int UPDATE_EVENT = 2;
    int MOVE_EVENT   = 3;
    int RESIZE_EVENT = 4;
    
    void addCellListener(CellListener l);
    void removeCellListener(CellListener l);
    void fireEvent(int type);
}
