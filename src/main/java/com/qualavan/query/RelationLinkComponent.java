/*
 * Draws one relation link from a column row in its start frame to a column row in its end frame.
 * The start has a square marker on the frame's right edge, and the end has an arrow on the frame's
 * left edge. Moves and resizes of either frame, and scrolling of either list, recompute both
 * endpoints in parent coordinates. The component then resizes itself around them and shifts them
 * into its own coordinates before repainting. Callers can hit-test a point and toggle a red
 * highlight.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Link;
import com.qualavan.db.Table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RelationLinkComponent extends JComponent implements ChangeListener,
        ComponentListener {

    private ColumnsFrame startFrame;
    private ColumnsFrame endFrame;
    private JViewport startViewport;
    private JViewport endViewport;
    private JList startList;
    private JList endList;
    /**
     * Row positions in each frame's list; the list rows are taken to follow the table's column
     * order.
     */
    private int startColumnIndex;
    private int endColumnIndex;
    private double slope;
    /**
     * Both points hold local coordinates once updateBounds has run.
     */
    private Point startPoint = new Point();
    private Point endPoint = new Point();
    private Object link;
    private boolean highlighted;

    /**
     * Both tables need a matching frame among the frames. Each frame's first content component
     * must be a scroll pane viewing a JList.
     */
    public RelationLinkComponent(Vector frames, Link reference) {
        this.link = reference;
        Column startColumn = reference.getStartColumn();
        Column endColumn = reference.getEndColumn();
        Table startTable = startColumn.getTable();
        Table endTable = endColumn.getTable();
        startColumnIndex = startTable.getColumnIndex(startColumn.getName());
        endColumnIndex = endTable.getColumnIndex(endColumn.getName());

        startFrame = findFrame(frames, startTable);
        endFrame = findFrame(frames, endTable);
        startViewport = ((JScrollPane) startFrame.getContentPane().getComponent(
                0)).getViewport();
        startList = (JList) startViewport.getView();
        endViewport = ((JScrollPane) endFrame.getContentPane().getComponent(0))
                .getViewport();
        endList = (JList) endViewport.getView();

        // follow moves/resizes of both frames and scrolling of both lists
        startFrame.addComponentListener(this);
        startViewport.addChangeListener(this);
        endFrame.addComponentListener(this);
        endViewport.addChangeListener(this);

        // Order matters: the points are computed in parent coordinates, and updateBounds then
        // converts them.
        updateStartPoint();
        updateEndPoint();
        updateBounds();
    }

    private ColumnsFrame findFrame(Vector frames, Table table) {
        for (int count = 0, ctr = frames.size(); count < ctr; count++) {
            ColumnsFrame frame = (ColumnsFrame) frames.get(count);
            if (frame.getTable().equals(table))
                return frame;
        }
        return null;
    }

    public Object getLink() {
        return link;
    }

    /**
     * Encloses both points with a 10-pixel margin on the left and right and 5 pixels above and
     * below, then shifts the points into local coordinates. For start (200,150) and end (300,100),
     * the location is (190,95) and the size is 120 by 60, so start becomes (10,55) and end
     * (110,5). It must run only on freshly computed points.
     */
    private void updateBounds() {
        int startX, startY, endX, endY;
        startX = (startPoint.x < endPoint.x) ? startPoint.x : endPoint.x;
        startY = (startPoint.y < endPoint.y) ? startPoint.y : endPoint.y;
        endX = (startPoint.x > endPoint.x) ? startPoint.x : endPoint.x;
        endY = (startPoint.y > endPoint.y) ? startPoint.y : endPoint.y;

        setLocation(startX - 10, startY - 5);
        setSize(endX - getX() + 10, endY - getY() + 5);

        startPoint.x -= startX - 10;
        startPoint.y -= startY - 5;
        endPoint.x -= startX - 10;
        endPoint.y -= startY - 5;
    }

    /**
     * The x is the frame's right edge. The y is the frame top, plus a fixed 33 pixels, plus the
     * row's offset within the viewport, plus half the row height: frame y 100, row y 40, scroll 20
     * and height 16 give 161. A row above the visible area pins y at top plus 16, and one below
     * the frame pins it 5 pixels above the bottom.
     */
    private void updateStartPoint() {
        Rectangle rect = startList.getCellBounds(startColumnIndex,
                startColumnIndex);
        Point viewPoint = startViewport.getViewPosition();
        int startX, startY;

        startX = startFrame.getX() + startFrame.getWidth();
        startY = startFrame.getY() + 33 + (rect.y - viewPoint.y)
                + (rect.height / 2);

        if (startY < startFrame.getY() + 33) {
            startY = startFrame.getY() + 16;
        } else if (startY > (startFrame.getY() + startFrame.getHeight())) {
            startY = startFrame.getY() + startFrame.getHeight() - 5;
        }

        startPoint.setLocation(startX, startY);
    }

    /**
     * Same as the start point but on the end frame's left edge.
     */
    private void updateEndPoint() {
        Rectangle rect = endList.getCellBounds(endColumnIndex, endColumnIndex);
        Point viewPoint = endViewport.getViewPosition();
        int endX, endY;

        endX = endFrame.getX();
        endY = endFrame.getY() + 33 + (rect.y - viewPoint.y)
                + (rect.height / 2);

        if (endY < endFrame.getY() + 33) {
            endY = endFrame.getY() + 16;
        } else if (endY > (endFrame.getY() + endFrame.getHeight())) {
            endY = endFrame.getY() + endFrame.getHeight() - 5;
        }

        endPoint.setLocation(endX, endY);
    }

    private void paintStartMarker(Graphics g) {
        // A 5-pixel square centred on the line, then a 5-pixel stub to where the main line begins.
        g.fillRect(startPoint.x, startPoint.y - 2, 5, 5);
        g.drawLine(startPoint.x + 5, startPoint.y, startPoint.x + 10,
                startPoint.y);
    }

    private void paintEndArrow(Graphics g) {
        Polygon arrow = new Polygon();
        // A triangle with its tip on the end point, 6 pixels deep and 3 pixels to each side, plus
        // a stub from 10 to 5 pixels before it.
        arrow.addPoint(endPoint.x - 6, endPoint.y - 3);
        arrow.addPoint(endPoint.x, endPoint.y);
        arrow.addPoint(endPoint.x - 6, endPoint.y + 3);

        g.fillPolygon(arrow);
        g.drawLine(endPoint.x - 10, endPoint.y, endPoint.x - 5, endPoint.y);
    }

    private void paintLink(Graphics g, Color color) {
        g.setColor(color);

        paintStartMarker(g);
        paintEndArrow(g);
        // The main line joins the two stubs, 10 pixels in from each point.
        g.drawLine(startPoint.x + 10, startPoint.y, endPoint.x - 10,
                endPoint.y);
    }

    @Override
    public void paint(Graphics g) {
        if (g != null) {
            if (highlighted)
                paintLink(g, Color.red);
            else
                paintLink(g, Color.blue);
        }
    }

    private void refreshLayout() {
        updateStartPoint();
        updateEndPoint();
        updateBounds();
        repaint();
    }

    public void stateChanged(ChangeEvent e) {
        refreshLayout();
    }

    public void componentResized(ComponentEvent e) {
        refreshLayout();
    }

    public void componentMoved(ComponentEvent e) {
        refreshLayout();
    }

    /**
     * Visibility changes trigger no recompute.
     */
    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Takes a point in parent coordinates. After the bounds check, it measures the perpendicular
     * distance from the local point to the line through the stub ends and accepts anything under 5
     * pixels. For a horizontal line the slope is 0 and the distance is just the vertical gap.
     */
    public boolean isPointOnLink(Point mousePoint) {
        Point pt = new Point();
        pt.x = mousePoint.x - getX();
        pt.y = mousePoint.y - getY();

        if (!getBounds().contains(mousePoint))
            return false;

        // compute slope
        double slope = (double) (endPoint.y - startPoint.y)
                / (double) ((endPoint.x - 10) - (startPoint.x + 10));
        double yIntercept = startPoint.y - slope * (startPoint.x + 10);
        double dist = Math.abs((slope * pt.x - pt.y) + yIntercept)
                / Math.sqrt(slope * slope + 1);

        return (dist < 5.0);
    }

    /**
     * Repaints so the colour change shows at once.
     */
    public void setHighlighted(boolean newValue) {
        highlighted = newValue;
        repaint();
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
