package com.qualavan.design.view;

import com.qualavan.design.DesignCanvas;
import com.qualavan.design.border.DelimiterBorder;
import com.qualavan.design.model.PModel;
import com.qualavan.util.SwingUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * View to display frame
 */
public class FrameView extends ModelView {
  /**
   * Static, so setInset changes the margin for every frame, not just this one.
   */
  private static int inset = 3;
  private static int doubleInset = inset * 2;
  private static ImageIcon matteIcon = null;
  private static Border activeBorder = new EmptyBorder(inset, inset, inset, inset);
  private static Border delimiterBorder = new DelimiterBorder(Color.gray, inset);

  private transient boolean selected;
  private transient Rectangle ghostBounds;

  /**
   * constructs default view
   */
  public FrameView(PModel model) {
    super(model);
    setSelected(isSelected());
    setBounds(model.getBounds());
    setSelected(false);
    ghostBounds = null;
  }

  /**
   * set selection
   * @param selected, true to select
   */
  public void setSelected(boolean selected) {
    this.selected = selected;

    if (selected) setBorder(activeBorder);
    else setBorder(delimiterBorder);
  }

  /**
   * check for selection
   * @return true if selected, false otherwise
   */
  public boolean isSelected() {
    return selected;
  }

  /**
   * drop the ghost as final frame position
   * @param delta, change to subtract from the current bounds
   * @return if frame location was changed
   */
  public boolean dropGhost(Rectangle delta) {
    DesignCanvas design = DesignCanvas.findCanvas(this);
    // Must scroll before ghostBounds is cleared below.
    design.scrollRectToVisible(ghostBounds);
    // Passing null stores and draws a null ghost.
    updateGhost(null);
    ghostBounds = null;

    // delta is subtracted from the inner bounds, so a zero delta keeps the frame where it is.
    Rectangle bounds = getInnerBounds();
    bounds.x -= delta.x;
    bounds.y -= delta.y;
    bounds.width -= delta.width;
    bounds.height -= delta.height;

    Rectangle canvasRect = SwingUtilities.convertRectangle(getParent(), bounds, design);
    SectionView section = design.sectionAt(canvasRect);

    // Dropped over another section: the frame moves to it, in that section's coordinates, snapped
    // to the grid.
    if (section != null && section != getParent()) {
      ((SectionView) getParent()).getModel().remove(getModel(), false);

      Rectangle sectionRect = SwingUtilities.convertRectangle(design, canvasRect, section);
      DesignCanvas.getGridSettings().snapRectangle(sectionRect);
      applyBounds(sectionRect);
      section.addFrame(this);
      return true;
    }

    Rectangle sectionRect = SwingUtilities.convertRectangle(design, canvasRect, getParent());
    DesignCanvas.getGridSettings().snapRectangle(sectionRect);

    // If nothing changed after snapping, there is nothing to apply.
    if (sectionRect.equals(getInnerBounds()))
      return false;

    applyBounds(sectionRect);
    return true;
  }

  /**
   * repaint the ghost at new position
   * @param delta, change to subtract from the current bounds
   */
  public void updateGhost(Rectangle delta) {
    Rectangle ghost = null;
    DesignCanvas design = DesignCanvas.findCanvas(this);

    if (delta != null) {
      Rectangle bounds = getInnerBounds();
      bounds.x -= delta.x;
      bounds.y -= delta.y;
      bounds.width -= delta.width;
      bounds.height -= delta.height;

      ghost = SwingUtilities.convertRectangle(getParent(), bounds, design);

      // Clamped at the canvas edge only along an axis whose size is not being changed, that is,
      // while moving.
      if (delta.width == 0 && ghost.x < 0) ghost.x = 0;
      if (delta.height == 0 && ghost.y < 0) ghost.y = 0;

      SectionView section = design.sectionAt(ghost);
      // Outside every section the previous ghost stays stored and drawn.
      if (section == null) return;

      // Snapping is done relative to the section's top, so the grid lines up with the section
      // rather than the canvas.
      ghost.y -= section.getBounds().y;
      DesignCanvas.getGridSettings().snapRectangle(ghost);
      ghost.y += section.getBounds().y;
    }

    ghostBounds = ghost;
    Graphics g = design.getGraphics();
    model.drawGhost(g, ghost);
    if (g != null) g.dispose();
  }

  /**
   * scale the frame according the ghost
   */
  public void scaleToGhost() {
    if (ghostBounds != null) {
      DesignCanvas design = DesignCanvas.findCanvas(this);
      // delta is the current inner bounds minus the ghost, both in canvas space, so dropGhost's
      // subtraction lands exactly on the ghost. Example: inner (100,50,40,20) and ghost
      // (110,50,80,20) give delta (-10,0,-40,0) and a width scale of 80/40 = 2.0.
      Rectangle delta = SwingUtilities.convertRectangle(getParent(), getInnerBounds(), design);
      delta.x -= ghostBounds.x;
      delta.y -= ghostBounds.y;
      delta.width -= ghostBounds.width;
      delta.height -= ghostBounds.height;

      PModel model = getModel();
      Rectangle modelBounds = model.getBounds();

      model.scale(ghostBounds.width / (double) modelBounds.width,
          ghostBounds.height / (double) modelBounds.height);
      dropGhost(delta);
    }
  }

  /**
   * returns bounds without frame margin
   */
  public Rectangle getInnerBounds() {
    // Example with inset 3: bounds (7,7,56,26) give (10,10,50,20).
    Rectangle bounds = getBounds();
    bounds.x += inset;
    bounds.y += inset;
    bounds.width -= doubleInset;
    bounds.height -= doubleInset;
    return bounds;
  }

  /**
   * returns inner location
   */
  public Point getInnerLocation() {
    Point location = getLocation();
    location.x += inset;
    location.y += inset;
    return location;
  }

  /**
   * return inner size
   */
  public Dimension getInnerSize() {
    Dimension size = getSize();
    size.width -= doubleInset;
    size.height -= doubleInset;
    return size;
  }

  /**
   * set the component bounds
   * @param bounds, bounds to set
   */
  public void setBounds(Rectangle bounds) {
    // bounds is the inner rectangle and is grown in place by inset on each side, so the caller's
    // object is changed. Example with inset 3: (10,10,50,20) becomes (7,7,56,26).
    bounds.x -= inset;
    bounds.y -= inset;
    bounds.width += doubleInset;
    bounds.height += doubleInset;

    super.setBounds(bounds);
  }

  /**
   * Takes outer bounds as they are, with no inset adjustment.
   */
  public void setBoundsRaw(Rectangle bounds) {
    super.setBounds(bounds);
  }

  /**
   * set the component location
   * @param point, location
   */
  public void setLocation(Point location) {
    // Only this overload treats its argument as an inner location, and it changes the argument in
    // place; setLocation(int, int) takes outer coordinates.
    location.x -= inset;
    location.y -= inset;
    super.setLocation(location);
  }

  /**
   * apply bounds as a sizing result
   * @param bounds, proposed bounds
   */
  public void applyBounds(Rectangle bounds) {
    // Changes the model only; the view follows when the model reports the change.
    model.setBounds(bounds);
  }

  /**
   * move component to the point
   * @param point, destination point
   */
  public void moveTo(Point point) {
    moveToXY(point.x, point.y);
  }

  /**
   * move component to the point
   * @param x, horisontal coordinate of destination point
   * @param y, vertical coordinate of destination point
   */
  public void moveToXY(int x, int y) {
    model.setLocation(x, y);
  }

  /**
   * set the component size
   * @param dimension, the new size
   */
  public void resizeTo(Dimension dimension) {
    resizeToXY(dimension.width, dimension.height);
  }

  /**
   * set the component size
   * @param w, new width
   * @param h, new height
   */
  public void resizeToXY(int w, int h) {
    model.setSize(w, h);
  }

  /**
   * changes the size of the border
   * @param n, size of the border
   */
  public void setInset(int n) {
    // The icon is loaded once; if loading gives null, an empty border is used instead.
    if (matteIcon == null)
      matteIcon = SwingUtil.loadIconFrom("../images/matte2.gif", this.getClass());

    inset = n;
    doubleInset = n * 2;

    if (matteIcon != null)
      activeBorder = new MatteBorder(n, n, n, n, matteIcon);
    else
      activeBorder = new EmptyBorder(n, n, n, n);

    delimiterBorder = new DelimiterBorder(n);

    // Refreshes this frame's border only; other frames keep their old border objects until they
    // are selected or deselected again.
    setSelected(isSelected());
  }

  /**
   * returns the border size
   */
  public static int getInset() {
    return inset;
  }

  /**
   * paint component
   * @param g, graphics to paint
   */
  public void paintComponent (Graphics g) {
    if (model != null) {
      // The model paints at the inner origin; the translation is undone for the painting that
      // follows.
      g.translate(inset, inset);
      model.paint(g);
      g.translate(-inset, -inset);
    }
  }

}
