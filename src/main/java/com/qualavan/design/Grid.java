package com.qualavan.design;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The grid definition class
 * 
 */

public class Grid {
  /**
   * New grids have snapping on and the grid hidden.
   */
  public Grid(int x, int y) {
    this.setGridSize(x, y);
    this.shown = false;
    this.snapping = true;
  }

  /**
   * Sets the grid's size
   * 
   * @param x the size on x axis
   * @param y the size on y axis
   */
  public void setGridSize(int x, int y) {
    gridSize = new Point(x, y);
    // The origin is half a cell. It is added before integer division, so snapping rounds to the
    // nearest line: with grid 10, 24 gives 20 and 25 gives 30. For odd sizes the half rounds down,
    // so 7 gives 3.
    gridOrigin = new Point(x / 2, y / 2);
  }

  /**
   * Sets whether the grid is shown
   * 
   * @param isShown true if the grid should be shown on the interface
   */
  public void setShown(boolean isShown) {
    shown = isShown;
  }

  /**
   * Sets the snapping flag
   * 
   * @param isSnapping true if snapping to the grid
   */
  public void setSnapping(boolean isSnapping) {
    snapping = isSnapping;
  }

  /**
   * Returns the grid's size
   * 
   * @return the grid size
   */
  public Point getGridSize() {
    // Returns a copy, so callers cannot change the stored size.
    return new Point(gridSize);
  }

  /**
   * Returns the grid's width
   * 
   * @return the grid width
   */
  public int getGridWidth() {
    return gridSize.x;
  }

  /**
   * Returns the grid's height
   * 
   * @return the grid height
   */
  public int getGridHeight() {
    return gridSize.y;
  }

  /**
   * Returns whether grid is to be shown
   * 
   * @return true if the grid should be shown
   */
  public boolean isShown() {
    return shown;
  }

  /**
   * Returns the snapping flag
   * 
   * @return true if snapping to the grid
   */
  public boolean isSnapping() {
    return snapping;
  }

  public int yRemainder(int y) {
    // Java's % keeps the sign of the dividend, so a negative y gives a zero or negative remainder.
    return y % gridSize.y;
  }

  public Rectangle snapRect(int x, int y, int w, int h) {
    return snapRectangle(new Rectangle(x, y, w, h));
  }

  public Rectangle snapRectangle(Rectangle rect) {
    // Changes and returns the same rectangle. Width and height are rounded on their own, so a size
    // under half a cell becomes 0.
    rect.x = ((rect.x + gridOrigin.x) / gridSize.x) * gridSize.x;
    rect.y = ((rect.y + gridOrigin.y) / gridSize.y) * gridSize.y;
    rect.width = ((rect.width + gridOrigin.x) / gridSize.x) * gridSize.x;
    rect.height = ((rect.height + gridOrigin.y) / gridSize.y) * gridSize.y;
    return rect;
  }

  public Point snapPoint(Point p) {
    // Changes the argument in place.
    p.x = ((p.x + gridOrigin.x) / gridSize.x) * gridSize.x;
    p.y = ((p.y + gridOrigin.y) / gridSize.y) * gridSize.y;
    return p;
  }

  public Point snapPointAt(int x, int y) {
    return snapPoint(new Point(x, y));
  }

  public int snapX(int x) {
    // Snaps regardless of isSnapping, so callers must check the flag. Division truncates toward
    // zero, so negative values do not round to the nearest line: -13 gives -8 / 10 = 0. A zero
    // grid size throws ArithmeticException.
    return ((x + gridOrigin.x) / gridSize.x) * gridSize.x;
  }

  
  public int snapY(int y) {
    return ((y + gridOrigin.y) / gridSize.y) * gridSize.y;
  }
  
  // private fields
  private Point    gridSize;
  private Point    gridOrigin;
  private boolean  shown;
  private boolean  snapping;
}
