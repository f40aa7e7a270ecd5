/*
 * Paints a flat shadow strip in one color along each side whose inset is positive, and reports
 * those insets as the space the border takes. paintBorder handles the top, left, bottom and right
 * sides in that order with one shared Rectangle, so the x, y, width and height trimmed for an
 * earlier side carry into the later ones. Thickness is copied on the way in through setThickness
 * and on the way out through getThickness, and equals and hashCode compare color and inset values.
 */
package com.qualavan.design.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.border.Border;

/**
*ShadowBorder draws a solid drop shadow along the sides that have a non-zero thickness,
*by default the bottom and the right side.
*/
public class ShadowBorder implements Border, Serializable 
{
    static final long serialVersionUID = 1L;
	protected Insets thickness;
    protected Color borderColor;

	/**
	*created ShadowBorder instance with specified border color
	*/
    public ShadowBorder(Color color)
    {
        this(color, 2);
    }

	/**
	*created ShadowBorder instance with specified border color and thickness
	*/
    public ShadowBorder(Color color, int thickness)
    {
        // Only bottom and right get the thickness, so the shadow falls below and to the right; the
        // one-argument constructor passes 2.
        this(color, new Insets(0, 0, thickness, thickness));
    }
	
	/**
	*created ShadowBorder instance with specified border color and thickness parameter
	*/
    public ShadowBorder(Color color, Insets i)
    {
        borderColor = color;
        thickness = i;
    }

    /**
	*paints border for the specified Component with the specified position and size
	*/
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color oldColor = g.getColor();
        g.setColor(borderColor);

        // Starts as the full area and is narrowed side by side without being reset between sides.
        Rectangle r = new Rectangle(x, y, width, height);

        if(thickness.top > 0)
        {
            if(thickness.left == 0)
                r.x = x + thickness.right;
            if(thickness.right == 0)
                r.width = width - thickness.left;

            if((r.x + r.width) > (x + width))
                r.width -= thickness.left + thickness.right;

            g.fillRect(r.x, y, r.width, thickness.top);
        }
        if(thickness.left > 0)
        {
            if(thickness.top == 0)
                r.y = y + thickness.bottom;
            if(thickness.bottom == 0)
                r.height = height - thickness.top;

            if((r.y + r.height) > (y + height))
                r.height -= thickness.top + thickness.bottom;

			g.fillRect(x, r.y, thickness.left, r.height);
        }
        // With x=0, y=0, width=100, height=50 and insets (0,0,2,2), top and left are skipped, r.x
        // becomes 2, and 2+100 exceeds 100 so r.width drops to 98, giving the strip (2,48,98,2)
        // that starts thickness.right pixels in from the left edge.
        if(thickness.bottom > 0)
        {
            if(thickness.left == 0)
                r.x = x + thickness.right;
            if(thickness.right == 0)
                r.width = width - thickness.left - r.x;

            if((r.x + r.width) > (x + width))
                r.width -= thickness.right;

            g.fillRect(r.x, y + height - thickness.bottom, r.width, thickness.bottom);
        }
        // With the same numbers r.y becomes 2, and 2+50 exceeds 50 so r.height drops to 48; the
        // fill subtracts bottom once more, giving (98,2,2,44).
        if(thickness.right > 0)
        {
            if(thickness.top == 0)
                r.y = y + thickness.bottom;
            if(thickness.bottom == 0)
				r.height = height - thickness.top - r.y;
            
            if((r.y + r.height) > (y + height))
                r.height -= thickness.bottom;

            g.fillRect(x + width - thickness.right, r.y, thickness.right, r.height - thickness.bottom);
        }

        // Restores the caller's color because the Graphics goes on to paint other things.
        g.setColor(oldColor);
    }

    public Insets getBorderInsets(Component c)
    {
        return getThickness();
    }

    /**
     * Only the strips are filled, so parts of the inset area stay unpainted, such as the first two
     * columns of the bottom inset in the example above.
     */
    public boolean isBorderOpaque()
    {
        return false;
    }

    public Insets getThickness()
    {
        return new Insets(thickness.top, thickness.left, thickness.bottom, thickness.right);
    }

    public Color getBorderColor()
    {
        return borderColor;
    }

    public void setBorderColor(Color cur_color)
    {
        borderColor = cur_color;
    }

    public void setThickness(Insets thickness)
    {
        // Stores a copy so later changes to the caller's Insets do not reach the border.
        this.thickness = new Insets(thickness.top, thickness.left, thickness.bottom, thickness.right);
    }

    public String toString(){
        return "ShadowBorder " + thickness + " borderColor=" + borderColor;

    }
	
	/**
	 * Insets compare by their four values, so two borders with equal colors and equal inset
	 * numbers are equal and, through hashCode, hash alike.
	 */
	public boolean equals(Object o){
		  if (this == o) {
			  return true;
		  }
		  if (o instanceof ShadowBorder) {
	
			  ShadowBorder sb = (ShadowBorder) o;
			  return (isSame(borderColor, sb.borderColor) &&
			                   		  isSame(thickness, sb.thickness));
		  }
	      else {
		      return false;
		  }
	  }

	public int hashCode(){
		int h = (borderColor != null) ? borderColor.hashCode() : 0;
		return 31 * h + ((thickness != null) ? thickness.hashCode() : 0);
	}

   /**
    * Two nulls count as the same; a null against a non-null never does.
    */
   protected boolean isSame(Object o1, Object o2) {
	  if (o1 == null && o2 == null)
		  return true;
	  return (o1 != null) ? o1.equals(o2) : false;
  }
}
