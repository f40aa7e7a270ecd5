/*
 * Shows, in a bevelled status row beside a 0–100 progress bar, the class name of what the mouse
 * moves over. On each move it reads the event source: for a container it names the deepest
 * component under the pointer, and for a SelectionOverlay it names the class of its target view's
 * model.
 */
package com.qualavan.design;

import com.qualavan.design.model.PModel;
import com.qualavan.design.view.FrameView;
import com.qualavan.util.LatteOut;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.SoftBevelBorder;

public class ComponentInfoPanel extends JPanel implements MouseMotionListener
{
	/**
	 * A single space, not empty text, gives the label a line's height before any name is shown.
	 */
	JLabel label = new JLabel(" ");
	JProgressBar progressBar = new JProgressBar(0, 100);

	public ComponentInfoPanel()
	{
		SoftBevelBorder bevelBorder = new SoftBevelBorder(SoftBevelBorder.LOWERED);
		label.setBorder(bevelBorder);
		progressBar.setBorder(bevelBorder);
		Font font = label.getFont();
		font = font.deriveFont(Font.PLAIN);
		label.setFont(font);
		setLayout(new GridBagLayout());
		Insets insets = new Insets(1, 1, 1, 1);
		// Spare width is split .5 to .2, so 70 extra pixels give about 50 to the stretched label
		// and 20 to the bar's cell, where the bar keeps its own size.
		add(label, new GridBagConstraints(0, 1, 1, 1, 
		  .5d, 0.0d, GridBagConstraints.WEST, 
		  GridBagConstraints.HORIZONTAL, insets, 0, 0));
		add(progressBar, new GridBagConstraints(1, 1, 1, 1, 
		  .2d, 0.0d, GridBagConstraints.CENTER, 
		  GridBagConstraints.NONE, insets, 0, 0));
	}
	
	public void refresh()
	{
		
	}
	/**
	 * Set a label to have a "?" if a negative value is suppolied, else set label
	 *  to the non-negative value.
	 * @param l the label to announce
	 * @param value the value to be anounced (< 0 means make "?")
	 */
	protected void showValue(JLabel l, int value)
	{
		// For example, -1 shows "?" and 0 shows "0".
		if(value < 0)
		  l.setText("?");
		else
		  l.setText(Integer.toString(value));
	}

	public void mouseDragged(MouseEvent e)
	{
	}

	public void mouseMoved(MouseEvent e)
	{
		LatteOut.println("class: " + e.getSource().getClass().getName());
		Component c;
		Object o = e.getSource();
		if(o instanceof Container)
		{
			Container ct = (Container)o;
			// The event point is already in the source's coordinates. When no component lies
			// there, the label keeps its previous text.
			c = ct.findComponentAt(e.getPoint());
			if(c != null)
			{
				label.setText(c.getClass().getName());
			}
		}
		else if(o instanceof SelectionOverlay)
		{
			SelectionOverlay t = (SelectionOverlay)o;
			FrameView fv = t.getTarget();
			PModel m = fv.getModel();
			label.setText(m.getClass().getName());
		}
	}

	
	
	private String componentNameAt(Point p)
	{
		// A space, not empty text, is returned when no child of this panel is at the point.
		String text = " ";
		Component c = findComponentAt(p);
		if(c != null)
			text = c.getClass().getName();
		return text;
	}

}
