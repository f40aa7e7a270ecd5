package com.qualavan.design.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.Border;

/**
*Delimiter is a corner border
*Draws delimiters at the corners of components
*/
public class DelimiterBorder implements Border, Serializable
{
    static final long serialVersionUID = 1L;
     protected Insets thickness;
     protected Color borderColor;

	/**
	*creates DelimeterBorder instance with  specified border thickness and black color 
	*/
    public DelimiterBorder(int thickness)
    {
        this(Color.black, thickness, thickness, thickness ,thickness);
    }

	/**
	*creates DelimeterBorder instance with  specified border color and specified thickness 
	*/
    public DelimiterBorder(Color color, int thickness)
    {
        this(color, thickness, thickness, thickness ,thickness);
    }
	
	/**
	*creates DelimeterBorder instance with  specified border color and specified insets 
	*/
    public DelimiterBorder(Color color, int top, int left, int bottom, int right)
    {
        borderColor = color;
        thickness = new Insets(top, left, bottom, right);
    }

	/**
	*Paint the DelimeterBorder 
	*/
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        // After this translation all drawing uses coordinates relative to the border's origin. The
        // translation is undone at the end.
        g.translate(x, y);
        Color oldColor = g.getColor();
        g.setColor(borderColor);

        // the length delimiters
        int line = 5;

        // box
        int top, left, bottom, right;
        // Each delimiter sits on the innermost pixel of the inset. Example: with thickness 3 on
        // every side and w = 100, left = 2 and right = 100 - 2 - 1 = 97.
        top = thickness.top - 1;
        left = thickness.left - 1;
        bottom = h - (thickness.bottom -1) - 1;
        right = w - (thickness.right - 1) - 1;

        // horizontal strokes
        g.drawLine(left, top, left + line, top );
        g.drawLine(left, bottom, left + line, bottom );
        g.drawLine(right, top, right - line, top );
        g.drawLine(right, bottom, right - line, bottom );

        // vertical strokes
        g.drawLine(left, top, left, top + line);
        g.drawLine(right, top, right, top + line);
        g.drawLine(left, bottom, left, bottom - line);
        g.drawLine(right, bottom, right, bottom - line);

        g.setColor(oldColor);
        g.translate(-x, -y);

    }

	public Color getBorderColor()
    {
        return borderColor;
    }

    public void setBorderColor(Color color)
    {
        borderColor = color;
    }
    
    public Insets getBorderInsets(Component c)
    {
        // Returns the stored Insets itself, so a caller that changes it resizes the border.
        return thickness;
    }

    public boolean isBorderOpaque()
    {
        // Only short corner strokes are drawn, so most of the inset area is left unpainted.
        return false;
    }

    public Insets getThickness()
    {
        return thickness;
    }

    public void setThickness(Insets t)
    {
        thickness = t;
    }
}
