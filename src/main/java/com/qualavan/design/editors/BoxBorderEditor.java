package com.qualavan.design.editors;

import com.qualavan.design.border.BoxBorder;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.SwingConstants;

/**
* A PropertyEditor for BoxBorder custom to display and modify BoxBorders in variant objects
*/
public class BoxBorderEditor implements PropertyEditor {
	private BoxBorder boxBorder;
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
	public BoxBorder getBoxBorder() {
		return this.boxBorder;
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getValue()
	 */
	public Object getValue() {
		return getBoxBorder();
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setValue(java.lang.Object)
	 */
	public void setValue(Object val) {
		// null is accepted. Any other value that is not a BoxBorder throws ClassCastException.
		boxBorder = (BoxBorder) val;
		// The old value is passed as null, so PropertyChangeSupport always fires, even when the
		// same border is set again.
		changeSupport.firePropertyChange("value", null, boxBorder);

	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getAsText()
	 */
	public String getAsText() {
		// Returning null tells callers this value has no text form, so editing goes through the
		// custom editor instead.
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	public void setAsText(String str) {
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	public String getJavaInitializationString() {
		// Rebuilds the four side colours and the insets of the current border; no border gives "null".
		if (boxBorder == null)
			return "null";
		StringBuffer buffer = new StringBuffer("new com.qualavan.design.border.BoxBorder(");
		ColorEditor color = new ColorEditor();
		int[] sides = { SwingConstants.TOP, SwingConstants.LEFT, SwingConstants.BOTTOM, SwingConstants.RIGHT };
		for (int i = 0; i < sides.length; i++) {
			color.setValue(boxBorder.getBorderColor(sides[i]));
			buffer.append(color.getJavaInitializationString()).append(", ");
		}
		InsetsEditor insets = new InsetsEditor();
		insets.setValue(boxBorder.getThickness());
		return buffer.append(insets.getJavaInitializationString()).append(")").toString();
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getTags()
	 */
	public String[] getTags() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#isPaintable()
	 */
	public boolean isPaintable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
	 */
	public void paintValue(Graphics gc, Rectangle box) {
		// A null value paints nothing. The component argument is null, and BoxBorder.paintBorder
		// never reads it.
		if (boxBorder != null)
			boxBorder.paintBorder(null, gc, box.x, box.y, box.width, box.height);
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#supportsCustomEditor()
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getCustomEditor()
	 */
	public Component getCustomEditor() {
		// Each call builds a new panel bound to this editor.
		BoxBorderPanel boxBorderPanel = new BoxBorderPanel();
		boxBorderPanel.setEditor(this);
		return boxBorderPanel;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
            changeSupport.addPropertyChangeListener(listener);
    }

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

}
