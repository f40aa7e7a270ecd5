/*
 * Holds one grid cell's value together with its editable flag, optional Format, row and column
 * span, and an integer type code. Each constructor stores its arguments and then calls initialize,
 * which may override them: a null value makes a read-only TYPE_TEXT cell, and a Boolean value
 * becomes TYPE_INTEGER. getText turns the value into display text, using the Format when one is
 * set. getEditor and getRenderer map the type code to editor and renderer instances shared through
 * CellTypes.
 */
package com.qualavan.gridPlus.cell;

import java.text.Format;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class BaseCell implements EditableCell,
FormattedCell, CellSpan, CellTypes {
    protected Object value = null;

    /**
     * Default span is one row by one column; hasSpan reports no span if either entry is zero or
     * negative.
     */
    protected int[] span = {1, 1};

    protected boolean editable = true;

    protected Format format = null;

    // Type selects the editor and the renderer of this cell.
    protected int type = TYPE_DEFAULT;

    public BaseCell() {
        initialize();
    }

    public BaseCell(Object value) {
        this.value = value;
        initialize();
    }

    public BaseCell(Object value, int[] span) {
        this.value = value;
        // The caller's array is kept as is, so later setSpan calls write into that same array.
        this.span = span;
        initialize();
    }

    public BaseCell(Object value, boolean editable) {
        this.value = value;
        this.editable = editable;
        initialize();
    }

    public BaseCell(Object value, boolean editable, Format format) {
        this.value = value;
        this.editable = editable;
        this.format = format;
        initialize();
    }

    /**
     * Runs last in every constructor, so for a null value it overrides any editable flag passed
     * in.
     */
    protected void initialize() {
        if(value == null) {
            editable = false;
            type = TYPE_TEXT;
        } else if(value instanceof Boolean) {
            type = TYPE_INTEGER;
        }
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String describe() {
        return "[" + value + "," + type + "]";
    }

    /**
     * Returns null only when both format and value are null; toString returns this text unchanged.
     */
    public String getText() {
        if(format != null) {
            return format.format(value);
        }

        if(value != null) {
            return value.toString();
        }

        return null;
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    public int[] getSpan() {
        return span;
    }

    public void setSpan(int rowSpan, int colSpan) {
        span[ROW] = rowSpan;
        span[COLUMN] = colSpan;
    }

    public boolean hasSpan() {
        return (span[ROW] > 0) && (span[COLUMN] > 0);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TableCellEditor getEditor() {
        // Only TYPE_INTEGER (a CheckBoxEditor) and TYPE_LONG (a DateEditor) get their own editors;
        // every other code, including unknown ones, uses the shared TextFieldEditor.
        switch(type) {
        case TYPE_INTEGER:
            return INTEGER_EDITOR;

        case TYPE_LONG:
            return BOOLEAN_EDITOR;

        default:
            return DEFAULT_EDITOR;
        }
    }

    public TableCellRenderer getRenderer() {
        // Unknown type codes fall through to the shared DefaultTableCellRenderer, the same as
        // TYPE_DEFAULT.
        switch(type) {
        case TYPE_TEXT:
            return TEXT_RENDERER;

        case TYPE_NUMBER:
            return NUMBER_RENDERER;

        case TYPE_INTEGER:
            return INTEGER_RENDERER;

        case TYPE_LONG:
            return BOOLEAN_RENDERER;

        case TYPE_FLOAT:
            return BUTTON_RENDERER;

        case TYPE_DOUBLE:
            return BUTTON_FLAT_RENDERER;

        case TYPE_BIG_INTEGER:
            return LINK_RENDERER;

        case TYPE_BIG_DECIMAL:
            return LINK_FLAT_RENDERER;

        case TYPE_BOOLEAN:
            return CHECKBOX_RENDERER;

        case TYPE_DATE:
            return PLAIN_CHECKBOX_RENDERER;

        case TYPE_CURRENCY:
            return CURRENCY_RENDERER;

        case TYPE_DEFAULT:
        default:
            return DEFAULT_RENDERER;
        }
    }

    public String toString() {
        return getText();
    }
}
