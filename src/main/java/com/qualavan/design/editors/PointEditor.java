package com.qualavan.design.editors;

import java.awt.Component;
import java.awt.Point;

/**
 * This class is a Property Editor to allow editing the location of a widget
 * as a text of two integers.
 **/

public class PointEditor extends IntArrayEditorSupport {

	/** Create a PointEditor. **/

	public PointEditor() {
		super("java.awt.Point", 2); //$NON-NLS-1$
	}

	/** This method returns the location of this Point as an array of two integers. **/

	@Override
	protected int[] toIntArray() {
		Point point = (Point) getValue();
		if(point == null) return null;
		// The order x, y matches the Point constructor, so the initialization string rebuilds the
		// same point.
		return new int[]{ point.x, point.y };
    }

	/**
	 * This method sets the location of this Point as an array of two integers.
	 * @param valueList an array of integers representing the location of the point
	 **/

	@Override
	protected void fromIntArray(int[] valueList) {
		// Negative coordinates are accepted here, unlike in the rectangle and insets editors. A
		// single value "7" gives (7, 7).
		setValue(new Point(valueList[0],valueList[1]));
    }

	public boolean supportsCustomEditor() {
		return false;
	}

	public Component getCustomEditor() {
		return null;
	}
}
