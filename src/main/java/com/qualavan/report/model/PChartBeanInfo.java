/*
 * Describes PChart's editable bean properties: the parent's descriptors merged with chartType,
 * view3D and legend, with chartType edited through ChartTypeEditor. The array is built once and
 * cached in a static field shared by all instances.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PModelBeanInfo;
import com.qualavan.report.editors.ChartTypeEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PChartBeanInfo extends PModelBeanInfo {

	/**
	 * Stays null if building failed, so the next call tries again.
	 */
	private static PropertyDescriptor[] chartDescriptors = null;

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		if (chartDescriptors == null)
			chartDescriptors = buildPropertyDescriptors();
		return chartDescriptors;
	}

	@Override
	protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
		PropertyDescriptor[] desc = null;
		try {
			PropertyDescriptor[] tbdesc = { createDescriptor("chartType", PChart.class,
				LABundle.getLAString(33), LABundle.getLAString(34)),
											createDescriptor("view3D", PChart.class,
				LABundle.getLAString(35), LABundle.getLAString(36)),
											createDescriptor("legend", PChart.class,
				LABundle.getLAString(37), LABundle.getLAString(38)),
			};
			// Index 0 is the chartType descriptor, the first entry in the array above.
			tbdesc[0].setPropertyEditorClass(ChartTypeEditor.class);
			desc = mergePropertyDescriptors(super.buildPropertyDescriptors(), tbdesc);
		} catch (IntrospectionException ie) {
			// the descriptors stay null
		}
		// Null when any descriptor could not be created.
		return desc;
	}
}
