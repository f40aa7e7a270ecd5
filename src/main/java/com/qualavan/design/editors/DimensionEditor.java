/*
 * Edits a Dimension through the shared integer-array editor support by converting it to and from a
 * width-height pair, and offers no custom editor.
 */
package com.qualavan.design.editors;

import java.awt.Component;
import java.awt.Dimension;

public class DimensionEditor extends IntArrayEditorSupport {
	
	public DimensionEditor() {
		super("java.awt.Dimension", 2);
	}
	
	@Override
	protected int[] toIntArray() {
		Dimension d = (Dimension)getValue();
		if (d == null)
			return null;
		return new int[]{d.width, d.height};
	}
	
	@Override
	protected void fromIntArray(int[] values) {
		// Negative width or height is rejected; values must hold at least two entries.
		if ( (values[0] < 0 ) || (values[1] < 0))
			throw new IllegalArgumentException();
		setValue(new Dimension(values[0], values[1]));
	}
	
	@Override
	public boolean supportsCustomEditor() {
		return false;
	}
	
	@Override
	public Component getCustomEditor() {
		return null;
	}
}
