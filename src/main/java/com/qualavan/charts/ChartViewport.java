package com.qualavan.charts;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * The viewport determines the size of presented data in the plotting area,
 * illustrated as its own abstracted component. Currently, it is a stub.
 *
 */
public class ChartViewport extends JComponent {

	/** SerialVersion UID. */
	static final long serialVersionUID = 1L;

	/** Extremes of the viewport. */
	private float minX, minY, maxX, maxY;

	/** Scale factors used for screen transformations. */
	private float scaleX, scaleY;

	/**
	 * Class constructor.
	 * 
	 * @param x1 the minimum x-coordinate to display
	 * @param y1 the minimum y-coordinate to display
	 * @param x2 the maximum x-coordinate to display
	 * @param y2 the maximum y-coordinate to display
	 */
	public ChartViewport(float x1, float y1, float x2, float y2) {

		// The range is stored as given, with no check that x1 is below x2 or y1 below y2.
		setRange(x1, y1, x2, y2);
	}

	/**
	 * Sets the viewport range.
	 * 
	 * @param x1 the minimum x-coordinate to display
	 * @param y1 the minimum y-coordinate to display
	 * @param x2 the maximum x-coordinate to display
	 * @param y2 the maximum y-coordinate to display
	 *
	 */
	public void setRange(float x1, float y1, float x2, float y2) {

		/* store the coordinates */
		minX = x1;
		minY = y1;
		maxX = x2;
		maxY = y2;
	}

	/**
	 * Offsets a point according to the viewport's bounds.
	 * 
	 * @param x1 x-coordinate
	 * @param y1 y-coordinate
	 * 
	 * @return offset point
	 */
	public Point2D.Float offsetPoint(float x1, float y1) {

		// The signs of the bounds are dropped by Math.abs. For example, minX -5 and maxY 10 map
		// (1, 2) to (6, 12).
		return new Point2D.Float((x1 + Math.abs(minX)), (y1 + Math.abs(maxY)));
	}

	/**
	 * Offsets a point according to the viewport's bounds.
	 * 
	 * @param point the point to offset
	 * 
	 * @return offset point
	 */
	public Point2D.Float offsetPoint(Point2D.Float point) {

		return new Point2D.Float((point.x + Math.abs(minX)), (point.y + Math.abs(maxY)));
	}

	/**
	 * Transforms a point to screen coordinates using the scale factors.
	 * 
	 * @param x1 x-coordinate
	 * @param y1 y-coordinate
	 * 
	 * @return transformed point
	 */
	public Point toScreen(float x1, float y1) {

		// y is flipped because screen y grows downward: height 100, scaleY 2 and y 10 give 80. The
		// int casts truncate toward zero.
		return new Point((int) (x1 * scaleX), (int) (getHeight() - (y1 * scaleY)));
	}

	/**
	 * Transforms a point to screen coordinates using the scale factors.
	 * 
	 * @param point the point to transform
	 * 
	 * @return transformed point
	 */
	public Point2D.Float toScreenPoint(Point2D.Float point) {

		// This is the same transform as toScreen, without truncation.
		return new Point2D.Float((point.x * scaleX), (getHeight() - (point.y * scaleY)));
	}

	/**
	 * Overrides Swing to provide a no-op method.
	 * 
	 * @param graphics the graphics instance to paint on
	 */
	@Override
	public void paint(Graphics graphics) {

	}
}
