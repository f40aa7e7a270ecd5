/*
 * Builds a panel of a labelled IntSpinner and a labelled JPaintField, added in that order;
 * setPenWidth and setPaintColor write into those two children, and getPaintColor reads the field's
 * paint back as a Color.
 */
package com.qualavan.util.chooser;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.qualavan.util.IntSpinner;

public class ColorWidthPanel extends JPanel {

    protected IntSpinner width = new IntSpinner(0, 1000, 0, 1);
    protected JPaintField paintField = new JPaintField(2);
    
    public ColorWidthPanel() {
        add(new JLabel(LABundle.getLAString(19)));
        add(width);
        add(new JLabel(LABundle.getLAString(20)));
        add(paintField);
    }
    
    public void setPaintColor(Color clr) {
        paintField.setPaint(clr);
    }
    
    public void setPenWidth(int width) {
        // The parameter shadows the field, so this. is needed to reach the spinner.
        this.width.setValue(width);
    }
    
    /**
     * Throws ClassCastException if the field holds a Paint that is not a Color.
     */
    public Color getPaintColor() {
        return (Color) paintField.getPaint();
    }
    
    /**
     * Returns the component's pixel width.
     */
    @Override
    public int getWidth() {
        return super.getWidth();
    }

}
