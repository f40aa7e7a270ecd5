package com.qualavan.design.paint;

import java.awt.Color;
import java.awt.Paint;

/**
 * ColorPaintModel
 */
public class ColorPaintModel extends PaintModel {
	static final long serialVersionUID = 1L;
	Color color;

	/**
	 * Color paint
	 * @param color color of paint
	 */
	public ColorPaintModel(Color color) {
		this.color = color;
	}
	
	/**
	 * @see PaintModel#getPaint()
	 */
  public Paint getPaint() {
    // The Color is itself a Paint, so the stored instance is returned as is.
    return color;
  }
}
