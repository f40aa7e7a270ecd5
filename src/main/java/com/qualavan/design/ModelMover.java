/*
 * Moves one model, or a group of copies, with the mouse and drops it into the section under it.
 * startMove or startGroupMove must come first: beginMove clears the selection and records the
 * model, its bounds and a screen-space grab point. mouseMoved then derives a location from how far
 * the mouse is from that grab point and draws a grid-snapped ghost. mouseReleased adds the model
 * to the section found at the snapped bounds, selects its view and resets the state; a group of
 * copies is ungrouped after the drop.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.design.view.SectionView;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class ModelMover extends MouseAdapter implements MouseMotionListener {
	public ModelMover(DesignCanvas view) {
		this.view = view;
		model = null;
	}
	
	public void startMove(PModel model) {
		grouped = false;
		beginMove(model);
	}
	
	public void startGroupMove(Vector items) {
		if (items == null)
			return;
		if (items.size() == 1) {
			grouped = false;
			PModel clone = (PModel)((PModel)items.get(0)).clone();
			// A single copy is moved alone, starting from the origin rather than from its old
			// position.
			clone.setLocation(0, 0);
			beginMove(clone);
		} else if (items.size() > 1) {
			grouped = true;
			PModel group = new PModel();
			group.setOpaque(false);
			PModel clone = (PModel)((PModel)items.get(0)).clone();
			group.add(clone);
			Rectangle bounds = clone.getBounds();
			for (int i = 1 ; i < items.size() ; i++) {
				clone = (PModel)((PModel)items.get(i)).clone();
				group.add(clone);
				// Bounds grows to the union of every copy's bounds.
				bounds.add(clone.getBounds());
			}
			Vector v = group.getChilds();
			for(int i = 0 ; i < v.size() ; i++) {
				clone = (PModel)v.get(i);
				Point p = clone.getLocation();
				// Children are shifted to be relative to the union's top-left corner; example:
				// copies at (10,20) and (50,40) give a union starting at (10,20), so they move to
				// (0,0) and (40,20).
				clone.setLocation(p.x-bounds.x, p.y-bounds.y);
			}
			bounds.x = 0;
			bounds.y = 0;
			group.setBounds(bounds);
			beginMove(group);
		}
	}
	
	private void beginMove(PModel model) {
		view.clearSelection();
		originalBounds = model.getBounds();
		currentLocation = originalBounds.getLocation();
		// With a null destination the point is converted to screen coordinates; the grab point is
		// the screen position of the canvas point at half the model's width and height.
		Point pos = SwingUtilities.convertPoint(view, originalBounds.width / 2, originalBounds.height / 2, null);
		grabOffsetX = pos.x;
		grabOffsetY = pos.y;
		this.model = model;
	}
	
	/*******************************************************************************
	 * Event when the user has finished moving the model
	 */
	public void mouseReleased(MouseEvent e) {
		if (model == null)
			return;
		
		Rectangle bounds = computeTargetBounds();
		
		// A drop outside every section returns without clearing model, so the move stays active
		// until a release lands on a section.
		if (bounds == null)
			return;
		
		SectionView sectionView = view.sectionAt(bounds);

		if(sectionView == null) return;
		// The model is stored with y relative to the section it is added to.
		bounds.y -= sectionView.getY();
		model.setBounds(bounds);
		sectionView.getModel().add(model);
		view.onModelChanged(sectionView.getModel(), model);
		view.setModified(true);
		view.selectView((FrameView) sectionView.findChild(model));
		
		// The temporary group is dissolved so the copies become separate models again.
		if (grouped) 
			view.getAction("ungroup").performAction();
		
		grabOffsetX = 0;
		grabOffsetY = 0;
		currentLocation = null;
		model = null;
		e.consume();
	}
	
	public void mouseMoved(MouseEvent e) {
		if (model == null)
			return;
		
		Point pos = SwingUtilities.convertPoint((Component)e.getSource(), e.getX(), e.getY(), null);
		// The offset from the grab point is added to the original position; example: original x
		// 10, grab x 300, mouse at screen x 350 gives new x 60.
		int newx = originalBounds.x - (grabOffsetX - pos.x);
		int newy = originalBounds.y - (grabOffsetY - pos.y);
		currentLocation = new Point(newx, newy);
		if(computeTargetBounds() != null) {
			Graphics g = view.getGraphics();
			model.drawGhost(g, computeTargetBounds());
			if (g != null)
				g.dispose();
		}
	}
	
	public void mouseDragged(MouseEvent e) {

	}
	
	/**
	 * Needs currentLocation, which beginMove sets; returns null when no section lies under the
	 * bounds.
	 */
	private Rectangle computeTargetBounds() {
		Rectangle result = new Rectangle(originalBounds);
		result.x = currentLocation.x;
		result.y = currentLocation.y;
		
		SectionView sectionView = view.sectionAt(result);
		
		if(sectionView == null) return null;
		// Snapping happens in section-local coordinates so the grid lines up with each section's
		// top; example: section at y 100 and y 137 snaps as 37, and if that becomes 40 the result
		// is 140.
		result.y -= sectionView.getBounds().y;
		DesignCanvas.getGridSettings().snapRectangle(result);
		result.y += sectionView.getBounds().y;
		
		return result;
	}
	
	
	private Rectangle originalBounds;
	private Point currentLocation;
	private int grabOffsetX;
	private int grabOffsetY;
	private PModel model;
	private DesignCanvas view;
	private boolean grouped;
}
