package com.qualavan.gridPlus.cell;

import java.text.Format;

/**
 * Cell with an integer index, which stays -1 when none is given.
 */
public class IndexedCell extends BaseCell implements IndexHolder
{
    private int index = -1;
    
    /** Store a simple value in this cell. */
    public IndexedCell(Object value)
    {
        this(value, -1);
    }
    
    /** Store a simple value in this cell along with
     * an integer index. */
    public IndexedCell(Object value, int index)
    {
        this(value, index, 1, 1);
    }

    /** Store a simple value in this cell along with
     * an indication if this custom cell can be edited, or not
     * and the format of the value. Create a boolean cell. */
    public IndexedCell(Object value, boolean editable, Format format)
    {
        // Unlike the other constructors, this one keeps the span at {1, 1} and keeps the given
        // editable flag.
        super(value, editable, format);

        // Explicitly set type to TYPE_BOOLEAN.
        super.setType(TYPE_BOOLEAN);
    }

    /** Store a simple value in this cell along with
     * an integer index. Set also the row and column
     * span for this custom cell and make the cell read-only. */
    public IndexedCell(Object value,
    int       index,
    int       rowSpan,
    int       columnSpan)
    {
        // setEditable and setType run after initialize, so they override its choices for null or
        // Boolean values.
        super(value);
        super.setEditable(false);
        // Writes into this instance's own default {1, 1} array.
        super.setSpan(rowSpan, columnSpan);

        // Explicitly set type to TYPE_BOOLEAN.
        super.setType(TYPE_BOOLEAN);

        this.index = index;
    }

    /** Return index value for this cell. */
    public int getIndex() {
        return index;
    }

    /** Set index value for this cell. */
    public void setIndex(int index) {
        this.index = index;
    }

    public String describe() {
        return "[" + value + ",[" + span[ROW] + "," + span[COLUMN] + "]," + index + "]";
    }

    public boolean equals(Object other)
    {
        // Compares only the value's text with other.toString(); false when value or other is
        // null.
        return value != null && other != null && value.toString().equals(other.toString());
    }
}
