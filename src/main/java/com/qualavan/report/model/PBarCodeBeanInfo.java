/*
 * Describes PBarCode's editable properties for the designer: five descriptors with labels from the
 * language tables, two of them given special editors, merged with the base class's own
 * descriptors. The merged array is built once and kept in a static field shared by every instance.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PModelBeanInfo;
import com.qualavan.report.editors.BarCodeTypeEditor;
import com.qualavan.report.editors.ColumnNameEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PBarCodeBeanInfo extends PModelBeanInfo  {
    /**
     * Stays null until the first successful build; a failed build leaves it null, so the next call
     * tries again.
     */
    private static PropertyDescriptor[] propertyDescriptors = null;


	public PropertyDescriptor[] getPropertyDescriptors() {
		if (propertyDescriptors == null)
			propertyDescriptors = buildPropertyDescriptors();
		return propertyDescriptors;
	}

	@Override
	protected synchronized PropertyDescriptor[] buildPropertyDescriptors() {
		// The local variable hides the static field; caching happens only in
		// getPropertyDescriptors.
		PropertyDescriptor[] propertyDescriptors = null, d;
		try {
			// The order of this array is fixed: fullName must stay at position 0 and barCodeType
			// at 1 to match the I_ indices below.
			d = new PropertyDescriptor[] {
				createDescriptor("fullName", PBarCode.class,
  						LABundle.getLAString(46),
  						LABundle.getLAString(25)),

				createDescriptor("barCodeType", PBarCode.class,
  						LABundle.getLAString(47),
  						LABundle.getLAString(47)),
				createDescriptor("printText", PBarCode.class,
  						LABundle.getLAString(48),
  						LABundle.getLAString(49)),
				createDescriptor("checksum", PBarCode.class,
  						LABundle.getLAString(50),
  						LABundle.getLAString(51)),
				createDescriptor("barCodeSize", PBarCode.class,
  						LABundle.getLAString(52),
  						LABundle.getLAString(53))};

            d[I_fullName].setPropertyEditorClass(ColumnNameEditor.class);
			d[I_barCodeType].setPropertyEditorClass(BarCodeTypeEditor.class);

			propertyDescriptors = mergePropertyDescriptors(
				super.buildPropertyDescriptors(), d);
		}  catch (IntrospectionException ex) {
			// On failure the error is printed and null is returned.
			ex.printStackTrace();
		}
		return propertyDescriptors;
	}

   private static final int I_fullName = 0,
                            I_barCodeType = 1;



}
