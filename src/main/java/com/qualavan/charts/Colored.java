package com.qualavan.charts;

import java.awt.Color;

// Chart options that carry a single color
public interface Colored extends ChartOptions {
	/**
	 * Single color; LineChart uses it for its lines.
	 */
	public Color getColor();
	
	public void setColor(Color color);
}
