/*
 * Edits a Color as a bean property: holds one color, converts it to and from "red,green,blue" text
 * and to a constructor expression, paints it as a filled box, and offers a paint-field chooser
 * that stays in step with it. Every setValue call notifies listeners, which is how an open chooser
 * learns of a new color.
 */
package com.qualavan.design.editors;

import com.qualavan.util.chooser.JPaintField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

/**
 * Color editor with default interface
 */


public class ColorEditor implements PropertyEditor {
	private Color color;
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public Object getValue() {
		return color;
	}

	/**
	 * Anything that is not a Color, including null, clears the value.
	 */
	public void setValue(Object value) {
		if (value instanceof Color) 
			color = (Color)value;
		else
			color = null;
		// With both old and new values null, PropertyChangeSupport still fires, so listeners hear
		// every call and must read getValue for the color.
		changeSupport.firePropertyChange("", null, null);
	}
	
	/**
	 * Alpha is not included, so a translucent color comes back opaque through setAsText.
	 */
	public String getAsText() {
		if (color == null)
			return "null";
		else
			return color.getRed() + "," + color.getGreen() + "," + color.getBlue();
	}
	
	/**
	 * For "10,20,30", one is 2 and two is 5, giving 10, 20 and 30. Parts are not trimmed, so "10,
	 * 20, 30" fails to parse, and components outside 0 to 255 are rejected by Color; both surface
	 * as IllegalArgumentException.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		int red, green, blue;
		int one = text.indexOf(',');
		int two = text.indexOf(',', one+1);
		try {
			if (one < 0 || two < 0)
				throw new IllegalArgumentException();
			red   = Integer.parseInt(text.substring(0, one));
			green = Integer.parseInt(text.substring(one+1, two));
			blue  = Integer.parseInt(text.substring(two+1));
			setValue(new Color(red, green, blue));
		}
		catch (Exception e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	public String getJavaInitializationString() {
		if (color == null)
			return "null";
		return "new java.awt.Color (" + color.getRed() + ", " +
			   color.getGreen() + ", " +
			   color.getBlue() + ")";
	}
	
	public String[] getTags() {
		return null;
	}
	
	public boolean isPaintable() {
		return true;
	}

	public void paintValue(Graphics gfx, Rectangle box) {
		if ( color != null )
		{
			Color oldColor = gfx.getColor();
			gfx.setColor(color);
			gfx.fillRect(box.x, box.y, box.width, box.height);
			gfx.setColor(oldColor);
		}
	}
	
	public boolean supportsCustomEditor() {
		return true;
	}
	
	public Component getCustomEditor() {
		return new ColorChooser();
	}
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	
	class ColorChooser extends JPaintField
	{
		private PropertyChangeListener syncListener;

		ColorChooser()
		{
			super();
			setPaint(ColorEditor.this.color);
			addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						ColorEditor.this.setValue(ColorChooser.this.getColor());
					}
				});
			
			// Attached only between addNotify and removeNotify, it mirrors the editor's color into
			// the field while the chooser is displayable.
			syncListener = new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent e)
					{
						ColorChooser.this.setPaint(ColorEditor.this.color);
					}
				};
		}

		public void addNotify()
		{
			super.addNotify();
			// Refreshes before listening so a color set while the chooser was not displayable
			// still shows up.
			setPaint(ColorEditor.this.color);
			ColorEditor.this.addPropertyChangeListener(syncListener);
		}

		public void removeNotify()
		{
			ColorEditor.this.removePropertyChangeListener(syncListener);
			super.removeNotify();
		}
	}
}
