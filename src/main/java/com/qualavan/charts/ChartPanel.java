/*
 * Fills its area by passing its current size to the renderer's paint method; the renderer can be
 * swapped later, after which the caller must repaint.
 */
package com.qualavan.charts;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** 
 * Panel to be drawn a chart.
 */
public class ChartPanel extends JComponent{
    static final long serialVersionUID=1L;
    protected AbstractChart renderer;
    
    public ChartPanel(){
    	super();
        // Preferred and minimum size both start at 100 by 50; callers such as ChartFrame may set a
        // larger preferred size.
        final Dimension MIN_DIM=new Dimension(100,50);
        setPreferredSize(MIN_DIM);
        setMinimumSize(MIN_DIM);
    }
    
    public ChartPanel(AbstractChart r){
        this();
        renderer=r;
    }

    public void paintComponent(Graphics g){
		// With no renderer the component paints nothing.
		if(renderer==null) return;
        renderer.paint(g,getSize());
    }

    public AbstractChart getRenderer(){
        return renderer;
    }
    
	public void setRenderer(AbstractChart newRenderer) {
		renderer = newRenderer;
	}
}
