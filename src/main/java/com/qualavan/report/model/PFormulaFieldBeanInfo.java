/*
 * Adds a formulaName property, edited with FormulaNameEditor, to the text field's descriptors and
 * hides the text property. The array is built once and cached in a static field.
 */
package com.qualavan.report.model;

import com.qualavan.report.editors.FormulaNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PFormulaFieldBeanInfo extends PTextFieldBeanInfo {

	/**
	 * Stays null after a failed build, so the next call retries.
	 */
	private static PropertyDescriptor[] formulaFieldDescriptors = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (formulaFieldDescriptors == null)
			formulaFieldDescriptors = buildPropertyDescriptors();
		return formulaFieldDescriptors;
	}

	@Override
	protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
		PropertyDescriptor[] desc = null;
		try {
			PropertyDescriptor[] fdesc = { createDescriptor("formulaName", PFormulaField.class,
				LABundle.getLAString(21), LABundle.getLAString(26)),
			};
			fdesc[0].setPropertyEditorClass(FormulaNameEditor.class);
			desc = mergePropertyDescriptors(super.buildPropertyDescriptors(), fdesc);
			// Hidden because this field shows a formula result rather than typed text.
			updateProperty(desc, "text", HIDDEN);
		} catch (IntrospectionException ie) {
			// the descriptors stay null
		}
		// Null when any descriptor could not be created.
		return desc;
	}
}
