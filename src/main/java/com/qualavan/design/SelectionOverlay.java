/*
 * A transparent component laid over the selected FrameView, 6 pixels larger on every side,
 * carrying eight resize handles on the edges and corners. It follows the target by listening to
 * both the target and the target's parent, and recomputes its bounds on every move or resize.
 * Mouse input goes to two static ResizeMouseHandler instances. Commit, bounds checks and repaints
 * are passed on to the DesignCanvas. An optional editor component can be placed over the model's
 * inside bounds, and the move cursor is swapped for the default cursor while it is there.
 */
package com.qualavan.design;

import com.qualavan.design.view.FrameView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class SelectionOverlay extends JComponent {

	/**
	 * Both handlers are static and shared by every overlay, and each constructor points them at
	 * the newest instance. activeState drives the eight handles, and mouseHandler handles the
	 * overlay itself.
	 */
	private static ResizeMouseHandler activeState=new ResizeMouseHandler();

	private static ResizeMouseHandler mouseHandler=new ResizeMouseHandler();

	/**
	 * Registered on both the target and the target's parent, so moving either one refreshes the
	 * overlay.
	 */
	private ParentWatcher parentListener=new ParentWatcher();
	
	private ResizeHandle topHandle			= new ResizeHandle(ResizeHandle.HANDLE_N,activeState);
	private ResizeHandle bottomHandle		= new ResizeHandle(ResizeHandle.HANDLE_S,activeState);
	private ResizeHandle rightHandle		= new ResizeHandle(ResizeHandle.HANDLE_E,activeState);
	private ResizeHandle leftHandle			= new ResizeHandle(ResizeHandle.HANDLE_W,activeState);
	private ResizeHandle topRightHandle		= new ResizeHandle(ResizeHandle.HANDLE_NE,activeState);
	private ResizeHandle topLeftHandle		= new ResizeHandle(ResizeHandle.HANDLE_NW,activeState);
	private ResizeHandle bottomRightHandle	= new ResizeHandle(ResizeHandle.HANDLE_SE,activeState);
	private ResizeHandle bottomLeftHandle	= new ResizeHandle(ResizeHandle.HANDLE_SW,activeState);

	private FrameView target;
	/**
	 * The canvas this overlay was constructed for.
	 */
	private DesignCanvas canvas;
	private Component editorComponent;

	public SelectionOverlay(DesignCanvas canvas) {

		setCursor( Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) );
		this.canvas=canvas;

		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);

		mouseHandler.setTarget(this);
		activeState.setTarget(this);

			// setup the resize handles
		add(topRightHandle);
		add(topLeftHandle);
		add(bottomRightHandle);
		add(bottomLeftHandle);

		add(topHandle);
		add(bottomHandle);
		add(rightHandle);
		add(leftHandle);

		setVisible(false);
		setOpaque(false);
		setMinimumSize( new Dimension(0,0) );
	}

	public void setTarget(FrameView target) {

		// The old target's listeners are removed and the target is deselected before the field
		// changes, while the old reference is still available.
		if (this.target!=null) {

				// Remove old container listeners
			Container oldParent=this.target.getParent();

			if (oldParent!=null)
				oldParent.removeComponentListener(parentListener);

			this.target.removeComponentListener(parentListener);

				// Deselect the old target
			this.target.setSelected(false);
		}

		this.target=target;

		if (this.target!=null) {

			// The new target must already have a parent, or this call fails.
			this.target.getParent().addComponentListener(parentListener);
			this.target.addComponentListener(parentListener);

			setBounds(computeBounds());

			setVisible(true);

		} else {

			setVisible(false);
		}
	}

	/**
	 * setTarget(null) runs first so the target's listeners are detached while the field still
	 * refers to it.
	 */
	public void dispose() {

		setTarget(null);

		Container parent=getParent();

		if (parent!=null)
			parent.remove(this);

		removeMouseListener(mouseHandler);
		removeMouseMotionListener(mouseHandler);

		topRightHandle.detachListeners();
		topLeftHandle.detachListeners();
		bottomRightHandle.detachListeners();
		bottomLeftHandle.detachListeners();

		topHandle.detachListeners();
		bottomHandle.detachListeners();
		rightHandle.detachListeners();
		leftHandle.detachListeners();
	}

	public FrameView getTarget() {
		return target;
	}

	/**
	 * Also repaints the target, because the area under the transparent overlay belongs to it.
	 */
	@Override
	public void repaint() {

		if (target!=null)
			target.repaint();

		super.repaint();
	}

	@Override
	public void doLayout() {

		layoutHandles(getBounds());

		if (editorComponent!=null) {
			// The model's inside bounds are in the coordinates of the target's parent. They are
			// converted into overlay coordinates so the editor covers exactly that area.
			Rectangle rect=SwingUtilities.convertRectangle( target.getParent(), target.getModel().getInsideBounds(), this);
			editorComponent.setBounds(rect);
		}
	}

	/**
	 * Corners sit at 0 and at size - 6, and the edge handles at size / 2 - 3, which centres a
	 * 6-pixel handle. With bounds of 112 × 62: right is 106, bottom 56, mwidth 53 and mheight 28.
	 */
	private void layoutHandles(Rectangle bounds) {

		int right = bounds.width  - 6;
		int bottom= bounds.height - 6;

		int mwidth= bounds.width/2-3;
		int mheight= bounds.height/2 -3;

		topLeftHandle.setLocation( 0, 0);
		topRightHandle.setLocation(right, 0);

		bottomLeftHandle.setLocation(0, bottom);
		bottomRightHandle.setLocation(right, bottom);

		topHandle.setLocation( mwidth, 0 );
		
		bottomHandle.setLocation( mwidth, bottom );

		rightHandle.setLocation( right, mheight );
		leftHandle.setLocation( 0, mheight );
	}

	public void setEditor(Component editorComponent) {

		// The previous editor is always removed first, so the overlay holds at most one editor.
		removeEditor();
		this.editorComponent=editorComponent;

		if (editorComponent!=null) {
			add(editorComponent);
			setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
		}
	}

	public void removeEditor() {

		if (editorComponent!=null) {

			// Any exception from the removal or the focus request is swallowed, so the cursor
			// reset and the nulling below still happen.
			try {
				remove(editorComponent);
				canvas.requestFocus();
			} catch (Exception e) {}

			setCursor( Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR) );
		}

		editorComponent=null;
	}
		
	/**
	 * The inner bounds are offset by the parent's origin, then grown by 6 on each side. With the
	 * parent at (10, 200) and inner bounds (30, 40, 100, 50), the overlay gets (34, 234, 112, 62).
	 */
	protected Rectangle computeBounds() {

			// the target's bounds grown by the handle size on each side
		Rectangle origin=target.getParent().getBounds();
		Rectangle inside=target.getInnerBounds();
		inside.setBounds( origin.x+inside.x-6,origin.y+inside.y-6,inside.width+12,inside.height+12);

		return inside;
	}
		
	private void syncTargetBounds() {

		Rectangle origin=target.getParent().getBounds();
		target.getModel().setBounds( getX() - origin.x + 6, getY() - origin.y + 6, getWidth()-12, getHeight()-12 );
	}

	public void applyBounds(Rectangle bounds) {
		canvas.applyBounds(bounds);
	}

	public void deactivate() {

		canvas.commitSelection();
		refresh();

	}

	public boolean checkBounds(Rectangle rect) {
		return canvas.updateSelectionBounds(rect);
	}

	/**
	 * Opens the canvas context menu at the given point.
	 */
	public void moveCanvasTo(int x, int y) {
		canvas.showContextMenu(x,y);
	}
	
	public void refresh() {

		// The old bounds are captured before moving, so the canvas also repaints the area the
		// overlay left. The repaint happens even when there is no target.
		Rectangle old=getBounds();
		
		if (target!=null && target.getParent()!=null) {
			setBounds(computeBounds());
			doLayout();
		}

		canvas.repaint(old);
	}

	public void setTargetBounds(Rectangle rect) {
		target.applyBounds(rect);
	}

	public void moveTarget(Point p) {
		target.moveTo(p);
	}
	
	public void resizeTarget(Dimension d) {
		target.resizeTo(d);
	}

	/**
	 * The handlers are static, so this switches mouse handling on or off for every overlay at
	 * once.
	 */
	public void setActive(boolean active) {
		activeState.setEnabled(active);
		mouseHandler.setEnabled(active);
	}

	public Rectangle getTargetBounds() {
		return target.getInnerBounds();
	}

	public Point getTargetLocation() {
		return target.getInnerLocation();
	}

	public Dimension getTargetSize() {
		return target.getInnerSize();
	}

	public boolean isActive() {
		return activeState.isEnabled();
	}

	/**
	 * A move or resize of the target or its parent recomputes the overlay. Show and hide events
	 * call the enclosing overlay's setVisible, since this listener is not itself a component.
	 */
	class ParentWatcher implements ComponentListener {

		public void componentResized(ComponentEvent e) {
			SelectionOverlay.this.refresh();
		}

		public void componentMoved(ComponentEvent e) {
			SelectionOverlay.this.refresh();
		}

		public void componentShown(ComponentEvent e) {
			setVisible(true);
		}

		public void componentHidden(ComponentEvent e) {
			setVisible(false);
		}
	}
}
