package com.qualavan.design.editors;

import com.qualavan.design.border.BoxBorder;
import com.qualavan.design.border.ShadowBorder;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.util.HashMap;

/**
 * Table of the designer's property editors for the Swing/AWT value types.
 */
public class SwingEditors {

	private static final HashMap editors = new HashMap();

	static {
		editors.put(Rectangle.class, RectangleEditor.class);
		editors.put(Dimension.class, DimensionEditor.class);
		editors.put(Point.class, PointEditor.class);
		editors.put(Insets.class, InsetsEditor.class);
		editors.put(Font.class, FontEditor.class);
		editors.put(Color.class, ColorEditor.class);
		editors.put(BoxBorder.class, BoxBorderEditor.class);
		editors.put(ShadowBorder.class, ShadowBorderEditor.class);
	}

	/**
	 * Get the designer's editor class for a property type.
	 * @return the editor class, or null if the designer has none for the type
	 */
	public static Class getEditorClass(Class type) {
		return (Class)editors.get(type);
	}

	/**
	 * Give every property of the bean info that has no editor of its own the designer's
	 * editor for its type.
	 * @return the same bean info
	 */
	public static BeanInfo scanAndSetBeanInfo(BeanInfo beanInfo) {
		PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();
		if (descriptors != null) {
			for (int i = 0; i < descriptors.length; i++) {
				PropertyDescriptor pd = descriptors[i];
				if (pd.getPropertyEditorClass() == null && pd.getPropertyType() != null) {
					Class editor = getEditorClass(pd.getPropertyType());
					if (editor != null)
						pd.setPropertyEditorClass(editor);
				}
			}
		}
		return beanInfo;
	}
}
