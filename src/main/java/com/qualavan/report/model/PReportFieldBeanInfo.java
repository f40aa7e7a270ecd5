/*
 * Supplies the bean property descriptors for PReportField: the PTextField descriptors plus a
 * "type" property edited through ReportFieldTypeEditor, built once and then kept in a static cache
 * shared by every instance.
 */
package com.qualavan.report.model;

import com.qualavan.report.editors.ReportFieldTypeEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class PReportFieldBeanInfo extends PTextFieldBeanInfo
{
    private static PropertyDescriptor[] reportFieldDescriptors = null;
    
    /**
     * returns the descriptors the global bean.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        // If a build failed, the cache is still null, so the next call tries the build again.
        if (reportFieldDescriptors == null)
            reportFieldDescriptors = buildPropertyDescriptors();
        return reportFieldDescriptors;
    }

    /**
     * builds the descriptors in the global bean.
     */
    @Override
    protected synchronized PropertyDescriptor[] buildPropertyDescriptors()
    {
        PropertyDescriptor[] result = null;
        try
        {
			PropertyDescriptor[] typeD = { 
					createDescriptor("type", PReportField.class, LABundle.getLAString(28), LABundle.getLAString(29)) };
			typeD[0].setPropertyEditorClass(ReportFieldTypeEditor.class);
			// The parent's descriptors are built afresh here rather than read from the parent's
			// own cache.
			result = mergePropertyDescriptors(super.buildPropertyDescriptors(),typeD);
        }
        catch (IntrospectionException ex)
        {
        }
        return result;
    }
    
}
