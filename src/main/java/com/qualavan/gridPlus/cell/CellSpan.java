/*
 * Row and column span are kept as a two-element array indexed by ROW and COLUMN.
 */
package com.qualavan.gridPlus.cell;

public interface CellSpan {
    public static final int ROW       = 0;
    public static final int COLUMN    = 1;

    public int[]    getSpan();
    public void     setSpan(int rowSpan, int colSpan);
    public boolean  hasSpan();
}
