/*
 * Adds a fullName property, edited with ColumnNameEditor, to the image's bean descriptors. The
 * merged array is built once and cached in a static field. Unlike the column text field, this
 * class hides no property.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PImageBeanInfo;
import com.qualavan.report.editors.ColumnNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PColumnImageBeanInfo extends PImageBeanInfo {

	/**
	 * Stays null after a failed build, so the next call retries.
	 */
	private static PropertyDescriptor[] columnImageDescriptors = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (columnImageDescriptors == null)
			columnImageDescriptors = buildPropertyDescriptors();
		return columnImageDescriptors;
	}

	@Override
	protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
		PropertyDescriptor[] desc = null;
		try {
			PropertyDescriptor[] fdesc = { createDescriptor("fullName", PColumnImage.class, 
				LABundle.getLAString(24), LABundle.getLAString(25)),
			};
			fdesc[0].setPropertyEditorClass(ColumnNameEditor.class);
			desc = mergePropertyDescriptors(super.buildPropertyDescriptors(), fdesc);
		} catch (IntrospectionException ie) {
			// the descriptors stay null
		}
		// Null when any descriptor could not be created.
		return desc;
	}
}
