/*
 * Edits a ShadowBorder value for a bean property sheet, holding the current border in one field
 * shared by painting, code generation and the custom panel. setValue stores the border and
 * notifies registered listeners. getCustomEditor hands a new ShadowBorderPanel this editor, so the
 * panel can read and set the same value. Text editing is not offered, so the border changes only
 * through setValue.
 */
package com.qualavan.design.editors;

import com.qualavan.design.border.ShadowBorder;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

/**
 * This class is a Property Editor for ShadowBorder values.
 * <br> Its custom editor is a ShadowBorderPanel.
 */
public class ShadowBorderEditor implements PropertyEditor {

	private ShadowBorder border;
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public ShadowBorder getShadowBorder() {
		return border;
	}

    public Object getValue() {
		return getShadowBorder();
	}

    public void setValue(Object anObject) {
		border = (ShadowBorder)anObject;
		// The old value is passed as null, so PropertyChangeSupport fires on every call, even when
		// the same border is set again.
		changeSupport.firePropertyChange("value", null, border);
	}

    public String getAsText() {
		return null;
	}

    public void setAsText(String text) {
	}

    public String getJavaInitializationString() {
	    // Rebuilds the current border's colour and insets; no border gives "null".
	    if (border == null)
	        return "null"; //$NON-NLS-1$
	    ColorEditor color = new ColorEditor();
	    color.setValue(border.getBorderColor());
	    // A thickness of Insets(1, 2, 3, 4) yields new java.awt.Insets(1, 2, 3, 4), and a null
	    // thickness yields four zeros.
	    InsetsEditor insets = new InsetsEditor();
	    insets.setValue(border.getThickness());
	    return "new com.qualavan.design.border.ShadowBorder(" + color.getJavaInitializationString() //$NON-NLS-1$
	        + ", " + insets.getJavaInitializationString() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

    public String[] getTags() {
	    return null;
	}

    public boolean isPaintable() {
	    return true;
	}

    public void paintValue(Graphics graphics, Rectangle box) {
        if(border != null) {
            border.paintBorder(null,graphics,box.x,box.y,box.width,box.height);
        }
	}

    public boolean supportsCustomEditor() {
	    return true;
	}

    public Component getCustomEditor() {
        ShadowBorderPanel shadowBorderPanel = new ShadowBorderPanel();
		shadowBorderPanel.setEditor(this);
		return shadowBorderPanel;
	}

    public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

    public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
}
