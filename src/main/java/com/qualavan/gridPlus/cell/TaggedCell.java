package com.qualavan.gridPlus.cell;

import java.text.Format;
import java.text.NumberFormat;

/**
 * The tag serves as the CellValue hidden value, and describe shows it after H.
 */
public class TaggedCell extends BaseCell implements CellValue {
    protected Object tag = null;

    /** Store a simple value in this cell. */
    public TaggedCell(Object value) {
        super(value);
    }

    /** Store a simple value in this cell along with
     * an indication if this custom cell can be edited, or not
     * and the format of the value. */
    public TaggedCell(Object value, boolean editable, Format format) {
        super(value, editable, format);
    }

    /** Store a simple value in this cell along with
     * an indication if this custom cell can be edited, or not
     * and the format of the value. Tag this cell. */
    public TaggedCell(
    Object  value,
    boolean editable,
    Format  format,
    Object  tag) {

        super(value, editable, format);
        this.tag = tag;
    }

    /** Store a simple value in this cell along with
     * an indication if this custom cell can be edited, or not
     * and the type of the value. */
    public TaggedCell(
    Object  value,
    boolean editable,
    int     type) {

        // Sets the type after initialize, so it overrides the type chosen for null or Boolean
        // values; a null value still leaves the cell read-only.
        super(value, editable);
        this.type = type;
        if (this.type == TYPE_CURRENCY)
        {
          // Currency cells get the default locale's currency format, which getText then applies.
          this.format = NumberFormat.getCurrencyInstance();
        }
    }

    public String describe() {
        return "[O:" + value + ", T:" + type + ", H:" + tag + "]";
    }

    public Object getHiddenValue() {
        return tag;
    }

    public void setHiddenValue(Object tag) {
        this.tag = tag;
    }
}
