package com.qualavan.charts;

/** 
 * Chart state that can be marked dirty, refreshed and reset.
 */
public interface ChartUpdatable{
    /**
     * Only callers set or clear the flag, through setDirty.
     */
    boolean isDirty();
    void setDirty(boolean dirty);
    void refresh();
    void reset();
}
