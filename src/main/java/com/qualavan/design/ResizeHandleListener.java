package com.qualavan.design;

import com.qualavan.design.view.SectionView;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Listen to on-screen movements of resize handles.  When a sections is created, an
 * instance of this listener can be added to the resize handle to expand
 * or shorten the sections.
 * 
 */

public class ResizeHandleListener extends MouseAdapter implements MouseMotionListener
{
	int startY, pressY;
	Rectangle startBounds = null;
	Point ghostLocation = null;
	AttachedPanel targetPanel;
	JButton handle;

	/** Capture when the button is identified. */	
	public void mousePressed(MouseEvent e)
	{
		// The source must be a JButton whose parent is an AttachedPanel; any other source throws
		// ClassCastException.
		handle = (JButton)e.getSource();
		targetPanel = (AttachedPanel)handle.getParent();
		if(handle.isEnabled())
		{
			// start location (converted to screen coordinates)			
			Point pt = SwingUtilities.convertPoint(
			  (Component)e.getSource(), e.getX(),
			  e.getY(), null);
			pressY = e.getY();
			// The screen y at press is the base for every drag offset.
			startY = pt.y;
			// An empty target gets a zero minimum height so the handle can shrink it to nothing.
			JComponent tc = targetPanel.getTarget();
			
			// If emtpy, un-set minimum size for sections (when shrunk),
			// allow ghost to start empty, then re-size from there
			if(tc.getComponentCount() == 0)
				tc.setMinimumSize(new Dimension(tc.getWidth(), 0));
			// make sure children are laid out
			if(tc instanceof SectionView)
				((SectionView)tc).relayout();
			
			// get the location of the panel in its parent
			ghostLocation = targetPanel.getLocation();
			startBounds = targetPanel.getBounds();
			// draw the ghost if attached
			if(targetPanel.isAttached())
			{
			  ghostLocation = null;
			  drawGhost(targetPanel, targetPanel.getX(), targetPanel.getY());
			}
		}
		// click was disabled, so don't handle further
		else
		{
			// Clearing handle makes later drags and the release ignore this press, since both
			// compare the event source with handle first.
			handle = null;
			targetPanel = null;
		}
	}
	
	/**
	 * Mouse up occured on attached handle, so move the panel to the ghost
	 * location and resize the target section to match.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if(handle == e.getSource() && targetPanel.isAttached())
		{
			// drop ghost and adjust sections height to ghost size			
			targetPanel.setLocation(ghostLocation.x, ghostLocation.y);
			JComponent tc = targetPanel.getTarget();
			tc.setSize(tc.getWidth(), ghostLocation.y - tc.getY());
			tc.getParent().doLayout();
		}
	}
	
	/**
	 * Track mouse movements.
	 */
	public void mouseDragged(MouseEvent e)
	{
		// Ignores drags from other sources and drags before any enabled press.
		if(handle != e.getSource() || startBounds == null)
		{}
		else
		{
			targetPanel.getInsets();
			int panelHeight = targetPanel.getParent().getSize().height;
			Point pt = SwingUtilities.convertPoint(handle, e.getX(), 
			  e.getY(), null);
			// The panel top moves by the drag distance. Starting at y 200 with a press at screen y
			// 500, a drag to 530 gives 230.
			int top = startBounds.y - (startY - pt.y);
			
			JComponent tc = targetPanel.getTarget();
			Rectangle cr = tc.getBounds();
			// The top is clamped so the target above keeps at least its minimum height.
			Dimension minDim = tc.getMinimumSize();
			// don't go below the minimum size
			if(top < cr.y + minDim.height)
				top = cr.y + minDim.height;
			
			if(top == ghostLocation.y) 
			{}
			else if(targetPanel.isAttached())
				drawGhost(targetPanel, targetPanel.getX(), top);
			else
			{
				// no ghost, move target immediately
				targetPanel.setLocation(targetPanel.getX(), top);
				// The target's height runs from its top to the new panel top, so the panel stays
				// directly below it.
				tc.setSize(tc.getWidth(), top - tc.getY());
				tc.getParent().doLayout();
			}
			
		}
	}
	
	public void mouseMoved(MouseEvent e)
	{
	}
		
	private void drawGhost(JComponent tc, int x, int y)
	{
		Graphics graphics = tc.getParent().getParent().getGraphics();
		// XOR drawing erases the previous ghost and draws the new one
		graphics.setXORMode(Color.white);
		if(ghostLocation != null)
			graphics.drawRect(ghostLocation.x, ghostLocation.y,
			  tc.getWidth() - 1, tc.getHeight() - 1);
		// drawRect covers width+1 by height+1 pixels, hence the -1. Drawing the same rectangle
		// twice in XOR mode erases it.
		graphics.drawRect(x, y, tc.getWidth() - 1, 
		  tc.getHeight() - 1);
		// set new location
		ghostLocation = new Point(x, y);
		
		graphics.setPaintMode();
		graphics.dispose();
		// finish updating the ghost
		tc.repaint();
	}
}
