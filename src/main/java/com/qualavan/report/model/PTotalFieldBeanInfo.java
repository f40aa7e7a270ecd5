/*
 * Describes PTotalField to bean tools by adding "fullName" and "totalType" to the PTextField
 * descriptors, each with its own editor, marking the inherited "text" property HIDDEN, and caching
 * the result in a static field after the first successful build.
 */
package com.qualavan.report.model;

import com.qualavan.report.editors.ColumnNameEditor;
import com.qualavan.report.editors.TotalTypeEditor;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Bean info for {@link PTotalField}.
 */
public class PTotalFieldBeanInfo extends PTextFieldBeanInfo
{
    /** the descriptors for the PTotalField bean */
    private static PropertyDescriptor[] totalFieldDescriptors = null;
    
    /**
     * returns the descriptors the global bean.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        if (totalFieldDescriptors == null)
            totalFieldDescriptors = buildPropertyDescriptors();
        return totalFieldDescriptors;
    }

    /**
     * builds the descriptors in the global bean.
     */
    @Override
    protected synchronized PropertyDescriptor[] buildPropertyDescriptors()
    {
        PropertyDescriptor[] result = null;
        // build properties
        try
        {
            // The fullName property goes through PTotalField.setFullName, which splits the name
            // into table and column parts.
            PropertyDescriptor[] tmp = {
                createDescriptor("fullName", PTotalField.class, LABundle.getLAString(43), LABundle.getLAString(25)),
				createDescriptor("totalType", PTotalField.class, LABundle.getLAString(32), LABundle.getLAString(32)),
            };
            // Indexes 0 and 1 follow the order of tmp, so reordering the array means changing
            // these lines too.
            tmp[0].setPropertyEditorClass(ColumnNameEditor.class);
            tmp[1].setPropertyEditorClass(TotalTypeEditor.class);
            result = mergePropertyDescriptors(super.buildPropertyDescriptors(), tmp);
            // Runs only after a successful merge, so it never receives a null result.
            updateProperty(result, "text", HIDDEN);
        }
        catch (IntrospectionException ex)
        {
        }
        return result;
    }
}
