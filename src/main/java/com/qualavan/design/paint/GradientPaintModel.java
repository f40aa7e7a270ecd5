package com.qualavan.design.paint;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;

/**
 * GradientPaintModel
 */
public class GradientPaintModel extends PaintModel {
	static final long serialVersionUID = 1L;
	/**
	 * Coordinates are kept as floats because GradientPaint takes float points; the Point2D objects
	 * are not kept.
	 */
	float startX, startY;
  float endX, endY;
  Color startColor, endColor;
  boolean cyclic;

  /**
   * Gradient paint
   * @param start start point
   * @param startColor start color
   * @param end end point
   * @param endColor end color
   * @param cyclic cyclic color
   */
  public GradientPaintModel(Point2D start, Color startColor, Point2D end, Color endColor, boolean cyclic) {
    startX = (float)start.getX();
    startY = (float)start.getY();
    endX = (float)end.getX();
    endY = (float)end.getY();
    this.startColor = startColor;
    this.endColor = endColor;
    this.cyclic = cyclic;
  }

  /**
   * @see PaintModel#getPaint()
   */
  public Paint getPaint() {
    // A new GradientPaint is built from the stored fields on every call.
    return new GradientPaint(startX, startY, startColor, endX, endY, endColor, cyclic);
  }
}
