/*
 * Edits a Rectangle through four integer spinners laid out as a two-by-two grid of label and
 * spinner pairs, with x and y on the first row and width and height on the second. setRectangle
 * loads the values and records them as a baseline, and getRectangle builds a new Rectangle from
 * the spinners on each call. isActive reports whether anything changed since the last
 * setRectangle, so setRectangle must run before isActive is asked.
 */
package com.qualavan.util.chooser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import com.qualavan.util.IntSpinner;

public class RectangleEditor2 extends ActivePanel {

protected Rectangle originalRectangle;
protected IntSpinner x = new IntSpinner(0,1000,0,1);
protected IntSpinner y = new IntSpinner(0,1000,0,1);
protected IntSpinner width = new IntSpinner(10,1000,10,1);
protected IntSpinner height = new IntSpinner(10,1000,10,1);

public RectangleEditor2() {
    Insets insets = new Insets(5, 5, 5, 5);
		
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    setLayout(new GridBagLayout());

 		// Labels sit in columns 0 and 2, anchored east against their spinners in columns 1 and 3.
 		// Only the spinner columns have weightx 1.0, so extra width goes to them and the labels
 		// keep their preferred size.
 		add(new JLabel(LABundle.getLAString(21), SwingConstants.LEFT),  
        new GridBagConstraints(
		                       0, 0, 
                           1, 1, 
                           0.0, 0.0,
                           GridBagConstraints.EAST, 
                           GridBagConstraints.NONE, 
                           insets, 0, 0));
 		add(new JLabel(LABundle.getLAString(22), SwingConstants.LEFT),  
        new GridBagConstraints(
		                       2, 0, 
                           1, 1, 
                           0.0, 0.0,
                           GridBagConstraints.EAST, 
                           GridBagConstraints.NONE, 
                           insets, 0, 0));
 		add(new JLabel(LABundle.getLAString(23), SwingConstants.LEFT),  
        new GridBagConstraints(
		                       0, 1, 
                           1, 1, 
                           0.0, 0.0,
                           GridBagConstraints.EAST, 
                           GridBagConstraints.NONE, 
                           insets, 0, 0));
 		add(new JLabel(LABundle.getLAString(24), SwingConstants.LEFT),  
        new GridBagConstraints(
		                       2, 1, 
                           1, 1, 
                           0.0, 0.0,
                           GridBagConstraints.EAST, 
                           GridBagConstraints.NONE, 
                           insets, 0, 0));
 								
 		add(x,
        new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
		                      GridBagConstraints.CENTER, 
                          GridBagConstraints.NONE, 
                          insets, 0, 0));
 		add(y,
        new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
		                      GridBagConstraints.CENTER, 
                          GridBagConstraints.NONE, 
                          insets, 0, 0));
 		add(width,
        new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
		                      GridBagConstraints.CENTER, 
                          GridBagConstraints.NONE, 
                          insets, 0, 0));

 		add(height,
        new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0,
		                      GridBagConstraints.CENTER, 
                          GridBagConstraints.NONE, 
                          insets, 0, 0));
}

public void setRectangle(Rectangle r) {
	
    // A null argument loads an empty rectangle, with all four values 0.
    if (r == null)
      r = new Rectangle();
			
    x.setValue(r.x);
    y.setValue(r.y);
    width.setValue(r.width);
    height.setValue(r.height);
    // Reading the values back from the spinners, rather than keeping r, makes the baseline
    // whatever the spinners actually hold, so isActive compares like with like.
    originalRectangle = getRectangle();
}

public Rectangle getRectangle() {
    return new  Rectangle(x.getValue(),
	                      y.getValue(),
						  width.getValue(),
						  height.getValue());
}
@Override
public boolean isActive() {
  Rectangle rect = getRectangle();
  // Throws NullPointerException if setRectangle was never called, because originalRectangle is
  // still null.
  if (originalRectangle.equals(rect))
      return false;

  return true;
}							
}
