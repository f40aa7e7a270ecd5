/*
 * Gets and sets an integer index stored with a cell.
 */
package com.qualavan.gridPlus.cell;

public interface IndexHolder {
    public int getIndex();

    public void setIndex(int index);
}
