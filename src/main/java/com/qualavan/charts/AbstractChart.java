/*
 * Base for chart renderers: it holds the data source, layout ratios and on/off flags that a
 * subclass's layout turns into pixel spacing, a static color table shared by every chart, and
 * several chart-item options stored for editors. The three-argument paint draws a legend column of
 * colored boxes and labels, so legendColors must be filled, for example from generatePalette,
 * before it runs. The static helpers pick the longest label, extend the color table by hue
 * shifting, and shrink a font until a string fits a box.
 */
package com.qualavan.charts;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractChart implements Chart {
    protected ChartDataSource dataset;
    protected int plotWidth = 0;
    protected int plotHeight = 0;
    // Layout
    protected int margin = 0;
    /**
     * Pixel spacing derived from the ratios below by LineChart.layout, which sets axisSpace and
     * footerSpace to zero when their flag is off.
     */
    protected int axisSpace = 0;
    protected int footerSpace = 0;
    protected boolean axisEnabled = false;
    protected boolean footerEnabled = true;
    
    /**
     * In LineChart.layout these ratios apply to the average of width and height; for 400 by 300
     * that is 350, giving margin 5, axis space 10 and footer space 17 after truncation.
     */
    protected float marginRatio = 0.015f;	// 1.5%
    protected float axisRatio = 0.03f;	// 3%
    protected float footerRatio = 0.05f;	// 5%

    /**
     * Static and not final, so one array is shared by every chart; generatePalette hands its
     * colors out by index.
     */
    protected static Color[] PALETTE = {
  
        new Color(120,120,255),
        new Color(242,120,255),
        new Color( 255, 120, 147),
        new Color( 255, 215, 120),
        new Color( 173, 255, 120),
        new Color( 120, 255, 188),
        new Color( 120, 201, 255),
  
    	new Color(204,51,102),
    	new Color(153,204,102),
    	new Color(0,255,0),
    	new Color(255,102,153),
    	new Color(0,0,255),
    	new Color(153,204,153),
    	new Color(153,255,153),
    	new Color(153,0,204),
    	new Color(204,51,153),
    	new Color(153,102,153),
    	new Color(153,255,255),
    	new Color(204,204,255),
    	new Color(102,102,204),
    	new Color(102,153,102),
    	new Color(204,153,255),
    	new Color(51,153,102),
    	new Color(51,204,51),
    	new Color(204,102,51),
    	new Color(255,153,51),
    	new Color(255,255,204),
    	new Color(255,255,102),
    	new Color(102,51,153),
    	new Color(255,51,153),
    	new Color(153,51,102),
    	new Color(153,102,51),
    	new Color(51,204,102),
    	new Color(0,204,255),
    	new Color(204,51,0),
    	new Color(153,0,153),
    	new Color(255,204,0),
    	new Color(153,204,204),
    	new Color(255,102,51),
    	new Color(204,102,153),
    	new Color(102,102,51),
    	new Color(0,153,51),
    	new Color(102,0,204),
    	new Color(51,102,102),
    	new Color(102,102,255),
    	new Color(255,102,0),
    	new Color(204,102,204),
    	new Color(0,255,255),
    	new Color(153,153,51),
    	new Color(102,153,153),
    	new Color(51,204,153),
    	new Color(255,153,204),
    	new Color(255,102,102),
    	new Color(255,153,102),
    	new Color(204,153,204),
    	new Color(153,255,0),
    	new Color(204,51,255),
    	new Color(255,153,255),
    	new Color(153,153,153),
    	new Color(255,0,255),
    	new Color(153,0,255),
    	new Color(153,0,0),
    	new Color(0,102,51),
    	new Color(255,0,102),
    	new Color(153,102,255),
    	new Color(153,204,51),
    	new Color(153,153,102),
    	new Color(102,102,102),
    	new Color(204,204,204),
    	new Color(255,255,0),
    	new Color(204,255,204),
    	new Color(255,0,0),

        new Color(153,102,204),
        new Color(153,153,255),
        new Color(102,153,51),
        new Color(102,255,204),
        new Color(0,51,153),
        new Color(255,153,153),
        new Color(51,102,153),
        new Color(102,153,255),
        new Color(204,204,51),
        new Color(204,153,51),
        new Color(255,204,204),
        new Color(51,51,51)
    };

    public AbstractChart(){
    }

    public AbstractChart(ChartDataSource dataset){
		this.dataset = dataset;
    }
    
    public ChartDataSource getDataSource() {
    	return this.dataset;
    }

    public void setDataSource(ChartDataSource dataset){
		this.dataset = dataset;
    }

	/**
	 * The legend, bar, gap, value and padding accessors read and write the layout fields:
	 * showLegend is axisEnabled, barRatio is axisRatio, gapRatio is marginRatio, showValues is
	 * footerEnabled and padding is footerRatio.
	 */
	public boolean isShowLegend() {
		return this.axisEnabled;
	}

	public void setShowLegend(boolean axisEnabled) {
		this.axisEnabled = axisEnabled;
	}

	public float getBarRatio() {
		return this.axisRatio;
	}

	public void setBarRatio(float axisRatio) {
		this.axisRatio = axisRatio;
	}

	public float getGapRatio() {
		return this.marginRatio;
	}

	public void setGapRatio(float marginRatio) {
		this.marginRatio = marginRatio;
	}

	public boolean isShowValues() {
		return this.footerEnabled;
	}

	public void setShowValues(boolean footerEnabled) {
		this.footerEnabled = footerEnabled;
	}

	public float getPadding() {
		return this.footerRatio;
	}

	public void setPadding(float footerRatio) {
		this.footerRatio = footerRatio;
	}
    
    
    
    // Options of the chart item edited in ChartItemEditor; kept with the renderer.
    protected float value = 0f;
    protected boolean explode = false;
    protected float sliceSize = 0f;
    protected boolean border = false;
    protected float angle = 0f;

    public float getValue(){
        return value;
    }

    public void setValue(float value){
        this.value = value;
    }

    public boolean isExplode(){
        return explode;
    }

    public void setExplode(boolean explode){
        this.explode = explode;
    }

    public float getSliceSize(){
        return sliceSize;
    }

    public void setSliceSize(float sliceSize){
        this.sliceSize = sliceSize;
    }

    public boolean isBorder(){
        return border;
    }

    public void setBorder(boolean border){
        this.border = border;
    }

    public float getAngle(){
        return angle;
    }

    public void setAngle(float angle){
        this.angle = angle;
    }

    // CONVENIENCE 

    protected List legendColors;
    
    /**
     * Draws one row per entry: a raised square whose side is the font's max ascent, filled with
     * the legendColors entry at the same index, then the text to its right. Rows start 5 pixels in
     * and step down by the ascent, so an ascent of 12 puts boxes at y 5, 17 and 29. legendColors
     * needs at least legends.size() entries or get throws.
     */
    public void paint(Graphics g, Dimension d, List legends){
		FontMetrics fm = g.getFontMetrics();
		
    	int padding = 5;
    	int offset_x = padding;
		int offset_y = padding;
		int char_width = fm.getMaxAscent();
		int char_height = fm.getMaxAscent();
		int delta_y = char_height;
    
		int x = offset_x;
		int y = offset_y;
    	int box_width = char_width;
    	int box_height = char_height;
    	int string_x = offset_x + (padding*1) + box_width;
    	// The first text baseline sits at the bottom edge of the first box, 5 plus the box height.
    	int string_y = offset_y + box_height;
    	
    	for (int i = 0; i < legends.size(); i++) {
    		g.setColor((Color) this.legendColors.get(i));
    		g.fill3DRect(x, y, box_width, box_height, true);
    		y += delta_y;

    		Object legend = legends.get(i);
    		// A null entry prints as the word null rather than failing on toString.
    		if (legend == null) {
    			legend = new String("null");
    		}
    		
    		g.setColor(Color.black);
    		g.drawString(legend.toString(), string_x, string_y);
    		
    		string_y += delta_y;
    	}
    }
    
    /**
     * Converts to HSB, lowers the component at index rgb (0 hue, 1 saturation, 2 brightness) by
     * 0.85 and converts back to an opaque color. HSBtoRGB keeps only the fractional part of hue,
     * so a hue of 0.6 becomes -0.25 and is drawn as 0.75.
     */
    public static Color shiftHue(int rgb, Color color) {
    	float[] values = null;
        values = Color.RGBtoHSB(color.getRed(),color.getGreen(),color.getBlue(),values);
        values[rgb] -= 0.85;
        if (values[rgb] > 1.0) {
        	values[rgb] -= 1.0;
        }
    	return new Color(Color.HSBtoRGB(values[0], values[1], values[2]));
    }
    
    /**
     * Indexes below the table length take PALETTE entries; each later one takes the current color
     * and then hue-shifts it for the next, so the first color past the table is the argument
     * itself. A count of zero or less gives an empty list.
     */
    public static List generatePalette(Color color, int count) {
        List colors = new ArrayList();

        for (int i = 0; i < count; i++) {
        	if (i < AbstractChart.PALETTE.length) {
        		// Use existing (if it's there)
            	colors.add(AbstractChart.PALETTE[i]);
        	} else {
        		// Generate one
            	colors.add(color);
            	color = shiftHue(0, color);
        	}
        }	

        return colors;    	
    }

    /**
     * Skips nulls and compares toString lengths strictly, so the first of equal-length entries
     * wins; an empty list, or one holding only nulls, gives an empty string.
     */
    public static String longestString(List strings) {
		String output = "";
    	int length = 0;
    	
    	Iterator i = strings.iterator();
    	
    	while(i.hasNext()) {
    		Object string = i.next();
    		
    		if (string != null) {
    			String current = string.toString();
    			int current_length = current.length();
    			
    			if (current_length > length) {
    				output = current;
    				length = current_length;
    			}
    		}
    	}
    	
    	return output;
    }

    // Return a fontmetric instance of the specified string that will fit into the given dimensions
    public static FontMetrics fitFont(Graphics gr, String string, int width, int height) {
    	boolean done = false;
    	Font font = gr.getFont();
    	String name = font.getName();
    	int style = font.getStyle();
    	// Starts at size 40 in the current font's name and style and drops one point per pass
    	// until the string's width fits width and the max ascent fits height, stopping at size 6
    	// even if the text still does not fit. The chosen font stays set on gr for later drawing.
    	int size = 40;
    	
        gr.setFont(font = new Font(name, style, size));
        size = font.getSize();
        
    	FontMetrics fm = gr.getFontMetrics();

    	while (!done) {
    		// Can the whole string fit on one line?
    		// Does that one line fit within the bar?
    		// Are we at our minimum size?
    		if ((fm.stringWidth(string) <= width && fm.getMaxAscent() <= height) || (size <= 6)) {
    			done = true;
    		} else {		// Try smaller
    	        gr.setFont(font = new Font(name, style, --size));
    	        
    	        fm = gr.getFontMetrics();
    		}
    	}
    	
    	return fm;    
    }
}
