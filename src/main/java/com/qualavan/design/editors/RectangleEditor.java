package com.qualavan.design.editors;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * This class is a Property Editor to allow editing the bounds of a widget
 * as a text of four integers.
 **/

public class RectangleEditor extends IntArrayEditorSupport {

	/** Create a RectangleEditor. **/

    public RectangleEditor() {
        super("java.awt.Rectangle",4); //$NON-NLS-1$
    }

	/** This method returns the bounds of this Rectangle as an array of four integers. **/

    @Override
    protected int[] toIntArray() {
        Rectangle rectangle = (Rectangle) getValue();
        if(rectangle == null) return null;
        // The order x, y, width, height matches the Rectangle constructor, so the initialization
        // string rebuilds the same bounds.
        return new int[]{ rectangle.x, rectangle.y, rectangle.width, rectangle.height };
    }

    /**
     * This method sets the bounds of this Rectangle as an array of four integers.
     * @param valueList an array of integers representing the bounds of the rectangle
     * @throws IllegalArgumentException if the array contains values less than 0
     **/
     
    @Override
    protected void fromIntArray(int[] valueList) {
        // The position must also be non-negative, not only the size. For example "[-1, 0, 10, 10]"
        // is rejected.
        if(valueList[0] >= 0 && valueList[1] >= 0 && valueList[2] >= 0 && valueList[3] >= 0) {
            setValue(new Rectangle(valueList[0],valueList[1],valueList[2],valueList[3]));
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean supportsCustomEditor() {
        return false;
    }

    public Component getCustomEditor() {
        return null;
    }
}
