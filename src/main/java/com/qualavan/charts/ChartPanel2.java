/*
 * Swing component, 50 by 50 at its preferred and minimum size, that paints by handing its Graphics
 * and current size to the chart's three-argument paint; it paints nothing while no chart is set.
 */
package com.qualavan.charts;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** This doesn't need to be fed data as the chart does all the work
 */
public class ChartPanel2 extends JComponent {
	static final long serialVersionUID = 1;
	protected AbstractChart chart;


	public ChartPanel2(){
		Dimension d=new Dimension(50,50);
		this.setPreferredSize(d);
		this.setMinimumSize(d);
	}
	public ChartPanel2(AbstractChart chart){
		this();
		this.chart=chart;
	}
	
	@Override
	public void paintComponent(Graphics g){
		if (chart == null)
			return;
		// A TiltablePie, or a chart with zero rule divisions, gets the series list; any other
		// chart gets categories and must implement ChartOptions or the cast throws.
		if (chart instanceof TiltablePie)
			chart.paint(g,this.getSize(),chart.getDataSource().getSeries2());
		else if (((ChartOptions)chart).getRuleDivisions() == 0)
			chart.paint(g,this.getSize(),chart.getDataSource().getSeries2());
		else
			chart.paint(g,this.getSize(),chart.getDataSource().getCategories2());
	}

	public AbstractChart getChart() {
		return chart;
	}
	public void setChart(AbstractChart chart) {
		this.chart = chart;
	}
}
