/*
 * Draws a combined chart in which even-indexed groups are bars, through the inherited drawBars,
 * and odd-indexed groups are line segments on a second value scale whose axis sits on the right in
 * lineColor. paint always calls layout first, turning the component size into margins, group gaps
 * and a bar width; it then scans the values for two separate ranges, builds a scale and baseline
 * for each, draws the zero line and axes, and walks the groups alternately.
 */
package com.qualavan.charts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class LineChart extends BarChart implements Colored { 
	protected Color lineColor = Color.blue;

    public LineChart(){
		super();
		// Category labels start off, so layout reserves no x-axis height unless the flag is turned
		// back on.
		showCategoryLabels = false;
    }
    public LineChart(ChartDataSource dataset){
		super(dataset);
		showCategoryLabels = false;
    }
    
	public Color getColor() {
		return lineColor;
	}

	public void setColor(Color color) {
		this.lineColor = color;
	}

	/**
	 * x starts half a bar in and advances by groupGap per group; the first series only records its
	 * height, and each later one draws a segment to its own point one bar width to the right, with
	 * 6-pixel gray dots at both ends, so n series give n minus 1 segments. A null value is plotted
	 * at the baseline.
	 */
	protected void drawLines(Graphics gr, FontMetrics fm, Color color, int categoryStart, int categoryEnd, int seriesStart, int seriesEnd, float yunit_length, int base, int offset_x) {
	    Graphics2D g2d=(Graphics2D)gr;
	    BasicStroke b1=new BasicStroke(1.0f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER);
	    g2d.setStroke(b1);
 
	    Number point_value;
		
		String point_label;
		
	    int last_y = 0;
		
	    int x = offset_x + this.barWidth/2;
	    int y = 0;
	    int y_offset = margin + footerSpace + axisSpace + base;
	    
	    for (int categoryOffset = categoryStart; categoryOffset < categoryEnd; categoryOffset++) {
			x += this.groupGap;
			
			for (int seriesOffset = seriesStart; seriesOffset < seriesEnd; seriesOffset++) {
				if (orientation == 0) {
					point_value = dataset.getValue(seriesOffset, categoryOffset);
				} else {
					point_value = dataset.getValue(categoryOffset, seriesOffset);
				}

				if (point_value != null) {
					y = (int)(point_value.floatValue() * yunit_length);
					point_label = point_value.toString();
				} else {
					y = 0;
					point_label = "null";
				}

				// Now draw the line from the last point to this one
				
				if (seriesOffset == seriesStart) {
					last_y = y;
				} else {
					// Both branches give y_offset minus the scaled value, so x1 and y1 are the
					// pixel rows of the previous and current points and larger values sit higher.
					int x1 = last_y >= 0 ? y_offset - last_y : y_offset + Math.abs(last_y);
					int y1 = y >= 0 ? y_offset - y : y_offset + Math.abs(y);
					gr.setColor(color);
					g2d.draw(new Line2D.Float(x, x1, x + barWidth, y1));
					gr.setColor(Color.gray);
					gr.fillArc(x - 3, x1 - 3, 6, 6, 0, 360);
					gr.fillArc((x + barWidth) - 3, y1 - 3, 6, 6, 0, 360);
					last_y = y;
					x += this.barWidth;
				}
			}
		}
	}
	
	@Override
	public void layout(Dimension d) {
		// The plot loses a margin on each side plus room for two y axes across, and twice the
		// footer space down.
		float min_dimension = (d.width + d.height) / 2;
		margin = (int)(min_dimension * marginRatio);
		axisSpace = axisEnabled ? (int)(min_dimension * axisRatio) : 0;
		yAxisWidth = showYAxis ? (int)(min_dimension * yAxisWidthRatio) : 0;
		xAxisHeight = showCategoryLabels ? (int)(min_dimension * xAxisHeightRatio) : 0;		
		footerSpace = footerEnabled ? (int)(min_dimension * footerRatio) : 0;

		// Compute plot dimensions
		this.plotWidth = d.width - ((margin * 2) + axisSpace + (yAxisWidth * 2));
		this.plotHeight = d.height - ((margin * 2) + axisSpace + (footerSpace * 2) + xAxisHeight);
	
		// Compute gap
		this.groupGap = (int)(this.plotWidth * 0.15f);
		this.barWidth = (int)(this.plotWidth * 0.85f);
		
		int categories = 0;
		int series = 0;
		
		// Only every other group holds bars, so bar groups are half the group count rounded up and
		// bar slots are that times the series count, with one extra gap. With 5 categories and 2
		// series: 3 groups, 6 slots, 4 gaps, and a plot width of 340 gives groupGap 51/4 = 12 and
		// barWidth 289/6 = 48. Zero categories or series make series 0 and the integer division
		// throws.
		if (this.orientation == 0) {
			categories = dataset.getCategoriesCount2()/2;	
			if (dataset.getCategoriesCount2()%2 > 0) {
				categories++;
			}
			series = categories * dataset.getSeriesCount2();
			categories++; // one extra for group padding
		} else {
			categories = dataset.getSeriesCount2()/2;	
			if (dataset.getSeriesCount2()%2 > 0) {
				categories++;
			}
			series = categories * dataset.getCategoriesCount2();
			categories++; // one extra for group padding
		}			

		this.groupGap /= categories;
		this.barWidth /= series;
	}

	@Override
	public void paint(Graphics gr, Dimension d) {
		// Compute the dimensions and such
		layout(d);
		
		Number point_value;
		FontMetrics fm = null;

		int series;
		int categories;
		if (this.orientation == 0) {
			series = this.dataset.getSeriesCount2();
			categories = this.dataset.getCategoriesCount2();
		} else {
			series = this.dataset.getCategoriesCount2();
			categories = this.dataset.getSeriesCount2();
		}			
		
	    // Even-indexed groups feed the bar range and odd-indexed ones the line range; each is
	    // seeded from its group's first value, and if that is null the range keeps its initial 0.
	    // Bar values 3, 8 and -2 give min1 -2 and max1 8.
	    float min1=0,max1=0;
	    float min2=0,max2=0;

		// Calculate the max and min values for the dataset (both series)
		for (int i = 0; i < categories; i++) {
			for (int j = 0; j < series; j++) {
				if (orientation == 0) {
					point_value = dataset.getValue(j, i);
				} else {
					point_value = dataset.getValue(i, j);
				}
				
				if (point_value != null) {
					// Check max/min
					if (i % 2 == 0) {
						// S0 Bar
						if (i == 0 && j == 0) {
							max1 = min1 = point_value.floatValue();
						} else {
							if (point_value.floatValue() < min1) {
								min1 = point_value.floatValue();
							}
							if (point_value.floatValue() > max1) {
								max1 = point_value.floatValue();
							}
						}
					} else {
						// S1 Line
						if (i == 1 && j == 0) {
							max2 = min2 = point_value.floatValue();
						} else {
							if (point_value.floatValue() < min2) {
								min2 = point_value.floatValue();
							}
							if (point_value.floatValue() > max2) {
								max2 = point_value.floatValue();
							}
						}
					}		
				}
			}
		}
	
		float[] scale1 = this.computeAxisScale(min1, max1);
		float[] scale2 = this.computeAxisScale(min2, max2);

		float y_length1 = this.computeUnitLength(scale1);
		float y_length2 = this.computeUnitLength(scale2);
	
		// Set up base (0 point)
		int base1 = computeBaselineY(y_length1, min1, max1, scale1); 
		int base2 = computeBaselineY(y_length2, min2, max2, scale2); 
	
		// Draw 0 line
		drawBaseline(gr, this.axisColor, base1);

		// Y Axis #1		
		if (showYAxis) {
			drawValueAxis(gr, fm, scale1, y_length1, base1, margin + yAxisWidth, showGridLines, true, axisColor);
			// Y Axis #2
			drawValueAxis(gr, fm, scale2, y_length2, base2, (margin + plotWidth) + yAxisWidth, false, false, lineColor);
		}				

		// Fetch the label metrics
	    fm = computeLabelMetrics(gr, categories, series);
		
		// Each offset advances one group width only when its own kind is drawn, so line group 1
		// starts where bar group 0 did and is drawn over those bars.
		int offset_x = this.margin + this.yAxisWidth;
		int offset2_x = this.margin + this.yAxisWidth;
		
		for (int i = 0; i < categories; i++) {
			if (i % 2 == 0) {
				drawBars(gr, fm, i, i + 1, 0, series, y_length1, base1, offset_x);			
				offset_x += this.groupGap + (series * this.barWidth);
			} else {
				drawLines(gr, fm, this.lineColor, i, i + 1, 0, series, y_length2, base2, offset2_x);			
				offset2_x += this.groupGap + (series * this.barWidth);
			}
		}
	}
	
}
