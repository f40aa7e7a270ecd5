/*
 * Builds the bean property descriptors for PTextField by adding a "format" property to those of
 * PTextAreaBeanInfo, and keeps the merged array in a static field after the first successful
 * request.
 */
package com.qualavan.report.model;

import com.qualavan.design.model.PTextAreaBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PTextFieldBeanInfo extends PTextAreaBeanInfo
{
    private static PropertyDescriptor[] descriptors = null;
    
    /**
     * returns the descriptors the global bean.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // Subclasses override this method with their own static caches, so this array is not
        // returned for their beans.
        if (descriptors == null)
            descriptors = buildPropertyDescriptors();
        return descriptors;
    }

    /**
     * builds the descriptors in the global bean.
     */
    @Override
    protected synchronized PropertyDescriptor[] buildPropertyDescriptors()
    {
        // Stays null if createDescriptor throws IntrospectionException, which is swallowed below.
        PropertyDescriptor[] result = null;
        // build properties
        try
        {
			PropertyDescriptor[] formD = { createDescriptor("format", PTextField.class, LABundle.getLAString(30), LABundle.getLAString(31)), };
            result = mergePropertyDescriptors(super.buildPropertyDescriptors(),formD);
        }
        catch (IntrospectionException ex)
        {
        }
        return result;
    }
}
