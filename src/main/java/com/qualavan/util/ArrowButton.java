/*
 * Draws a button holding a solid triangular arrow pointing in one of the four compass directions.
 * paintComponent clears the background, sizes the arrow to about a third of the smaller side and
 * hands off to drawArrow. drawArrow draws the triangle line by line in UI colours and adds a light
 * highlight when disabled. The button never takes focus and prefers 16 by 16 pixels.
 */
package com.qualavan.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class ArrowButton extends JButton implements SwingConstants {
  protected int direction;
  
  public ArrowButton (int direction) {
		setRequestFocusEnabled (false) ;
    setDirection(direction);
  }
  
  public int getDirection()                 { return direction; }
  public void setDirection(int dir)         { direction = dir; }
  
  public void paintComponent(Graphics g) {
    getInsets();
    
    int w = getWidth(), h = getHeight();
    Color tmp = g.getColor();
    boolean pressed = getModel().isPressed();
    boolean enabled = isEnabled();
    
    g.setColor(getBackground());
    g.fillRect(0,0,w + 1,h + 1);
    
		// A button under 5 pixels on either side keeps only the cleared background.
		if (h < 5 || w < 5) return;
    
    // While pressed, the origin shifts one pixel so the arrow appears pushed in; the shift is
    // undone before returning.
    if(pressed) {
      g.translate(1,1);
    }

		// Arrow size is a third of the inner side, at least 2: a 16x16 button gives (16-4)/3 = 4,
		// drawn from (6,6).
		int size = Math.max (Math.min ((h - 4) / 3, (w - 4) / 3), 2);
			
    drawArrow(g,(w - size) / 2,(h - size) / 2,size,direction,enabled);

    if(pressed) {
      g.translate(-1,-1);
    }

    g.setColor(tmp);
  }
  public Dimension getPreferredSize() {
    return new Dimension(16,16);
  }

  public Dimension getMinimumSize() {
    return new Dimension(5,5);
  }

  public Dimension getMaximumSize() {
    return new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE);
  }

  public boolean isFocusTraversable() {
    return false;
  }
  

  public void drawArrow(Graphics g1,int xStart,int yStart,int size,int direction,boolean enabled) {
    Color tmp = g1.getColor();
    // running position of the shadow lines drawn when disabled
    int offset = 0;

    size = Math.max(size,2);
    // Each row or column i spans mid-i to mid+i, so the base is 2*size-1 pixels across. Size 4
    // gives mid 2 and a base running from -1 to 5.
    int mid = (size / 2);

    g1.translate(xStart,yStart);
    if(enabled) {
      g1.setColor(UIManager.getColor("controlDkShadow"));
    } else {
      g1.setColor(UIManager.getColor("controlShadow"));
    }

    switch (direction) {
    case NORTH:
      int i;
      for(i = 0 ; i < size ; i++) {
        g1.drawLine(mid-i, i, mid+i, i);
      }

      if(!enabled) {
        g1.setColor(UIManager.getColor("controlLtHighlight"));
        g1.drawLine(mid-i+2, i, mid+i, i);
      }
      break;

    case SOUTH:
      // The highlight copy is drawn first, offset one pixel down and right, so the shadow triangle
      // drawn afterwards covers all but its lower right edge.
      if(!enabled) {
        g1.translate(1,1);
        g1.setColor(UIManager.getColor("controlLtHighlight"));
        for (i=size-1;i>=0;i--) {
          g1.drawLine(mid-i, offset, mid+i, offset); offset++;
        }
        g1.translate(-1,-1);
        g1.setColor(UIManager.getColor("controlShadow"));
      }

      int j=0;
      for (i=size-1;i>=0;i--) {
        g1.drawLine(mid-i, j, mid+i, j); j++;
      }
      break;

    case EAST:
      if(!enabled) {
        g1.translate(1,1);
        g1.setColor(UIManager.getColor("controlLtHighlight"));
        for (i=size-1;i>=0;i--) {
          g1.drawLine(offset, mid-i, offset, mid+i); offset++;
        }
        g1.translate(-1,-1);
        g1.setColor(UIManager.getColor("controlShadow"));
      }

      j = 0;
      for (i=size-1;i>=0;i--) {
        g1.drawLine(j, mid-i, j, mid+i); j++;
      }
      break;

    case WEST:
      for(i = 0; i < size; i++) {
        g1.drawLine(i, mid-i, i, mid+i);
      }

      if(!enabled) {
        g1.setColor(UIManager.getColor("controlLtHighlight"));
        g1.drawLine(i, mid-i+2, i, mid+i);
      }
      break;
    }
    g1.translate(-xStart,-yStart);
    g1.setColor(tmp);
  }
}
