/*
 * Gives access to the DataHost behind a model and lets it be swapped.
 */
package com.qualavan.gridPlus.model;

public interface ModelHolder {
    public DataHost getModel();
    public void setModel(DataHost model);
}
