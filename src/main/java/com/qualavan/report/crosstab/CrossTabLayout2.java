/*
 * Lays out the cross tab's elements on a grid, where each model's constraints rectangle gives
 * column and row in x and y and the span in width and height. Column widths and row heights live
 * in two arrays. measureElements or resizeGrid fills them, layoutElements turns them into element
 * bounds and sizes the cross tab around them, and propertyChange feeds later bounds changes back
 * into the arrays before laying out again. The updating flag is set while layoutElements runs, so
 * bounds events from its own setBounds calls are ignored.
 */
package com.qualavan.report.crosstab;

import com.qualavan.design.model.PModel;
import com.qualavan.util.LatteOut;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * Listens for bounds changes of the CrossTab and its elements and updates the
 * bounds of the contained elements.
 */
public class CrossTabLayout2 implements PropertyChangeListener {
	/**
	 * The gutter between columns and rows comes from the cross tab's printBounds size; the half
	 * values centre backgrounds and grid lines in it.
	 */
	int hGap = 0;
	int vGap = 0;
	int halfWidth = 0;
	int halfHeight = 0;
	Rectangle gridBounds;
	int columnWidths[] = null;
	int rowHeights[] = null;
	int columnCount = 0;
	int rowCount = 0;
	
	protected PCrossTab crossTab;
	protected Vector elements;
	boolean updating = false;
	
	public CrossTabLayout2(PCrossTab crossTab) {
		this.crossTab = crossTab;
		this.elements = crossTab.getElements();
		setGaps(crossTab.printBounds.width, crossTab.printBounds.height);
	}
	
	public void setGaps(int hGap, int vGap) {
		this.hGap = hGap;
		this.vGap = vGap;
		this.halfWidth = hGap/2;
		this.halfHeight = vGap/2;
	}
	
	/**
	 * Measures before registering, so the arrays exist when the first bounds event arrives.
	 */
	public void attach() {
		measureElements();
		crossTab.addPropertyChangeListener(this);
		layoutElements(crossTab.getX(), crossTab.getY());
	}
	
	public void refreshLayout() {
		resizeGrid();
		layoutElements(crossTab.getX(), crossTab.getY());
	}
	
	public void measureElements() {
		columnCount = 0;
		rowCount = 0;
		int count = elements.size();
		for (int ii = 0; ii < count; ii++) {
			CrossTabElement e = (CrossTabElement)elements.elementAt(ii);
			e.update();
			Rectangle contraints = (Rectangle)e.getModel().getConstraints();
			columnCount = (contraints.x > columnCount) ? contraints.x : columnCount;
			rowCount = (contraints.y > rowCount) ? contraints.y : rowCount;
		}
		columnCount++;
		rowCount++;
		columnWidths = new int[columnCount];
		rowHeights = new int[rowCount];
		for (int ii = 0; ii < count; ii++) {
			PModel e = ((CrossTabElement)elements.elementAt(ii)).getModel();
			Rectangle bounds = e.getBounds();
			Rectangle contraints = (Rectangle)e.getConstraints();
			// Only single-span elements set a size, and a later one in the same column overwrites
			// an earlier one; a column with none stays 0.
			if (contraints.width == 1)
				columnWidths[contraints.x] = bounds.width;
			if (contraints.height == 1)
				rowHeights[contraints.y] = bounds.height;
		}
	}
	
	public void resizeGrid() {
		int colwsum = 0;
		int rowhsum = 0;
		columnCount = 0;
		rowCount = 0;
		
		int count = elements.size();
		for (int ii = 0; ii < count; ii++) {
			PModel e = ((CrossTabElement)elements.elementAt(ii)).getModel();
			Rectangle contraints = (Rectangle)e.getConstraints();
			columnCount = (contraints.x > columnCount) ? contraints.x : columnCount;
			rowCount = (contraints.y > rowCount) ? contraints.y : rowCount;
			// Each element adds its size per spanned column, so spans must be at least 1: widths
			// 100 with span 1 and 60 with span 2 give (100 + 30) / 2 = 65. Only columns beyond the
			// old array take this average.
			colwsum += e.getWidth()/contraints.width;
			rowhsum += e.getHeight()/contraints.height;
		}
		columnCount++;
		rowCount++;
		
		int colw = (count > 0) ? colwsum/count : 0;
		int rowh = (count > 0) ? rowhsum/count : 0;
		
		int[] oldW = columnWidths;
		int[] oldH = rowHeights;
		columnWidths = new int[columnCount];
		rowHeights = new int[rowCount];
		for (int ii = 0; ii < columnCount; ii++)
			columnWidths[ii] = colw;
		
		for (int ii = 0; ii < rowCount; ii++)
			rowHeights[ii] = rowh;
			
		if (oldW != null) {
			int len = Math.min(oldW.length, columnCount);
			System.arraycopy(oldW, 0, columnWidths, 0, len);
		}
		if (oldH != null) {
			int len = Math.min(oldH.length, rowCount);
			System.arraycopy(oldH, 0, rowHeights, 0, len);
		}
	}
	
	public void sizeCrossTab(int x, int y) {
		// Starts with one gap and adds each column plus its trailing gap: two 50 wide columns with
		// hGap 4 and no insets give 4 + 54 + 54 = 112, plus 1 with the grid.
		Rectangle bounds = new Rectangle(x, y, hGap, vGap);
		
		for (int col = 0; col < columnCount; col++)
			bounds.width += columnWidths[col] + hGap;
		
		for (int row = 0; row < rowCount; row++)
			bounds.height += rowHeights[row] + vGap;
		
		Insets insets = crossTab.getInsets();
		
		bounds.width += insets.left + insets.right;
		bounds.height += insets.top + insets.bottom;
		
		if (crossTab.isShowGrid()) {
			bounds.width++;
			bounds.height++;
		}
		
		crossTab.setBounds(bounds);
	}
	
	protected void layoutElements(int parentX, int parentY) {
		updating = true;
		
		sizeCrossTab(parentX, parentY);
		
		Insets insets = crossTab.getInsets();
		int cw = crossTab.getX() + insets.left + hGap;
		int ch = crossTab.getY() + insets.top + vGap;
		
		int count = elements.size();
		for (int ii = 0; ii < count; ii++) {
			PModel e = ((CrossTabElement)elements.elementAt(ii)).getModel();
			Rectangle pos = (Rectangle)e.getConstraints();
			Rectangle bounds = new Rectangle(cw, ch, 0, 0);
			
			// Columns before pos.x move the left edge, spanned ones add to the width, and the last
			// gap is dropped: widths 50 and 60 with hGap 4 give column 1 an offset of 54 and width
			// 60, and a two-column span width 114.
			for (int col = 0; col < pos.x + pos.width; col++)
				if (col < pos.x)
					bounds.x += columnWidths[col] + hGap;
				else
					bounds.width += columnWidths[col] + hGap;
					
			bounds.width -= hGap;
			
			for (int row = 0; row < pos.y + pos.height; row++)
				if (row < pos.y)
					bounds.y += rowHeights[row] + vGap;
				else
					bounds.height += rowHeights[row] + vGap;
			
			bounds.height -= vGap;
			
			if (crossTab.isShowGrid()) {
				bounds.x++;
				bounds.y++;
				bounds.width--;
				bounds.height--;
			}
			
			// Elements in zero-sized columns or rows collapse to an empty rectangle; others get
			// setBounds only when something differs, which avoids needless bounds events.
			if (bounds.width <= 0 || bounds.height <= 0)
				e.setBounds(0, 0, 0, 0);
			else if (e.getX() != bounds.x ||
					e.getY() != bounds.y ||
					e.getWidth() != bounds.width ||
					e.getHeight() != bounds.height)
				e.setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		
		updating = false;
	}
	
	protected void onParentResized(Rectangle oldSize, Rectangle newSize) {
		LatteOut.println("parentChanged!");
		Rectangle delta = new Rectangle();
		// Spreads the change with integer division and drops the rest: growing 10 over 3 columns
		// adds 3 to each, so the new layout ends 9 wider than before.
		delta.width = (newSize.width - oldSize.width)/columnCount;
		delta.height = (newSize.height - oldSize.height)/rowCount;
				
		if (delta.width != 0)
			for (int ii = 0; ii < columnCount; ii++)
				columnWidths[ii] += delta.width;
						
		if (delta.height != 0)
			for (int ii = 0; ii < rowCount; ii++)
				rowHeights[ii] += delta.height;
		layoutElements(crossTab.getX(), crossTab.getY());
	}
	
	protected void onChildResized(PModel child, Rectangle oldSize, Rectangle newSize) {
		Rectangle delta = new Rectangle();
		delta.x = newSize.x - oldSize.x;
		delta.y = newSize.y - oldSize.y;
		delta.width = newSize.width - oldSize.width;
		delta.height = newSize.height - oldSize.height;
		
		Rectangle contraints = (Rectangle)child.getConstraints();
		
		if (delta.width != 0) {
			// The change is split over the child's spanned columns, which also resizes every
			// element sharing them; a move of the child moves the whole cross tab by the same
			// amount.
			int resize = delta.width/contraints.width;
			for (int x = contraints.x; x < contraints.x + contraints.width; x++)
				columnWidths[x] += resize;
		}
		
		if (delta.height != 0) {
			int resize = delta.height/contraints.height;
			for (int y = contraints.y; y < contraints.y + contraints.height; y++)
				rowHeights[y] += resize;
		}
		
		layoutElements(crossTab.getX() + delta.x, crossTab.getY() + delta.y);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if (!updating && property.equals("bounds")) {
			Object source = evt.getSource();
			if (source == crossTab)
				onParentResized((Rectangle)evt.getOldValue(),
					(Rectangle)evt.getNewValue());
			else
				onChildResized((PModel)source,
					(Rectangle)evt.getOldValue(),
					(Rectangle)evt.getNewValue());
		}
	}
	
	protected void paintElements(Graphics g, boolean border) {
		int count = elements.size();
		for (int ii = 0; ii < count; ii++) {
			CrossTabElement el = (CrossTabElement)elements.elementAt(ii);
			Rectangle bounds = getCellBounds(el.getModel());
			paintCell(g, bounds, el.getBackground(), border);
		}
	}
	
	private void paintCell(Graphics g, Rectangle bounds, Color bg, boolean border) {
		Insets insets = crossTab.getInsets();
		if (bg != null) {
			g.setColor(bg);
			g.fillRect(insets.left + bounds.x, insets.top + bounds.y, bounds.width, bounds.height);
		}
		if (border) {
			g.setColor(Color.black);
			g.drawRect(insets.left + bounds.x, insets.top + bounds.y, bounds.width, bounds.height);
		}
	}
	
	protected Rectangle getCellBounds(PModel e) {
		// Cell rectangles are relative to the cross tab, start half a gap in, and include one gap
		// per spanned column: width 50 with hGap 4 puts column 0 at x 2, width 54, and column 1 at
		// 56.
		Rectangle bounds = new Rectangle(halfWidth, halfHeight, 0, 0);
		Rectangle contraints = (Rectangle)e.getConstraints();
		
		for (int col = 0; col < contraints.x + contraints.width; col++)
			if (col < contraints.x)
				bounds.x += hGap + columnWidths[col];
			else
				bounds.width += hGap + columnWidths[col];
				
		for (int row = 0; row < contraints.y + contraints.height; row++)
			if (row < contraints.y)
				bounds.y += vGap + rowHeights[row];
			else
				bounds.height += vGap + rowHeights[row];
		
		return bounds;
	}
}
