/*
 * Gets and sets a cell's value and its editable flag, and returns a short describing string.
 */
package com.qualavan.gridPlus.cell;

public interface EditableCell {
    public Object   getValue();
    public void     setValue(Object value);

    public boolean  isEditable();
    public void     setEditable(boolean editable);

    public String   describe();
}
