/*
 * Draws a legend of a cross tab's summaries as an image. printComponent removes the insets from
 * the print bounds, moves the origin past them, and passes the summary list to drawLegend.
 * drawLegend stacks one raised swatch and caption per summary down the left side. Nothing prints
 * until setCrossTab has been given a cross tab.
 */
package com.qualavan.report.crosstab;

import com.qualavan.design.model.PModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Legend listing the summaries of a cross tab, each with a
 * color swatch and its caption.
 * 
 */
public class CrossTabLegend extends PModel
{
	/** Required for Serializable interface */
	static final long serialVersionUID = 1L;

	static final int DEFAULT_STYLE = 1;

	/** Parent cross tab that holds the values */
	protected PCrossTab crossTab = null;

	public CrossTabLegend()
	{
		setDependent(true);
		setBackground(null);
		setSize(50, 20);
	}

	public void setCrossTab(PCrossTab crossTab)
	{
		this.crossTab = crossTab;
	}

	@Override
	protected boolean isPrintAsImage()
	{
		return(true);
	}


	@Override
	public void printComponent(Graphics g)
	{
		if(crossTab != null){
			Insets insets = getInsets();
			Rectangle bounds = getPrintBounds();
			Dimension d = new Dimension(bounds.width - insets.left - insets.right,
										bounds.height - insets.top - insets.bottom);
			g.translate(insets.left,insets.top);
			drawLegend(g, d, crossTab.getSummaries());
			g.translate(-insets.left,-insets.top);
		}
	}


	public void drawLegend(Graphics g, Dimension d, Vector summaries)
	{
		// Make room for the swatch area and text horizontally, row vertically

		g.setFont(getFont());
		FontMetrics metrics = g.getFontMetrics();
		int hPadding = 3;
		int wPadding = 3;
		int x = hPadding, y = wPadding;
		// Each swatch is a square as tall as the font's maximum ascent, and rows advance by that
		// same height, so the rows touch with no gap between them.
		int w = metrics.getMaxAscent(), h = w;
		int tx = x + h + hPadding;
		// The caption baseline sits level with the swatch's bottom edge; with an ascent of 12 the
		// first swatch covers y 3 to 15 and its text baseline is 15.
		int ty = y + h;
		int increment = h;

		for(int i = 0; i < summaries.size(); i++){
			Tab tab = (Tab)summaries.get(i);
			Color color = tab.getBackground();
			// A summary with no background color gets a white swatch.
			if(color == null) color = Color.white;
			g.setColor(color);
			g.fill3DRect(x,y,w,h,true);
			y += increment;
			String caption = tab.getCaption();
			// An empty or missing caption falls back to the tab's full name.
			if(caption == null || caption.length() == 0) caption = tab.getFullName();
			g.setColor(getForeground());
			g.drawString(caption, tx, ty);
			ty += increment;
		}
	}
}
