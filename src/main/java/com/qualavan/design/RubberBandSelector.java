/*
 * Mouse handler on the canvas that either drops a pending model or selects views by dragging a
 * rectangle. mousePressed arms a drag for a plain left-button press or any press with Control;
 * mouseDragged draws the band in XOR mode, erasing the previous rectangle by drawing it again. On
 * release the band is erased and turned into a screen-space rectangle. If the canvas has an active
 * model, it is placed into the section under the rectangle; otherwise the rectangle, or a 1x1
 * point for a tiny drag, selects the FrameViews it touches, with Control toggling.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.design.view.SectionView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

/****************************************************************************
 * Makes a selection of boxes in an artwork using rubberBanding
 */
public class RubberBandSelector extends MouseAdapter implements MouseMotionListener {
    public RubberBandSelector(DesignCanvas view) {
        this.view = view;
    }

    public void mousePressed(MouseEvent e) {
        // Equality with BUTTON1_MASK means the left button with no other modifier bits, so for
        // example Shift plus left click arms no drag unless Control is also down.
        if (e.getModifiers() == e.BUTTON1_MASK ||
                e.isControlDown() == true ) {
            dragging = true;
            startPoint = e.getPoint();
            endPoint = null;
        } else {
            dragging = false;
        }
    }

    // Rubber banding.

    public void mouseDragged(MouseEvent e) {

        if (dragging == false) return;

        Graphics graphics = view.getGraphics();
        // In XOR mode drawing the same rectangle twice restores the pixels, which is how the
        // previous band is erased.
        graphics.setXORMode(Color.white);

        // On the first drag event there is no earlier rectangle to erase.
        if ( endPoint != null ) {
            // min and abs normalise drags up or to the left; example: start (50,40) and end
            // (20,70) give x 20, y 40, width 30, height 30.
            graphics.drawRect(Math.min(startPoint.x, endPoint.x),
                    Math.min(startPoint.y, endPoint.y),
                    Math.abs(endPoint.x - startPoint.x),
                    Math.abs(endPoint.y - startPoint.y));
        }

        endPoint = e.getPoint();

        graphics.drawRect(Math.min(startPoint.x, endPoint.x),
                Math.min(startPoint.y, endPoint.y),
                Math.abs(endPoint.x - startPoint.x),
                Math.abs(endPoint.y - startPoint.y));

        graphics.setPaintMode();
        graphics.dispose();
    }

    public void mouseReleased(MouseEvent e) {
        if (dragging == false) return;

        Graphics graphics = view.getGraphics();
        graphics.setXORMode(Color.white);

        if (endPoint != null) {
            graphics.drawRect(Math.min(startPoint.x, endPoint.x),
                    Math.min(startPoint.y, endPoint.y),
                    Math.abs(endPoint.x - startPoint.x),
                    Math.abs(endPoint.y - startPoint.y));
        }

        graphics.dispose();

        endPoint = e.getPoint();
        // Both corners move from the source component into screen coordinates so they can be
        // compared with view bounds, which collectInRect also converts to screen.
        startPoint = SwingUtilities.convertPoint((Component) e.getSource(), startPoint.x, startPoint.y, null);
        endPoint = SwingUtilities.convertPoint((Component) e.getSource(), endPoint.x, endPoint.y, null);

        Rectangle rect = new Rectangle(Math.min(startPoint.x, endPoint.x),
                Math.min(startPoint.y, endPoint.y),
                Math.abs(endPoint.x - startPoint.x),
                Math.abs(endPoint.y - startPoint.y));

        dragging = false;
        startPoint = endPoint = null;

        // A pending model takes priority: the release places it instead of changing the selection.
        PModel activeModel = view.getActiveModel();

        if (activeModel != null) {
            // Converted back into canvas coordinates because sectionAt works in canvas space.
            rect = SwingUtilities.convertRectangle(null, rect, view);
            SectionView sectionView = view.sectionAt(rect);

            if(sectionView == null) return;
            // y becomes relative to the section the model is added to.
            rect.y -= sectionView.getY();

            // Only a drag larger than 3 pixels in both directions sets the size; example: a 2x50
            // drag only moves the model and keeps its size.
            if (rect.width > 3 && rect.height > 3) {
                activeModel.setBounds(rect);
            } else {
                activeModel.setLocation(rect.x, rect.y);
            }
            sectionView.getModel().add(activeModel);
            view.onModelChanged(sectionView.getModel(), activeModel);
            view.setModified(true);
            view.selectView((FrameView) sectionView.findChild(activeModel));
            view.setActiveModel(null);

            return;
        } else {
            // Only when both sides are under 3 is the release a click, tested as a 1x1 rectangle
            // at the top-left corner; a 2x10 drag still counts as an area.
            if (rect.width < 3 && rect.height < 3) {
                rect.width = 1;
                rect.height = 1;
                selectInRect(rect, false, e.isControlDown());
            } else {
                selectInRect(rect, true, e.isControlDown());
            }
        }
    }

    public void mouseMoved(MouseEvent e) {
    }

    private void selectInRect(Rectangle rect, boolean area, boolean control) {

        // Only a capacity hint: 20 for an area, 1 for a click.
        int approxSize = (area) ? 20 : 1;
        Vector selection = new Vector(approxSize);

        collectInRect(rect, view, selection, area, control);
        // A plain click that hit no FrameView falls back to selecting the section under the point.
        if (!area && !control && selection.size() == 0) {
            SectionView boxView = findBoxAt(rect, view.getView());
            if (boxView != null) selection.add(boxView);
        }

        view.selectItems(selection);
    }

    /**
     * Skips hidden containers and recurses into other containers; a FrameView is matched first and
     * never searched inside.
     */
    private void collectInRect(Rectangle rect, Container container, Vector selection, boolean area, boolean control) {

        if (!container.isVisible()) return;

        for (int i = 0, plen = container.getComponentCount(); i < plen; i++) {
            Component child = container.getComponent(i);

            if (child instanceof FrameView) {
                FrameView view = (FrameView) child;
                Rectangle bounds = SwingUtilities.convertRectangle(view.getParent(),
                        view.getModel().getBounds(), null);

                // In a plain click only the first intersecting view is selected, because later
                // hits find the selection no longer empty and fall to the else branch; with
                // Control each hit is toggled.
                if (rect.intersects(bounds) && (selection.isEmpty() || area || control)) {
                    view.setSelected( (control) ? !view.isSelected() : true );
                    if (view.isSelected())
                        selection.add(view);
                } else {
                    // Without Control every view not taken is deselected; with Control it keeps
                    // its state and stays in the selection if it was selected.
                    if (!control) view.setSelected(false);
                    if (view.isSelected())
                        selection.add(view);
                }

            } else if (child instanceof Container) {
                collectInRect(rect, (Container) child, selection, area, control);
            }
        }
    }

    /**
     * Checks only direct children of the container, returning the first visible SectionView that
     * intersects the rectangle.
     */
    private SectionView findBoxAt(Rectangle rect, Container container) {

        for (int i = 0, plen = container.getComponentCount(); i < plen; i++) {
            Component child = container.getComponent(i);

            if (child.isVisible() && child instanceof SectionView) {
                SectionView boxView = (SectionView) child;
                Rectangle bounds = SwingUtilities.convertRectangle(boxView.getParent(),
                        boxView.getBounds(), null);
                if (rect.intersects(bounds)) {
                    return boxView;
                }
            }
        }

        return null;
    }

    DesignCanvas view;

    /**
     * Hold the press and current drag points in the source component's coordinates, and are
     * cleared once a release ends the drag.
     */
    Point startPoint;
    Point endPoint;

    boolean dragging = false;
}
