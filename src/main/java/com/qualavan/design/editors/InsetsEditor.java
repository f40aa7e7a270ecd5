package com.qualavan.design.editors;

import java.awt.Component;
import java.awt.Insets;

/**
 * This class is a Property Editor to allow editing the insets of a widget
 * as a text of four integers.
 **/

public class InsetsEditor extends IntArrayEditorSupport {

	/** Create a InsetsEditor. **/

    public InsetsEditor() {
        super("java.awt.Insets", 4); //$NON-NLS-1$
    }

	/** This method returns the bounds of this Insets as an array of four integers. **/

    @Override
    protected int[] toIntArray() {
        // Returns null when no value is set, which getAsText shows as empty text and
        // getJavaInitializationString writes as four zeros.
        Insets insets = (Insets) getValue();
        if(insets == null) return null;
        // The order top, left, bottom, right matches the Insets constructor, so the initialization
        // string rebuilds the same insets.
        return new int[]{ insets.top, insets.left, insets.bottom, insets.right };
    }

    /**
     * This method sets the bounds of this Insets as an array of four integers.
     * @param valueList an array of integers representing the bounds of the insets
     * @throws IllegalArgumentException if the array contains values less than 0
     **/
     
    @Override
    protected void fromIntArray(int[] valueList) {
        // A negative side is rejected, and the exception passes out of setAsText to the caller.
        if(valueList[0] >= 0 && valueList[1] >= 0 && valueList[2] >= 0 && valueList[3] >= 0) {
            setValue(new Insets(valueList[0], valueList[1], valueList[2], valueList[3]));
        } else {
            throw new IllegalArgumentException();
        }
    }

    public boolean supportsCustomEditor() {
        return false;
    }

    public Component getCustomEditor() {
        return null;
    }
}
