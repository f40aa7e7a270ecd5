/*
 * Lets a user pick a horizontal and a vertical alignment from two combo boxes, translating between
 * SwingConstants values and combo indexes. setValues, or the two setters, record the starting
 * constants and move each combo to the matching entry. readFirstValue and readSecondValue map the
 * current indexes back to constants. isActive compares those read values with the recorded ones,
 * so it reports a change only once the user has picked something different from what was last set.
 * A spinner sits in the third row beside the two combos.
 */
package com.qualavan.util.chooser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import com.qualavan.util.IntSpinner;

public class AlignmentPanel extends ActivePanel {
    
    /**
     * Entry order is the index contract used by setFirstValue and readFirstValue: index 0 pairs
     * with LEFT, 1 with CENTER and 2 with RIGHT.
     */
    String[] firstOptions = {
        LABundle.getLAString(25),
        LABundle.getLAString(26),
        LABundle.getLAString(27) };

    /**
     * Index 0 pairs with TOP, 1 with CENTER and 2 with BOTTOM in setSecondValue and
     * readSecondValue, so reordering these entries means changing both switches.
     */
    String[] secondOptions = {
        LABundle.getLAString(28),
        LABundle.getLAString(26),
        LABundle.getLAString(29) };
        
    protected IntSpinner slider     = new IntSpinner(0, 1000, 0, 1);
    protected JComboBox firstCombo  = new JComboBox(firstOptions);
    protected JComboBox secondCombo = new JComboBox(secondOptions);
    
    /**
     * Baseline constants last passed in through the setters; isActive measures user changes
     * against these two fields.
     */
    protected int firstValue;
    protected int secondValue;
    
    public AlignmentPanel() {
        Insets insets = new Insets(5, 5, 5, 5);
        
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Column 0 holds captions anchored to the right and column 1 holds the controls. Only the
        // combos get horizontal weight, so extra width goes to them while the spinner keeps its
        // natural size on the left.
        setLayout(new GridBagLayout());
        
        add(new JLabel(LABundle.getLAString(30), SwingConstants.LEFT),
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    insets, 0, 0));
        add(new JLabel(LABundle.getLAString(31), SwingConstants.LEFT),
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    insets, 0, 0));
        add(new JLabel(LABundle.getLAString(32), SwingConstants.LEFT),
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.NONE,
                    insets, 0, 0));
        add(firstCombo,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    insets, 0, 0));
        add(secondCombo,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    insets, 0, 0));
        add(slider,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE,
                    insets, 0, 0));
    }
    
    /**
     * The first value is horizontal and the second vertical; both baselines are replaced, so
     * isActive returns false right after this call when both values are among the mapped
     * constants.
     */
    public void setValues(int first, int second) {
        setFirstValue(first);
        setSecondValue(second);
    }
    
    public void setFirstValue(int value) {
        switch (value) {
            case SwingConstants.CENTER:
                firstCombo.setSelectedIndex(1);
                break;
            case SwingConstants.LEFT:
                firstCombo.setSelectedIndex(0);
                break;
            case SwingConstants.RIGHT:
                firstCombo.setSelectedIndex(2);
                break;
            // An unrecognised constant shows the middle entry but is still stored as given below,
            // so readFirstValue then returns CENTER, which differs from the stored value and makes
            // isActive true.
            default:
                firstCombo.setSelectedIndex(1);
        }
        firstValue = value;
    }

    public void setSecondValue(int value) {
        switch (value) {
            case SwingConstants.CENTER:
                secondCombo.setSelectedIndex(1);
                break;
            case SwingConstants.TOP:
                secondCombo.setSelectedIndex(0);
                break;
            case SwingConstants.BOTTOM:
                secondCombo.setSelectedIndex(2);
                break;
            default:
                secondCombo.setSelectedIndex(1);
        }
        secondValue = value;
    }
    
    public int readFirstValue() {
        switch (firstCombo.getSelectedIndex()) {
            case 0:
                return SwingConstants.LEFT;
            case 1:
                return SwingConstants.CENTER;
            case 2:
                return SwingConstants.RIGHT;
            // Reached when nothing is selected (index -1); CENTER is returned so callers always
            // get one of the three constants.
            default:
                return SwingConstants.CENTER;
        }
    }
    
    public int readSecondValue() {
        switch (secondCombo.getSelectedIndex()) {
            case 0:
                return SwingConstants.TOP;
            case 1:
                return SwingConstants.CENTER;
            case 2:
                return SwingConstants.BOTTOM;
            default:
                return SwingConstants.CENTER;
        }
    }
    
    @Override
    public boolean isActive() {
        // Example: after setValues(LEFT, TOP), choosing the third horizontal entry makes
        // readFirstValue return RIGHT, which differs from LEFT, so this returns true.
        if (
            (firstValue == readFirstValue()) &&
            (secondValue == readSecondValue())) {
        
            return false;
        } else {
            return true;
        }
    }
    
}
