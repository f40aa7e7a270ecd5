/*
 * Turns mouse gestures on a selection overlay into moves and resizes of its target, and turns
 * clicks into a context menu or text editing. A plain left press records the pointer in
 * root-component coordinates, the target's starting bounds and the handle type, then hides the
 * overlay. Each drag recomputes location and size from the pointer's offset since that press.
 * Release resets this state and shows the overlay again. startBounds doubles as the
 * drag-in-progress flag, and setTarget must be called before any press because each handler reads
 * target.
 */
package com.qualavan.design;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class ResizeMouseHandler extends MouseAdapter implements MouseMotionListener {
  int                   pressX;
  int                   pressY;
  /**
   * This is null whenever no valid left-button press is in progress, and drags and releases return
   * early while it is null.
   */
  Rectangle             startBounds;
  int                   handle;
  Point                 newLocation;
  Dimension             newSize;
  private SelectionOverlay target;
  private boolean       enabled = true;

public ResizeMouseHandler() {
  this(true);
}

public ResizeMouseHandler(boolean enabled) {
  this.setEnabled(enabled);
}

public void mousePressed(MouseEvent e) {
  // The modifiers must equal the left-button mask exactly, so a press with Shift or Ctrl held also
  // falls to the else branch and disables the drag.
  if (e.getModifiers() == InputEvent.BUTTON1_MASK) {
    // convert the mouse point to the root component's coordinate system
    Point p = SwingUtilities.convertPoint((Component) e.getSource(), e.getX(), e.getY(), null);
    pressX = p.x;
    pressY = p.y;
    startBounds = this.target.getTargetBounds();
    newLocation = this.target.getTargetLocation();
    newSize = this.target.getTargetSize();
    Object comp = e.getSource();
    // Handles report their own type; any other event source is treated as a move.
    if (comp instanceof ResizeHandle) {
      handle = ((ResizeHandle) comp).getHandleType();
    }
    else {
      handle = ResizeHandle.HANDLE_MOVE;
    }
    this.target.setVisible(false);
  }
  else {
    startBounds = null;
  }
}

public void mouseReleased(MouseEvent e) {
  if (startBounds == null) {
    return;
  }
  if (isEnabled()) {
    target.deactivate();
    target.repaint();
  }
  pressX = 0;
  pressY = 0;
  startBounds = null;
  handle = ResizeHandle.HANDLE_NONE;
  target.setVisible(true);
}

public void mouseDragged(MouseEvent e) {
  if (startBounds == null) {
    return;
  }
  // convert the mouse point to the root component's coordinate system
  Point p = SwingUtilities.convertPoint((Component) e.getSource(), e.getX(), e.getY(), null);
  // Moves are neither clamped nor snapped. Example: start x 100, press at 50 and pointer now at 70
  // give newX = 100 - (50 - 70) = 120.
  if (handle == ResizeHandle.HANDLE_MOVE) {
    int newX = startBounds.x - (pressX - p.x);
    int newY = startBounds.y - (pressY - p.y);
    newLocation = new Point(newX, newY);
    updateBounds(e, p);
    return;
  }
  Dimension minSize = target.getMinimumSize();
  Dimension maxSize = target.getMaximumSize();
  // The diffs are positive when the pointer moved left or up. A left or top edge therefore grows
  // the size by diff, while a right or bottom edge grows it by minus diff. The clamps below keep
  // that growth within the target's minimum and maximum size.
  int diffX = pressX - p.x;
  int diffY = pressY - p.y;
  int newX = startBounds.x;
  int newY = startBounds.y;
  int newW = startBounds.width;
  int newH = startBounds.height;
  switch (handle) {
  case (ResizeHandle.HANDLE_NONE):
    // default policy do nothing
    return;
  // Example: bounds (100, 100, 80, 60), a 10-pixel grid, a press at (100, 100) and a drag to (87,
  // 93). Then diffX 13 and diffY 7 pass the clamps, and snapX(87) and snapY(93) both give 90.
  // Width becomes 180 - 90 = 90 and height 160 - 90 = 70.
  case (ResizeHandle.HANDLE_NW):
    // limit the change in width and height by the minimum and maximum size
    if (startBounds.width + diffX < minSize.width) {
      diffX = -(startBounds.width - minSize.width);
    }
    else {
      if (startBounds.width + diffX > maxSize.width) {
        diffX = maxSize.width - startBounds.width;
      }
    }
    if (startBounds.height + diffY < minSize.height) {
      diffY = -(startBounds.height - minSize.height);
    }
    else {
      if (startBounds.height + diffY > maxSize.height) {
        diffY = maxSize.height - startBounds.height;
      }
    }
    // snap the new location to the grid
    newX = DesignCanvas.getGridSettings().snapX(startBounds.x - diffX);
    newY = DesignCanvas.getGridSettings().snapY(startBounds.y - diffY);
    // Width and height are measured from the snapped edge to the fixed right and bottom edges, so
    // they follow the snapped origin rather than the clamped diff.
    newW = startBounds.x + startBounds.width - newX;
    newH = startBounds.y + startBounds.height - newY;
    break;
  // The right edge follows the pointer unsnapped; only the top edge is snapped.
  case (ResizeHandle.HANDLE_NE):
    if (startBounds.height + diffY < minSize.height) {
      diffY = -(startBounds.height - minSize.height);
    }
    else {
      if (startBounds.height + diffY > maxSize.height) {
        diffY = maxSize.height - startBounds.height;
      }
    }
    if (startBounds.width - diffX < minSize.width) {
      diffX = startBounds.width - minSize.width;
    }
    else {
      if (startBounds.width - diffX > maxSize.width) {
        diffX = startBounds.width - maxSize.width;
      }
    }
    // newX does not change
    newX = startBounds.x;
    newY = DesignCanvas.getGridSettings().snapY(startBounds.y - diffY);
    newW = startBounds.width - diffX;
    newH = startBounds.y + startBounds.height - newY;
    break;
  case (ResizeHandle.HANDLE_SW):
    if (startBounds.height - diffY < minSize.height) {
      diffY = startBounds.height - minSize.height;
    }
    else {
      if (startBounds.height - diffY > maxSize.height) {
        diffY = startBounds.height - maxSize.height;
      }
    }
    if (startBounds.width + diffX < minSize.width) {
      diffX = -(startBounds.width - minSize.width);
    }
    else {
      if (startBounds.width + diffX > maxSize.width) {
        diffX = maxSize.width - startBounds.width;
      }
    }
    newX = DesignCanvas.getGridSettings().snapX(startBounds.x - diffX);
    newY = startBounds.y;
    newW = startBounds.x + startBounds.width - newX;
    newH = startBounds.height - diffY;
    break;
  case (ResizeHandle.HANDLE_SE):
    if (startBounds.width - diffX < minSize.width) {
      diffX = startBounds.width - minSize.width;
    }
    else {
      if (startBounds.width - diffX > maxSize.width) {
        diffX = startBounds.width - maxSize.width;
      }
    }
    if (startBounds.height - diffY < minSize.height) {
      diffY = startBounds.height - minSize.height;
    }
    else {
      if (startBounds.height - diffY > maxSize.height) {
        diffY = startBounds.height - maxSize.height;
      }
    }
    newW = startBounds.width - diffX;
    newH = startBounds.height - diffY;
    break;
  case (ResizeHandle.HANDLE_N):
    if (startBounds.height + diffY < minSize.height) {
      diffY = -(startBounds.height - minSize.height);
    }
    else {
      if (startBounds.height + diffY > maxSize.height) {
        diffY = maxSize.height - startBounds.height;
      }
    }
    newY = DesignCanvas.getGridSettings().snapY(startBounds.y - diffY);
    newH = startBounds.y + startBounds.height - newY;
    break;
  case (ResizeHandle.HANDLE_S):
    if (startBounds.height - diffY < minSize.height) {
      diffY = startBounds.height - minSize.height;
    }
    else {
      if (startBounds.height - diffY > maxSize.height) {
        diffY = startBounds.height - maxSize.height;
      }
    }
    newH = startBounds.height - diffY;
    break;
  case (ResizeHandle.HANDLE_E):
    if (startBounds.width - diffX < minSize.width) {
      diffX = startBounds.width - minSize.width;
    }
    else {
      if (startBounds.width - diffX > maxSize.width) {
        diffX = startBounds.width - maxSize.width;
      }
    }
    newW = startBounds.width - diffX;
    break;
  case (ResizeHandle.HANDLE_W):
    if (startBounds.width + diffX < minSize.width) {
      diffX = -(startBounds.width - minSize.width);
    }
    else {
      if (startBounds.width + diffX > maxSize.width) {
        diffX = maxSize.width - startBounds.width;
      }
    }
    newX = DesignCanvas.getGridSettings().snapX(startBounds.x - diffX);
    newW = startBounds.x + startBounds.width - newX;
    break;
  default:
    return;
  }
  { // apply new values
    // The new values are written into the location and size objects obtained at the press, then
    // passed to updateBounds.
    newLocation.x = newX;
    newLocation.y = newY;
    newSize.width = newW;
    newSize.height = newH;
    updateBounds(e, p);
  }
}

public void mouseMoved(MouseEvent e) {
}

public void mouseClicked(java.awt.event.MouseEvent e) {
  Component srcComp = (Component) e.getSource();
  DesignCanvas canvas = DesignCanvas.findCanvas(srcComp);
  if (e.getModifiers() == InputEvent.BUTTON3_MASK || e.isMetaDown()) { // right click
    // Get the size of the screen
    Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
    // take off the delta from the actual size to help ensure being able to see the menu
    screen.width -= (int) (screen.width * 0.05);
    // Only the width and height shrink, so the 5% margin lies on the right and bottom. Example: a
    // 1920 by 1080 screen leaves 1824 by 1026 from the origin.
    screen.height -= (int) (screen.height * 0.05);
    Point loc = e.getPoint();
    SwingUtilities.convertPointToScreen(loc, srcComp);
    Rectangle pop = new Rectangle(canvas.getContextMenu().getPreferredSize());
    pop.x = loc.x;
    pop.y = loc.y;
    // Tries the menu below-right of the click, then above-right, then below-left, then above-left.
    // Failing all of those, it centers the menu on the click point, even if it still does not fit.
    if (!screen.contains(pop)) {
      pop.x = loc.x;
      pop.y = loc.y - pop.height;
      if (!screen.contains(pop)) {
        pop.x = loc.x - pop.width;
        pop.y = loc.y;
        if (!screen.contains(pop)) {
          pop.x = loc.x - pop.width;
          pop.y = loc.y - pop.height;
          if (!screen.contains(pop)) {
            // center if we have to
            pop.x = loc.x - pop.width / 2;
            pop.y = loc.y - pop.height / 2;
          }
        }
      }
    }
    Point displayAt = new Point(pop.x, pop.y);
    // The chosen screen corner is converted back into canvas coordinates before the canvas is
    // asked to show the menu there.
    SwingUtilities.convertPointFromScreen(displayAt, canvas);
    canvas.showContextMenu(displayAt.x, displayAt.y);
  }
  else {
    // Any other click counted as a double click or more starts text editing on the current target.
    if (e.getClickCount() > 1) {
      canvas.startTextEdit(target);
    }
  }
}

/**
 * When enabled, the new rectangle is applied to the target on every drag. Otherwise checkBounds
 * receives the start-minus-new deltas; for example, a width going from 80 to 90 gives -10. When
 * checkBounds returns true, the press point and start values are rebased to the current ones, so
 * later deltas are measured from there.
 */
private void updateBounds(MouseEvent e, Point p) {
  // For each field, r holds the start value minus the new value, the difference checkBounds takes.
  Rectangle r = new Rectangle(startBounds);
  r.x -= newLocation.x;
  r.y -= newLocation.y;
  r.width -= newSize.width;
  r.height -= newSize.height;
  if (isEnabled()) {
    target.applyBounds(new Rectangle(newLocation, newSize));
  }
  else {
    if (this.target.checkBounds(r)) {
      pressX = p.x;
      pressY = p.y;
      startBounds = this.target.getTargetBounds();
      newLocation = this.target.getTargetLocation();
      newSize = this.target.getTargetSize();
    }
  }
}

public void setTarget(SelectionOverlay target) {
  this.target = target;
}

public void setEnabled(boolean enabled) {
  this.enabled = enabled;
}

public SelectionOverlay getTarget() {
  return target;
}

public boolean isEnabled() {
  return enabled;
}

}
