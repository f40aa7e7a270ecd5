package com.qualavan.design.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
*  The BoxBorder class fills each side of the component's border area with a solid color.
*all of the colors and insets can be specified individually
*/
public class BoxBorder implements Border, Serializable
{
    /**
     * Changing this value makes instances serialized under the old value unreadable.
     */
    static final long serialVersionUID = 1L;
	protected Insets thickness;
	protected Color topColor;
	protected Color leftColor;
	protected Color rightColor;
	protected Color bottomColor;	
	
    /**
	*creates a BoxBorder instance with default black color
	*/
    public BoxBorder()
    {
        this(Color.black);
    }

    /**
	*creates a BoxBorder instance with specified color of the border
	*/
    public BoxBorder(Color color)
    {
        this(color, 1);
    }
    /**
	*creates a BoxBorder instance with specified color of the border and specified thickness
	*/
    public BoxBorder(Color color, int thickness)
    {
        // One thickness is used for all four sides.
        this(color, color, color, color, new Insets(thickness, thickness, thickness ,thickness));
    }

    /**
     * The side values follow the Insets constructor order: top, left, bottom, right.
     */
    public BoxBorder(Color color, int top, int left, int bottom, int right)
    {
        this(color, color, color, color, new Insets(top, left, bottom, right));
    }

	 /**
	*creates a BoxBorder instance with specified colors the of the border and specified thickness
	*/
    public BoxBorder(Color top, Color left, Color bottom, Color right, int thickness)
    {
        this(top, left, bottom, right, new Insets(thickness, thickness, thickness, thickness));
    }
	
	 /**
	*creates a BoxBorder instance with specified colors of the border and specified
	*			 thickness parameters for the inset
	*/	
    public BoxBorder(Color top, Color left, Color bottom, Color right, int topInset, int leftInset, int bottomInset, int rightInset)
    {
        this(top, left, bottom, right, new Insets(topInset, leftInset, bottomInset, rightInset));
    }

	/**
	*creates a BoxBorder instance with specified BoxBorder instance border
	*/ 
    public BoxBorder(BoxBorder b)
    {
        // The thickness comes through getThickness, so the new border gets its own Insets copy.
        // Color objects are shared, which is harmless because Color is immutable.
        this(b.topColor, b.leftColor, b.bottomColor, b.rightColor, b.getThickness());
    }

	/**
	*creates a BoxBorder instance with specified colors and the insets
	*/
    public BoxBorder(Color top, Color left, Color bottom, Color right, Insets i)
    {
        // The Insets object is stored as given and not copied, so later changes to it show up in
        // this border.
        leftColor = left;
        topColor = top;
        rightColor = right;
        bottomColor = bottom;
         thickness = i;
        
    }

	/**
	*Paint the border for the specified component with the specified position and size
	*/
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        // Restored at the end so the caller's Graphics keeps its original color.
        Color oldColor = g.getColor();

        // left
        g.setColor(leftColor);
        // The left and right strips span the full height. Top and bottom are painted afterwards
        // and cover the corners, so each corner takes the top or bottom color. Reordering these
        // steps changes the corner colors.
        g.fillRect(x, y, thickness.left, h);

        // right
        g.setColor(rightColor);
        g.fillRect(x + w - thickness.right, y, thickness.right, h);

        // top
        g.setColor(topColor);
        g.fillRect(x, y, w, thickness.top);

        // bottom
        g.setColor(bottomColor);
        // Example: with h = 20 and bottom = 2, this fills rows y+18 and y+19.
        g.fillRect(x, y + h - thickness.bottom, w, thickness.bottom);

        g.setColor(oldColor);
    }

	
	
    /**
	*gets the color of the given side of the border
	*/
    public Color getBorderColor(int side)
    {
        Color cur_color = null;

        // An unrecognized side constant returns null, just as a side whose color is null does.
        switch(side)
        {
            case SwingConstants.TOP:
                cur_color = topColor;
                break;

            case SwingConstants.LEFT:
                cur_color = leftColor;
                break;

            case SwingConstants.BOTTOM:
                cur_color = bottomColor;
                break;

            case SwingConstants.RIGHT:
                cur_color = rightColor;
                break;
        }
        return cur_color;
    }


	 /**
	*Sets the Color for the specific border  of the BorderBox
	*/	
    public void setBorderColor(int side, Color color)
    {
        // An unrecognized side constant is ignored and nothing changes.
        switch(side)
        {
            case SwingConstants.TOP:
                topColor = color;
                break;

            case SwingConstants.LEFT:
                leftColor = color;
                break;

            case SwingConstants.BOTTOM:
                bottomColor = color;
                break;

            case SwingConstants.RIGHT:
                rightColor = color;
                break;
        }
    }

	/**
	*Gets the Insets for the  Component
	*/
    public Insets getBorderInsets(Component c)
    {
        // Returns a copy, so a caller that changes the returned insets does not resize the border.
        return getThickness();
    }
   
   /**
	*Gets the BorderOpaque for the  Component
	*/
    public boolean isBorderOpaque()
    {
        // Reported as opaque because the four rectangles together cover the whole inset area.
        return true;
    }
	
	/**
	*Gets the BorderBox thickness
	*/
    public Insets getThickness()
    {
        return new Insets(thickness.top, thickness.left, thickness.bottom, thickness.right);
    }

 
 	/**
	*Sets the border Color for the all directions
	*/
    public void setBorderColor(Color cur_color)
    {
        bottomColor = cur_color;
        rightColor = cur_color;
        topColor = cur_color;
        leftColor = cur_color;
    }
	
	/**
	*Sets the thickness for the BorderBox
	*/
    public void setThickness(Insets thickness)
    {
        // Stores a copy, so the caller's Insets can change later without affecting this border. A
        // null argument throws NullPointerException.
        this.thickness = new Insets(thickness.top, thickness.left, thickness.bottom, thickness.right);
    }

    /**
	*returns string representation of the BoxBorder class
	*/
    public String toString(){
        return "BoxBorder " + thickness + " leftColor=" + leftColor + " topColor=" + topColor + " rightColor=" + rightColor + " bottomColor=" + bottomColor;
    }
	
	/**
	  * Override of Object.equals
	  */
   public boolean equals(Object o){
		
	  if (this == o) {
		  return true;
	  }
	  if (o instanceof BoxBorder) {	      
	      BoxBorder lineBorder = (BoxBorder) o;
	      // Two borders are equal only when all four colors and the insets are equal by value.
	      return (isSame(leftColor, lineBorder.leftColor) &&
	      				  isSame(topColor, lineBorder.topColor) &&
	                      isSame(rightColor, lineBorder.rightColor) &&
	                      isSame(bottomColor, lineBorder.bottomColor) &&
	                      isSame(thickness, lineBorder.thickness));                                          
	  }
      else {
	      return false;
	  }
  }

	/**
	  * Override of Object.hashCode, consistent with equals
	  */
   public int hashCode(){
	  int h = hashOf(leftColor);
	  h = 31 * h + hashOf(topColor);
	  h = 31 * h + hashOf(rightColor);
	  h = 31 * h + hashOf(bottomColor);
	  h = 31 * h + hashOf(thickness);
	  return h;
  }

   private int hashOf(Object o) {
	  return (o != null) ? o.hashCode() : 0;
  }

   /**
    * Null-tolerant comparison: two nulls count as equal, and null against non-null is unequal.
    */
   private boolean isSame(Object o1, Object o2) {
	  if (o1 == null && o2 == null)
		  return true;
	  return (o1 != null) ? o1.equals(o2) : false;
  }

}
