/*
 * Builds a five-series, two-category chart data model and shows it in a chart frame whose control
 * panel is preset before display.
 */
package com.qualavan.charts;

public class ChartDemo
{
	public static void main(String[] args)
	{		
		String[] seriesNames   = { "S-1", "S-2", "S-3", "S-4", "S-5" };
		String[] categoryNames = { "C-1", "C-2" };
		// The five rows match the five series names and the two columns the two category names;
		// each row pairs a value with its negation.
		Number[][] data = {
			{ new Integer( 10), new Integer(-10) },
			{ new Integer( 20), new Integer(-20) },
			{ new Integer( 30), new Integer(-30) },
			{ new Integer( 40), new Integer(-40) },
			{ new Integer( 50), new Integer(-50) }
		};
		TrimmedDataModel dataModel = new TrimmedDataModel(seriesNames, categoryNames, data);
		
		// Build and show the chart frame
	     ChartFrame frame = new ChartFrame("Test Chart Frame", 1, dataModel);
	     frame.getControlPanel().setExplode(true);
	     frame.getControlPanel().setValue(0.0f);
	     frame.getControlPanel().setOffset(0.0f);
	     frame.setVisible(true);		    	
		
	}
}
