/*
 * Holds one cross tab value and paints it by borrowing its element's model, which it moves onto
 * the cell, feeds the value, prints and restores. setAggregation resets the value to the start of
 * a sum, maximum, minimum or count, and accumulate folds each input into it. compareTo orders
 * cells by value, with nulls first.
 */
package com.qualavan.report.crosstab;

import com.qualavan.report.model.PTextField;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class CrossTabCell implements Comparable {
	protected PCrossTab crossTab = null;
	protected CrossTabElement element = null;
	protected Rectangle bounds = null;
	protected Object value = null;
	protected int count = 0;
	// 1, 2: running sum; 3: maximum; 4: minimum; 5: count; 0: keeps the last non-numeric value
	protected int aggregation = 1;
	
	/**
	 * With the grid shown, the bounds grow one pixel left and up, which reverses the one pixel
	 * inset CrossTabLayout2.layoutElements gives elements, so the cell covers the whole grid cell.
	 */
	public CrossTabCell(PCrossTab tab, CrossTabElement element) {
		this.crossTab = tab;
		this.element = element;
		if (element != null) {
			bounds = element.model.getBounds();
			if (crossTab.isShowGrid()) {
				bounds.x--;
				bounds.y--;
				bounds.width++;
				bounds.height++;
			}
		}
	}
	
	public CrossTabCell(PCrossTab tab, CrossTabElement element, Object value) {
		this(tab, element);
		this.value = value;
	}
	
	public void paint(Graphics g) {
		paintContent(g, true);
	}
	
	public void paintContent(Graphics g, boolean fill) {
		Rectangle clip = g.getClipBounds();
		if (element == null || element.model == null ||
			(clip != null && !clip.intersects(bounds)))
			return;
		
		// Every cell built from the same element shares this model, so its own bounds are saved
		// here and put back at the end; otherwise the model would keep the last painted cell's
		// position.
		Rectangle old = element.model.getBounds();
		
		if (bounds != null)
			element.model._setBounds(bounds);
			
		if (element.model instanceof PTextField)
			((PTextField) element.model).setData(value);
		
		if (fill)
			fillBackground(g, bounds, element.background);
		
		element.model.print(g);
		
		if (fill && crossTab.isShowGrid())
			drawGrid(g, bounds);
			
		element.model._setBounds(old);
	}
	
	public void paintBackgroundTo(Graphics g, CrossTabCell lastCell) {
		Rectangle bds = new Rectangle(bounds);
		// Stretches this cell down to the bottom of lastCell but keeps its own width: y 10 here
		// and lastCell at y 50 with height 20 give height 60.
		bds.height = lastCell.bounds.y + lastCell.bounds.height - bds.y;
		fillBackground(g, bds, element.background);
	}
	
	public void paintGridTo(Graphics g, CrossTabCell lastCell) {
		Rectangle bds = new Rectangle(bounds);
		bds.height = lastCell.bounds.y + lastCell.bounds.height - bds.y;
		drawGrid(g, bds);
	}
	
	private void fillBackground(Graphics g, Rectangle bounds, Color color) {
		if (color != null) {
			g.setColor(color);
			// Grows the rectangle into the gutter: with hGap 5, halfWidth is 2, so the fill starts
			// 2 left of the cell and ends 3 right of it.
			g.fillRect(
				bounds.x - crossTab.elementListener.halfWidth,
				bounds.y - crossTab.elementListener.halfHeight,
				bounds.width + crossTab.elementListener.hGap,
				bounds.height + crossTab.elementListener.vGap);
		}
	}
	
	private void drawGrid(Graphics g, Rectangle bounds) {
		g.setColor(Color.black);
		g.drawRect(
			bounds.x - crossTab.elementListener.halfWidth,
			bounds.y - crossTab.elementListener.halfHeight,
			bounds.width + crossTab.elementListener.hGap,
			bounds.height + crossTab.elementListener.vGap);
	}
	
	public void setAggregation(int aggregation) {
		this.aggregation = aggregation;
		this.value = new Double(0);
		switch (aggregation) {
			case 1: value = new Double(0); break;
			case 2: value = new Double(0); break;
			// These start values let the first finite number win, since it beats negative infinity
			// for a maximum and positive infinity for a minimum.
			case 3: value = new Double(Double.NEGATIVE_INFINITY); break;
			case 4: value = new Double(Double.POSITIVE_INFINITY); break;
			case 5: value = new Double(0); break;
		}
		count = 0;
	}
	
	public void accumulate(Object o) {
		// Every input is counted, but only mode 5 with a non-numeric input reads count; numeric
		// mode 5 adds one to the stored value instead.
		count++;
		if (o instanceof Number) {
			double dv = ((Number)o).doubleValue();
			double acc = 0;
			// A non-numeric stored value, such as one left by mode 0, counts as 0 here.
			if (value instanceof Number)
				acc = ((Number)value).doubleValue();
			switch (aggregation) {
				case 1: value = new Double(acc + dv); break;
				case 2: value = new Double(acc + dv); break;
				case 3: if (dv > acc) value = new Double(dv); break;
				case 4: if (dv < acc) value = new Double(dv); break;
				case 5: value = new Double(acc + 1); break;
			}
		} else {
			switch (aggregation) {
				case 0: value = o; break;
				case 5: value = new Integer(count); break;
			}
		}
	}
	
	public int compareTo(Object o) {
		Object other = (o == null) ? null : ((CrossTabCell)o).value;
		// Null sorts first: a null against a value gives -1, two nulls give 0.
		if (value == null || other == null)
			return (value == null ? 0 : 1) - (other == null ? 0 : 1);
		return ((Comparable)value).compareTo(((CrossTabCell)o).value);
	}
	
	@Override
	public String toString() {
		return (value != null) ? value.toString() : "null";
	}
}
