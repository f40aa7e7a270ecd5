/*
 * Adds a parameterName property, edited with ParameterNameEditor, to the text field's descriptors
 * and hides the text property. The merged array is built once and cached in a static field.
 */
package com.qualavan.report.model;

import com.qualavan.report.editors.ParameterNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PParameterFieldBeanInfo extends PTextFieldBeanInfo {

	/**
	 * Stays null after a failed build, so the next call retries.
	 */
	private static PropertyDescriptor[] parameterFieldDescriptors = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (parameterFieldDescriptors == null)
			parameterFieldDescriptors = buildPropertyDescriptors();
		return parameterFieldDescriptors;
	}

	@Override
	protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
		PropertyDescriptor[] desc = null;
		try {
			PropertyDescriptor[] fdesc = { createDescriptor("parameterName", PParameterField.class,
				LABundle.getLAString(11), LABundle.getLAString(27)),
			};
			fdesc[0].setPropertyEditorClass(ParameterNameEditor.class);
			desc = mergePropertyDescriptors(super.buildPropertyDescriptors(), fdesc);
			// Hidden because this field shows a parameter value rather than typed text.
			updateProperty(desc, "text", HIDDEN);
		} catch (IntrospectionException ie) {
			// the descriptors stay null
		}
		// Null when any descriptor could not be created.
		return desc;
	}
}
