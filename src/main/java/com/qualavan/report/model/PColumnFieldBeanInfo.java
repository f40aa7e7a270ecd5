/*
 * Adds a fullName property to the text field's descriptors, edited with ColumnNameEditor, and
 * hides the text property. The result is built once and cached in a static field.
 */
package com.qualavan.report.model;

import com.qualavan.report.editors.ColumnNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PColumnFieldBeanInfo extends PTextFieldBeanInfo {

	/**
	 * Stays null after a failed build, so the next call retries.
	 */
	private static PropertyDescriptor[] columnFieldDescriptors = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (columnFieldDescriptors == null)
			columnFieldDescriptors = buildPropertyDescriptors();
		return columnFieldDescriptors;
	}

	@Override
	protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
		PropertyDescriptor[] desc = null;
		try {
			PropertyDescriptor[] fdesc = { createDescriptor("fullName", PColumnField.class, 
				LABundle.getLAString(24), LABundle.getLAString(25)),
			};
			fdesc[0].setPropertyEditorClass(ColumnNameEditor.class);
			desc = mergePropertyDescriptors(super.buildPropertyDescriptors(), fdesc);
			// Hidden because a bound field's text is the column name.
			updateProperty(desc, "text", HIDDEN);
		} catch (IntrospectionException ie) {
			// the descriptors stay null
		}
		// Null when any descriptor could not be created.
		return desc;
	}
}
