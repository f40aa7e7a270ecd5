/*
 * Prints the legend of a linked PChart as a separate element, painting the chart's series list
 * inside this element's insets whenever the chart has both a renderer and data.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PModel;
import com.qualavan.util.LatteOut;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

public class PChartLegend extends PModel {

	static final long serialVersionUID = 1L;
	static final int DEFAULT_LEGEND_VALUE = 1;

	/**
	 * When null, nothing is printed; the renderer and dataset are read straight from PChart's
	 * protected fields within this package.
	 */
	protected PChart chart = null;

	@Override
	protected boolean isPrintAsImage() {
		return true;
	}

	@Override
	public void printComponent(Graphics g) {
		if ((chart != null) && (chart.renderer != null) && (chart.dataset != null)) {
			Insets ins = getInsets();
			Rectangle b = getPrintBounds();
			// The inner size excludes the insets: a 200-pixel width with 5-pixel left and right
			// insets leaves 190.
			Dimension s = new Dimension(
				b.width  - ins.left - ins.right,
				b.height - ins.top - ins.bottom);
			g.translate(ins.left, ins.top);
			LatteOut.println("pChart.dataModel.getSeries(): " + chart.dataset.getSeries2());
			chart.renderer.paint(g, s, chart.dataset.getSeries2());
			g.translate(-ins.left, -ins.top);
		}
	}
}
